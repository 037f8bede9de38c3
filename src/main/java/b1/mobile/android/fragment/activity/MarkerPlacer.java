/*
 * Runs on the UI thread for one geocoded address. It writes the coordinates into the activity at
 * the callback's index so that showActivityDetail can center on them. It then adds the marker,
 * stores it in markers under the same index and resets the zoom.
 */
package b1.mobile.android.fragment.activity;

import b1.mobile.mbo.activity.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

class MarkerPlacer implements Runnable {
	final MarkerGeocodeCallback callback;
	final LatLng latLng;

	MarkerPlacer(MarkerGeocodeCallback callback, LatLng latLng) {
		this.callback = callback;
		this.latLng = latLng;
	}

	@Override
	public void run() {
		((Activity) callback.geocodeRunnable.fragment.activities.get(callback.selectedIndex)).lat = latLng.latitude;
		((Activity) callback.geocodeRunnable.fragment.activities.get(callback.selectedIndex)).lng = latLng.longitude;
		Marker marker = callback.geocodeRunnable.fragment.addCustomMarker("", latLng,
				callback.selectedIndex);
		callback.geocodeRunnable.fragment.markers.put(callback.selectedIndex, marker);
		callback.geocodeRunnable.fragment.resetZoomLevel(false);
	}

}
