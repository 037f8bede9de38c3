/*
 * Handles the final step of an address lookup. It stores the geocoded address, or the
 * unknown-address string when it is null, in the pending AddressResult. It then reports success,
 * with the coordinates, to the lookup's callback under the lookup's request id.
 */
package b1.mobile.mbo.activity;

import b1.mobile.mbo.activity.AddressLocator.AddressResult;
import b1.mobile.mbo.activity.AddressLocator.AddressResultListener;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

class AddressCallback implements AddressResultListener {

	final AddressLookup lookup;

	final AddressResult result;

	AddressCallback(AddressLookup lookup, AddressResult result) {
		this.lookup = lookup;
		this.result = result;
	}

	@Override
	public void onAddress(String address) {
		if (address != null) {
			result.address = address;
		} else {
			result.address = ResourceUtil.getStringById(R.string.ADDRESS_UNKNOWN);
		}

		lookup.callback.onLookupResult(lookup.requestId, true, result, null);
	}
}
