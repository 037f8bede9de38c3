/*
 * Child row showing one user, by code and name, under a recipient group; its check button is made
 * invisible and disabled, so only groups can be checked. INVISIBLE keeps the button's space, so
 * titles still line up with the group rows.
 */
package b1.mobile.android.fragment.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import b1.mobile.android.widget.base.ExpandListItem;
import b1.mobile.mbo.activity.ActivityRecipientLine;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

public class ActivityRecipientLineDecorator extends
		ExpandListItem<ActivityRecipientLine> {

	private ImageButton checkButton;
	private TextView titleView;
	private TextView descView;
	private static final int LAYOUT = R.layout.view_activity_handled_by_user;

	public ActivityRecipientLineDecorator(ActivityRecipientLine data,
			int section, int row) {
		super(data, LAYOUT, true, section, row);
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	@Override
	public void prepareView(View view) {
		checkButton = (ImageButton) view.findViewById(R.id.checkButton);
		titleView = (TextView) view.findViewById(R.id.titleView);
		descView = (TextView) view.findViewById(R.id.descView);

		ActivityRecipientLine recipientLine = getData();
		titleView.setText(StringUtils.safeString(recipientLine.recipientUserCode));
		descView.setText(StringUtils.safeString(recipientLine.recipientUserName));
		checkButton.setVisibility(View.INVISIBLE);
		checkButton.setEnabled(false);
	}
}
