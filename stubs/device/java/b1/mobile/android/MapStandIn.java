/*
 * Robolectric shadows for the Geocoder and the Play services check, plus proxy map delegates that
 * record the markers added and otherwise draw nothing.
 */
package b1.mobile.android;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for the device's Google Play services, its map renderer and its geocoder, which Robolectric does not
 * have (the tests register it as shadows): the renderer keeps the markers the app adds; the geocoder and the
 * Play services check answer as a device does.
 */
public class MapStandIn {

    static final List<MarkerOptions> markers = new ArrayList<>();

    /** Starts a renderer with no markers; the map screen gets it through onMapReady(map()). */
    static void start() {
        PlayServicesStandIn.answer = ConnectionResult.SUCCESS;
        markers.clear();
        com.google.android.gms.maps.model.BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zze) renderer(com.google.android.gms.internal.maps.zze.class, null));
        com.google.android.gms.maps.CameraUpdateFactory.zza((com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate) renderer(com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate.class, null));
    }

    static GoogleMap map() {
        return new GoogleMap((com.google.android.gms.maps.internal.IGoogleMapDelegate) renderer(com.google.android.gms.maps.internal.IGoogleMapDelegate.class, null));
    }

    static Object renderer(Class<?> type, MarkerOptions marker) {
        return java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (m.getName().equals("addMarker")) markers.add((MarkerOptions) a[0]);
            if (m.getName().equals("getPosition")) return marker.getPosition();
            if (m.getReturnType().isInterface()) return renderer(m.getReturnType(), a != null && a.length > 0 && a[0] instanceof MarkerOptions ? (MarkerOptions) a[0] : marker);
            return m.getReturnType().isPrimitive() && m.getReturnType() != void.class ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(m.getReturnType(), 1), 0) : null;
        });
    }

    /**
     * The device's geocoder: answers an address text with the place of its city (the cities that the stand-in
     * server's addresses name; none for another), and every position with the address the test sets.
     */
    @Implements(android.location.Geocoder.class)
    public static class PlacesStandIn {
        static List<android.location.Address> answer = List.of();
        static final java.util.Map<String, double[]> CITIES = java.util.Map.ofEntries(
                java.util.Map.entry("San Jose", new double[] {37.33, -121.89}), java.util.Map.entry("Fremont", new double[] {37.55, -121.98}),
                java.util.Map.entry("New York", new double[] {40.71, -74.01}), java.util.Map.entry("Houston", new double[] {29.76, -95.37}),
                java.util.Map.entry("Galveston", new double[] {29.30, -94.80}), java.util.Map.entry("Austin", new double[] {30.27, -97.74}),
                java.util.Map.entry("Chicago", new double[] {41.88, -87.63}), java.util.Map.entry("Seattle", new double[] {47.61, -122.33}),
                java.util.Map.entry("Munich", new double[] {48.14, 11.58}), java.util.Map.entry("Berlin", new double[] {52.52, 13.40}),
                java.util.Map.entry("Hamburg", new double[] {53.55, 9.99}));

        @Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int max) {
            // The position and max are ignored: every call gets the list the test set, unlike the
            // device's Geocoder, which looks the position up.
            return answer;
        }

        @Implementation
        protected List<android.location.Address> getFromLocationName(String name, int max) {
            // Only one city named in the text is answered, and max is ignored, unlike the device's
            // Geocoder, which can return up to max places.
            for (java.util.Map.Entry<String, double[]> city : CITIES.entrySet()) {
                if (!name.contains(city.getKey())) continue;
                android.location.Address a = new android.location.Address(java.util.Locale.US);
                a.setLatitude(city.getValue()[0]);
                a.setLongitude(city.getValue()[1]);
                return List.of(a);
            }
            return List.of();
        }
    }

    /** The device's Play services: start() makes them signed by Google and up to date. */
    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesStandIn {
        static int answer;

        @Implementation
        protected static int isGooglePlayServicesAvailable(android.content.Context context) {
            return answer;
        }
    }
}
