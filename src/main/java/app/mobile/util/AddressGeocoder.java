/*
 * Resolves address text to a LatLng synchronously through android.location.Geocoder, taking only
 * the best match and handing it to the callback together with the original text.
 */
package app.mobile.util;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import b1.mobile.android.AppContext;

/**
 * Looks up the coordinates of an address text. Blocks until the platform geocoder answers and then
 * calls back on the calling thread; an address that is not found gives no call back.
 */
public abstract class AddressGeocoder {

    public static void geocodeAddress(String address, LatLngCallback callback) {
        try {
            // Asks for at most one result; a null or empty list means no match.
            List<Address> results = new Geocoder(AppContext.getApplication()).getFromLocationName(address, 1);
            if (results != null && !results.isEmpty()) {
                Address result = results.get(0);
                callback.onLatLngSelected(address, new LatLng(result.getLatitude(), result.getLongitude()));
            }
        } catch (IOException e) {
            // I/O failures of the lookup are only logged, so the callback is not called.
            AppLogger.debug(e.getMessage());
        }
    }
}
