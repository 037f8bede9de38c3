/*
 * Receives a geocoded coordinate and posts a MarkerPlacer to the UI thread, where the map and the
 * fragment's shared state are changed. If the fragment is no longer attached to an activity, the
 * result is dropped.
 */
package b1.mobile.android.fragment.activity;

import app.mobile.util.LatLngCallback;

import com.google.android.gms.maps.model.LatLng;

class MarkerGeocodeCallback extends LatLngCallback {
	final GeocodeRunnable geocodeRunnable;

	MarkerGeocodeCallback(GeocodeRunnable geocodeRunnable) {
		this.geocodeRunnable = geocodeRunnable;
	}

	@Override
	public void onLatLngSelected(String address, LatLng latLng) {
        // add the marker on the UI thread
		android.app.Activity activity = geocodeRunnable.fragment.getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new MarkerPlacer(this, latLng));
	}
}
