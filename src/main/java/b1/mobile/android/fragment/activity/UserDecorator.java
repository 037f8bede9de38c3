/*
 * A list row for a user in an indexed list, showing the user code and name with a check button.
 * Taps on the button go to the CheckListener, which owns the checked state. The button image shows
 * isChecked as of the last time the row was prepared.
 */
package b1.mobile.android.fragment.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import mobile.android.widget.indexedlist.IndexStrategies;
import mobile.android.widget.indexedlist.IndexedListItem;
import b1.mobile.mbo.user.User;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

public class UserDecorator extends IndexedListItem<User> implements View.OnClickListener {
	private static final int LAYOUT = R.layout.view_activity_handled_by_user;
	
	public static interface CheckListener {
		void onCheckClicked(UserDecorator decor);
	}
	
	private TextView titleView;
	private TextView descView;
	private ImageButton checkButton;
	
	private CheckListener listener;

	public UserDecorator(User mbo, CheckListener checkListener) {
		super(mbo, LAYOUT, true);
		
		listener = checkListener;
		// Sets which index strategy the indexed list applies to this row.
		setIndexStrategy(IndexStrategies.userStrategy);
	}
	
	private void resetButtonImage(ImageButton imageButton) {
		
		// Updates only when given this row's own check button.
		if (imageButton == checkButton) {
			imageButton.setImageResource(isChecked() ? R.drawable.mbo_checked_blue : R.drawable.mbo_uncheck);
		}
	}
	
	@Override
	public boolean isInteractive(){
		return false;
	}
	
	/**
	 * Does not change the image itself; the new state appears when prepareView runs again.
	 */
	@Override
	public void onClick(View v) { 
		if (v == checkButton) {
			listener.onCheckClicked(this);
		}
	}

	@Override
	public void prepareView(View v) {
		titleView = (TextView) v.findViewById(R.id.titleView);
		descView = (TextView) v.findViewById(R.id.descView);
		checkButton = (ImageButton) v.findViewById(R.id.checkButton);
		

		User mbo = getData();
		// A null code or name is shown as empty text.
		titleView.setText(StringUtils.nullToEmpty(mbo.getUserCode()));
		descView.setText(StringUtils.nullToEmpty(mbo.getUserName()));
		
		checkButton.setVisibility(View.VISIBLE);
		checkButton.setEnabled(true);
		checkButton.setOnClickListener(this);

		resetButtonImage(checkButton);
	}
}
