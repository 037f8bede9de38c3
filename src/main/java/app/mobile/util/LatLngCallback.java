/*
 * Abstract callback that receives a chosen address and its coordinates.
 */
package app.mobile.util;

import com.google.android.gms.maps.model.LatLng;

public abstract  class LatLngCallback {

	public int selectedIndex = 0;


	public abstract void onLatLngSelected(String address, LatLng coord);
}
