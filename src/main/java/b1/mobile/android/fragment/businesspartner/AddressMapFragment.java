/*
 * Shows one business partner address on a Google map. onCreate reads the address text, title and
 * bill-to flag from the arguments. getData geocodes the address asynchronously and, once
 * coordinates arrive, adds a single marker under key 0 and zooms again. A marker click switches
 * that marker to its selected icon, and a map click switches it back to the deselected one.
 */
package b1.mobile.android.fragment.businesspartner;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b1.mobile.android.DynamicTitle;

import b1.mobile.android.fragment.googlemap.GoogleMapFragment;
import app.mobile.util.AddressGeocoder;
import app.mobile.util.LatLngCallback;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import app.resources2.DrawableIds;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;

@DynamicTitle(dynamic = "getTitle")
public class AddressMapFragment extends GoogleMapFragment {

    /**
     * Null until the geocoding callback fires; addMarker is called only after it is set.
     */
    private LatLng location;

    private String title;
    private String address;
    /**
     * Picks the bill-to icons when true and the ship-to icons otherwise; it stays false when
     * IS_BILL_TO is absent.
     */
    private boolean isBillTo = false;

    private void addMarker() {
        MarkerOptions mo = new MarkerOptions().icon(createMarkerIcon2(true)).position(location);

        Marker marker = googleMap.addMarker(mo);
        // Key 0 is the only key used here, and onMarkerClick and resetMarkerIcon recognise the
        // address marker by it.
        markers.put(0, marker);
    }

    // bill-to or ship-to icon, selected or not
    private BitmapDescriptor createMarkerIcon2(boolean selected) {
        // E.g. bill-to with selected false gives icon_billto_deselect, and with selected true
        // gives icon_billto_selected.
        int normal = isBillTo ? DrawableIds.icon_billto_deselect : DrawableIds.icon_shipto_deselect;
        int iconSelected;
        if (selected) {
            iconSelected = isBillTo ? DrawableIds.icon_billto_selected : DrawableIds.icon_shipto_selected;
        } else {
            iconSelected = normal;
        }

        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(iconSelected);
        return icon;
    }

    @Override
    public void createCustomMarkers() {
        AddressGeocoder.geocodeAddress(address, new LatLngCallback() {
            @Override
            public void onLatLngSelected(String title, LatLng latLng) {
                location = latLng;
                addMarker();
                resetZoomLevel(false);
            }
        });
        // This first zoom runs before the geocoder answers, when there is no marker yet; the
        // callback zooms again once the marker exists.
        resetZoomLevel(false);
    }

    @Override
    public void getData() {
        createCustomMarkers();
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle data = getArguments();
        address = data.getString("address");
        title = data.getString("title");
        isBillTo = data.getBoolean("IS_BILL_TO", false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the address text is filled in here.
        View parentView = inflater.inflate(LayoutRes.bp_address_map, null);
        View addressView = parentView.findViewById(ViewIds.info_Layout);
        setAddressText(addressView);

        return parentView;
    }

    @Override
    public void onLocationChanged(Location location) {
        super.onLocationChanged(location);
        resetZoomLevel(false);
    }

    @Override
    public void onMapClick(LatLng point) {
        super.onMapClick(point);
        refreshMarker();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        super.onMarkerClick(marker);

        int selectedIndex = getSelectIndex(marker);

        // Only the address marker at index 0 is highlighted. Returning false leaves the default
        // marker handling in place.
        if (selectedIndex == 0) {
            marker.setIcon(createMarkerIcon2(true));
        }

        return false;
    }

    // Set address text view
    private void setAddressText(View addressLayout) {
        TextView addressText = (TextView) addressLayout.findViewById(ViewIds.address_text);
        addressText.setText(address);
    }

    // turn the address marker back to its normal icon
    @Override
    protected void resetMarkerIcon() {
        for (Integer i : markers.keySet()) {
            Marker marker = markers.get(i);
            if (i == 0) {
                marker.setIcon(createMarkerIcon2(false));
            }
        }
    }

    private void refreshMarker() {
        resetMarkerIcon();
    }
}
