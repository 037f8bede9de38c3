/*
 * Binds the shared address editor to a partner's ship-to addresses: new addresses get the type
 * bo_ShipTo, rows come from the partner's shipTo list, and the default is kept as shipToDef
 * together with a shipToDescription text.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.mbo.businesspartner.Address;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.sales.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

import b1.mobile.android.DynamicTitle;

@DynamicTitle (static_res = R.string.SHIP_TO)
public class AllShipToAddressesEditFragment extends AllAddressesEditFragment {
	// Stores the listener and the partner in the fragment's data, which initData reads back during
	// onCreate.
	public static AllShipToAddressesEditFragment newInstance(IDataChangeListener dataChangeListener, BusinessPartner bussinessPartner) {
		Bundle arg = new Bundle();
		arg.putSerializable(ApiConstants.LISTENER_KEY_PARAM, dataChangeListener);
		arg.putSerializable(MBUSSINESSPARTNER_KEY, bussinessPartner);

		AllShipToAddressesEditFragment cv = new AllShipToAddressesEditFragment();
		cv.setMyData(arg);
		return cv;
	}

	@Override
	public void initData(Bundle arguments) {
		// Reads from getMyData() rather than the passed bundle, then replaces a null shipTo with
		// an empty list so the base class can build rows and append new addresses.
		super.initData(getMyData());
		if (mBusinessPartner.shipTo == null) {
			mBusinessPartner.shipTo = new ArrayList<Address>();
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	protected void setAddressType(Address address) {
		address.addressType = "bo_ShipTo";
	}

	@Override
	protected void setDefaultAddress(Address address) {
		// Name and text are both updated so the stored default and its description stay in step.
		mBusinessPartner.shipToDef = address.addressName;
		mBusinessPartner.shipToDescription = address.toString();
		
	}

	@Override
	protected List<Address> getAddressList() {
		return mBusinessPartner.shipTo;
	}

	@Override
	protected String getDefaultAddressName() {
		return mBusinessPartner.shipToDef;
	}
}
