/*
 * Binds one check-in to the check_in_item layout. checkValid chooses between the check-in's own
 * texts and the no-address and no-time texts, and also decides whether the row can be tapped.
 */
package b1.mobile.android.fragment.activity;

import android.view.View;
import android.widget.TextView;

import b1.mobile.android.widget.base.ExpandListItem;
import b1.mobile.mbo.activity.ActivityCheckIn;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.sales.mobile.android.R;

/**
 * Child row for one check-in: location, date and time. Only a valid check-in can be tapped (to
 * open it on the map); the blank entry of a user without check-ins shows the "no" texts.
 */
public class CheckInUserLineDecorator extends ExpandListItem<ActivityCheckIn> {

	private static final int LAYOUT = R.layout.check_in_item;

	public CheckInUserLineDecorator(ActivityCheckIn data, int section, int row) {
		super(data, LAYOUT, true, section, row);
	}

	@Override
	public boolean isInteractive() {
		return getData().checkValid();
	}

	@Override
	public void prepareView(View view) {
		super.prepareView(view);
		ActivityCheckIn checkIn = getData();
		TextView address = (TextView) view.findViewById(R.id.address);
		TextView date = (TextView) view.findViewById(R.id.date);
		TextView time = (TextView) view.findViewById(R.id.time);
		if (checkIn.checkValid()) {
			// A valid check-in with an empty location still gets the no-address text, while date
			// and time show its own values.
			address.setText(StringUtils.isEmpty(checkIn.location) ? ResourceUtil
					.getStringById(R.string.CHECK_IN_NO_ADDRESS) : checkIn.location);
			date.setText(checkIn.date);
			time.setText(checkIn.time);
		} else {
			address.setText(R.string.CHECK_IN_NO_ADDRESS);
			date.setText(R.string.CHECK_IN_NO_TIME);
			// The no-time text sits in the date field, so the time field is emptied.
			time.setText("");
		}
	}
}
