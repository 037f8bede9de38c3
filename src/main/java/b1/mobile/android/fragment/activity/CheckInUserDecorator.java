/*
 * Builds the header row for one user's check-in group and hands taps on the toggle to a
 * UserDecoratorListener, which decides what expanding or collapsing does. The row reads isExpanded
 * from its ExpandListItem base to label the toggle.
 */
package b1.mobile.android.fragment.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import b1.mobile.android.widget.base.ExpandListItem;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

/**
 * Group row for one user's check-ins: the user's name and a show/hide toggle, which is offered
 * only when the user has more check-ins than the one line shown collapsed.
 */
public class CheckInUserDecorator extends ExpandListItem<CheckInGroupListFragment.ActivityCheckInUser> implements
		View.OnClickListener {

	/**
	 * A layout shared with recipient rows; its check button is hidden here.
	 */
	private static final int LAYOUT = R.layout.view_activity_handled_by_recipient;
	private TextView expandButton;
	private UserDecoratorListener listener;

	public interface UserDecoratorListener {

		void onUserDecoratorChanged(CheckInUserDecorator decorator);
	}

	public CheckInUserDecorator(CheckInGroupListFragment.ActivityCheckInUser data, UserDecoratorListener listener,
			int section) {
		super(data, LAYOUT, true, section);
		this.listener = listener;
	}

	@Override
	public boolean isInteractive() {
		// The row itself does not react to taps; only the toggle does.
		return false;
	}

	@Override
	public void onClick(View v) {
		// expandButton is the button of the last bound view, so only taps on that view's toggle
		// reach the listener, which must not be null.
		if (v == expandButton) {
			listener.onUserDecoratorChanged(this);
		}
	}

	@Override
	public void prepareView(View view) {
		super.prepareView(view);
		TextView titleView = (TextView) view.findViewById(R.id.titleView);
		ImageButton checkButton = (ImageButton) view.findViewById(R.id.checkButton);
		expandButton = (TextView) view.findViewById(R.id.expandButton);

		titleView.setText(StringUtils.safeString(getData().userDisplay));
		checkButton.setVisibility(View.GONE);

		// One check-in is already visible when collapsed, so the toggle appears from two: a user
		// with three check-ins shows Show or Hide, and a user with one shows nothing.
		if (getData().checkIns.size() > 1) {
			expandButton.setVisibility(View.VISIBLE);
			expandButton.setText(isExpanded() ? R.string.hide : R.string.show);
			expandButton.setOnClickListener(this);
		} else {
			expandButton.setVisibility(View.GONE);
		}
	}
}
