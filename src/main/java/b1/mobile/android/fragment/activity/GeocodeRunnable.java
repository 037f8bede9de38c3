/*
 * Geocodes one activity's address on a background thread and passes the result to a
 * MarkerGeocodeCallback that carries the activity's list index.
 */
package b1.mobile.android.fragment.activity;

import app.mobile.util.AddressGeocoder;
import app.mobile.util.LatLngCallback;

class GeocodeRunnable implements Runnable {
	final ActivityListMapFragment fragment;
	final int index;
	final String address;

	GeocodeRunnable(ActivityListMapFragment fragment, int index, String address) {
		this.fragment = fragment;
		this.index = index;
		this.address = address;
	}

	@Override
	public void run() {
		LatLngCallback callback = new MarkerGeocodeCallback(this);
		// The index travels on the callback so that MarkerPlacer can find the matching activity
		// and marker slot.
		callback.selectedIndex = index;
		AddressGeocoder.geocodeAddress(address, callback);

	}

}
