/*
 * Group row for one recipient in the expandable handled-by list. It shows the name, a check button
 * and a show/hide toggle, and passes clicks on either button to the RecipientListener. The button
 * image and label reflect the checked and expanded state kept by ExpandListItem.
 */
package b1.mobile.android.fragment.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import b1.mobile.android.widget.base.ExpandListItem;
import b1.mobile.mbo.activity.ActivityRecipient;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

public class ActivityRecipientDecorator extends ExpandListItem<ActivityRecipient> implements
		View.OnClickListener {

	private ImageButton checkButton;
	private TextView titleView;
	private TextView expandButton;
	private static final int LAYOUT = R.layout.view_activity_handled_by_recipient;
	/**
	 * Receives the button clicks; onClick calls it without a null check, so the constructor must
	 * be given a non-null listener.
	 */
	private RecipientListener listenr;

	public interface RecipientListener {

		void onCheckClick(ActivityRecipientDecorator decorator);

		void onExpandClick(ActivityRecipientDecorator decorator);
	}

	public ActivityRecipientDecorator(ActivityRecipient data, RecipientListener listener,
			int section) {
		super(data, LAYOUT, true, section);
		this.listenr = listener;
	}

	/**
	 * Matches the view by identity against the buttons bound in the last prepareView call, then
	 * sets the checkbox image from isChecked or the toggle label from isExpanded.
	 */
	private void resetButtonImage(View view) {
		if (view == checkButton) {
			int drawableId =
					isChecked() ? R.drawable.mbo_checked_blue : R.drawable.mbo_uncheck;
					checkButton.setImageResource(drawableId);
		} else if (view == expandButton) {
			int idStr = isExpanded() ? R.string.hide : R.string.show;
			expandButton.setText(idStr);
		}
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v == checkButton) {
			listenr.onCheckClick(this);
		} else if (v == expandButton) {
			listenr.onExpandClick(this);
		}
	}

	@Override
	public void prepareView(View view) {
		// Rebinds the fields each time a view is prepared, so onClick compares against the most
		// recently prepared row's buttons.
		titleView = (TextView) view.findViewById(R.id.titleView);
		checkButton = (ImageButton) view.findViewById(R.id.checkButton);
		expandButton = (TextView) view.findViewById(R.id.expandButton);

		ActivityRecipient recipient = getData();
		titleView.setText(StringUtils.safeString(recipient.name));

		checkButton.setVisibility(View.VISIBLE);
		checkButton.setEnabled(true);
		checkButton.setOnClickListener(this);
		resetButtonImage(checkButton);

		expandButton.setVisibility(View.VISIBLE);
		expandButton.setEnabled(true);
		expandButton.setOnClickListener(this);
		resetButtonImage(expandButton);
	}

}
