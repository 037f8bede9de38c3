/*
 * Lists the check-ins passed in the arguments through CheckInAdapter once the fragment's activity
 * exists.
 */
package b1.mobile.android.fragment.activity;

import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import b1.mobile.android.DynamicTitle;
import b1.sales.mobile.android.R;

import java.util.List;

/**
 * Plain list of an activity's check-ins (location, date, time), for back ends without the
 * handled-by enhancement; the check-ins come in the "CheckIns" argument.
 */
@DynamicTitle(static_res = R.string.CHECK_IN)
public class CheckInListFragment extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A raw List cast, so the element type is not checked here.
		setListAdapter(new CheckInAdapter(getLayoutInflater(), (List) getArguments().getSerializable("CheckIns")));
	}
}
