/*
 * Abstract map screen. Once the child SupportMapFragment hands over the map asynchronously, it
 * wires the marker and map click handlers, reads a centre point and snippet from the arguments
 * and, if location permission is granted, subscribes to network-provider location updates that
 * keep a single device-location marker in place. Other markers come from overrides of
 * addCustomMarker and from entries in the markers map keyed by position; this class fills neither.
 * googleMap stays null until onMapReady, so the camera and marker methods expect that callback to
 * have run. Location updates are removed in onDestroyView.
 */
package b1.mobile.android.fragment.googlemap;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.AlertDialogFragment;
import app.mobile.util.PermissionUtil;
import app.mobile.util.ResourceUtil;
import app.mobile.util.DialogHelper;
import app.mobile.util.DisplayUtils;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.resources2.DrawableIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public abstract class GoogleMapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener,
        LocationListener, View.OnClickListener {
    /**
     * Argument key for the Parcelable LatLng that getData reads.
     */
    public final static String CENTER_POINT = "center_point";

    /**
     * Argument key for the marker snippet string.
     */
    public final static String SNIPPET = "snippet";
    public GoogleMap googleMap = null;
    public LatLng centerPoint = null;
    public String snippet = "";
    public static final String GOOGLEPLAY_AVAILABLE_SUCCESS = "SUCCESS";
    /**
     * Latest device position from onLocationChanged. It is null until the first fix, which leaves
     * both the reset-location button and the user-location part of resetZoomLevel without effect.
     */
    protected LatLng locationLatLng;
    protected LocationManager locationManager;
    /**
     * The single device-location marker. It is created on the first fix and afterwards moved,
     * never added again.
     */
    protected Marker locationMarker;
    protected View rootView = null;
    /**
     * Markers keyed by their position index. getSelectIndex maps a clicked marker back to its key,
     * and resetZoomLevel fits the camera to all the values.
     */
    public Map<Integer, Marker> markers = new HashMap<>();

    /**
     * Shows a titled OK/Cancel dialog through the activity's dialog-fragment mechanism. Each
     * button delegates to the matching listener, so both listeners have to be non-null before a
     * tap.
     */
    public static void showAllowMapAccessDialog(
            BaseActivity activity,
            String message,
            final DialogInterface.OnClickListener okAction,
            final DialogInterface.OnClickListener cancelAction) {
        AlertDialogFragment.DialogConfig config = new AlertDialogFragment.DialogConfig();
        config.title = ResourceUtil.getStringById(StringIds.MESSAGE);
        config.message = message;
        config.positiveTextRes = StringIds.COMMON_OK;
        config.negativeTextRes = StringIds.COMMON_CANCEL;
        config.showNegative = true;

        config.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okAction.onClick(dialog, which);
            }
        };

        config.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelAction.onClick(dialog, which);
            }
        };

        activity.showDialogFragment(AlertDialogFragment.newInstance(config));
    }

    /**
     * Returns null and draws nothing in this class. createCustomMarkers throws its result away.
     */
    public Marker addCustomMarker(final String snippet, final LatLng latLng, int pos) {
        return null;
    }

    public void createCustomMarkers() {
        // Uses the fields set by getData, so it only makes sense after onMapReady has called
        // getData.
        addCustomMarker(snippet, centerPoint, 0);
    }

    public BitmapDescriptor createMarkerIcon(int id) {
        BitmapDescriptor markerIcon = null;

        return markerIcon;
    }

    /**
     * Needs non-null arguments. A missing key leaves centerPoint or snippet null.
     */
    public void getData() {
        Bundle args = getArguments();
        centerPoint = args.getParcelable(CENTER_POINT);
        snippet = args.getString(SNIPPET);
    }

    /**
     * Compares marker ids rather than references, skipping null entries. It returns -1 for a
     * marker that is not in the map, such as the device-location marker.
     */
    protected int getSelectIndex(Marker m) {
        for (Integer key : markers.keySet()) {
            if (markers.get(key) != null && markers.get(key).getId() != null
                    && markers.get(key).getId().equals(m.getId())) {
                return key;
            }
        }
        return -1;
    }

    protected void initButton(View v) {
        v.findViewById(ViewIds.reset_boom_level).setOnClickListener(this);
        v.findViewById(ViewIds.reset_location).setOnClickListener(this);
    }

    /**
     * Does nothing while centerPoint is null. googleMap must already be set by onMapReady.
     */
    public void moveCamera() {
        if (centerPoint != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(centerPoint));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map is a child fragment, so it is found through the child fragment manager. The cast
        // assumes the ViewIds.map entry is a SupportMapFragment.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(ViewIds.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.reset_boom_level) {
            resetZoomLevel(false);
        } else if (v.getId() == ViewIds.reset_location) {
            // Overwrites the argument centre point with the last fix. If no fix has arrived yet,
            // this becomes null and moveCamera does nothing.
            centerPoint = locationLatLng;
            moveCamera();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so that onDestroyView can call removeUpdates even when onMapReady never
        // requested any.
        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes, so no later fix reaches a map tied to a destroyed
        // view.
        locationManager.removeUpdates(this);
        super.onDestroyView();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (locationMarker == null) {
                MarkerOptions markerOptions = new MarkerOptions().position(locationLatLng).icon(BitmapDescriptorFactory.fromResource(DrawableIds.icon_map_location));
                locationMarker = googleMap.addMarker(markerOptions);
            } else {
                locationMarker.setPosition(locationLatLng);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        googleMap = gMap;
        googleMap.setOnMarkerClickListener(this);
        // Turns off the map toolbar that otherwise appears when a marker is tapped.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setOnMapClickListener(this);
        // The arguments are read only once the map is ready, so centerPoint and snippet are unset
        // before this callback.
        getData();
        boolean hasLocationPermission = PermissionUtil.isLocationPermissionGranted();
        if (hasLocationPermission) {
            // Per LocationManager's parameters, fixes arrive at most every 2000 ms and only after
            // a move of at least 10 metres.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 10, this);
        } else {
            // Without permission no fix arrives, so locationLatLng stays null and no device marker
            // is drawn. The cast assumes a FragmentActivity host.
            DialogHelper.showMessage((FragmentActivity) getContext(), ResourceUtil.getStringById(StringIds.LOCATION_SERVICE_GRANTED));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Taps on the device marker skip resetMarkerIcon. Returning false in both branches keeps
        // the map's default handling of centring the marker and showing its info window.
        if (locationMarker != null && marker.getId().equals(locationMarker.getId())) {
            return false;
        }
        resetMarkerIcon();
        return false;
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Does nothing here. onMarkerClick calls it for every non-location marker before the default
     * click handling runs.
     */
    protected void resetMarkerIcon() {
    }

    /**
     * Collects every marker position, plus the device position when asked for and known, then
     * animates the camera to fit them with 100 dp of padding converted to pixels. The reset-zoom
     * button passes false, so the device position is left out there.
     */
    public void resetZoomLevel(final boolean includeUserLocation) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<LatLng> list = new ArrayList<>();
        if (includeUserLocation) {
            if (locationLatLng != null) {
                list.add(locationLatLng);
            }
        }

        for (Integer key : markers.keySet()) {
            Marker m = markers.get(key);
            list.add(new LatLng(m.getPosition().latitude, m.getPosition().longitude));
        }

        // With no points the camera stays put, because LatLngBounds.Builder.build throws when
        // nothing was included.
        if (list.size() > 0) {
            list.forEach(builder::include);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DisplayUtils.dpToPx(100)));
        }
    }
}
