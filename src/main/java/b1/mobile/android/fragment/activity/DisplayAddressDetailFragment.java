/*
 * Reads an Activity from the arguments, fills its address and hands that address to AddressAdapter
 * as the list content.
 */
package b1.mobile.android.fragment.activity;

import android.os.Bundle;

import androidx.fragment.app.ListFragment;

import b1.mobile.android.DynamicTitle;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import b1.sales.mobile.android.R;

/**
 * Read-only view of a meeting's address; the activity comes in the "ActivityObject" argument.
 */
@DynamicTitle(static_res = R.string.ADDRESS)
public class DisplayAddressDetailFragment extends ListFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Activity activity = (Activity) getArguments().getSerializable("ActivityObject");
		// The activity keeps its address in its own fields; they are copied into its Address first.
		B1ActivityBiz.copyToAddress(activity);
		// Runs in onActivityCreated, after the list view exists, so setListAdapter has a view to
		// fill.
		setListAdapter(new AddressAdapter(getLayoutInflater(), activity.address));
	}
}
