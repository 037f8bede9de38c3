/*
 * Shows a list of check-ins as markers on the map from GoogleMapFragment and reports one of them
 * in a text line. newInstance packs the list, the selected position and the title into arguments,
 * onCreate reads them back, and onCreateView finds the text view. getData then rebuilds the marker
 * lookup keyed by list position and selects the chosen check-in. Tapping a marker selects its
 * check-in the same way through showCheckIn, which swaps the icons, fills the text and moves the
 * camera.
 */
package b1.mobile.android.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.fragment.googlemap.GoogleMapFragment;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.ActivityCheckIn;
import b1.sales.mobile.android.R;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Map of one user's check-ins: one marker per check-in with coordinates, keyed by its position in
 * the list; the chosen check-in is centred and its location and time are shown below the map.
 */
@DynamicTitle(dynamic = "getTitle")
public class CheckInGroupMapFragment extends GoogleMapFragment {
	private ArrayList<ActivityCheckIn> checkIns;
	private int selectedIndex;
	private String title;
	private TextView addressText;

	public static CheckInGroupMapFragment newInstance(ArrayList<ActivityCheckIn> checkIns, ActivityCheckIn selected, String title) {
		Bundle b = new Bundle();
		b.putSerializable("CheckIns", checkIns);
		// indexOf gives -1 when the selected check-in is not in the list, and showCheckIn then
		// leaves the map and the text untouched.
		b.putInt("SelectedIndex", checkIns.indexOf(selected));
		b.putString("Title", title);
		CheckInGroupMapFragment f = new CheckInGroupMapFragment();
		f.setArguments(b);
		return f;
	}

	@Override
	public Marker addCustomMarker(String snippet, LatLng latLng, int index) {
		MarkerOptions markerOptions = new MarkerOptions().icon(createMarkerIcon(index)).position(latLng).title(snippet);
		return googleMap.addMarker(markerOptions);
	}

	@Override
	public BitmapDescriptor createMarkerIcon(int index) {
		return BitmapDescriptorFactory.fromResource(R.drawable.icon_open_deselected_normal);
	}

	@Override
	public void getData() {
		// Clearing first drops the entries of an earlier load from the lookup. Keys are list
		// positions, so a check-in without coordinates leaves a gap: three check-ins whose second
		// lacks coordinates give keys 0 and 2.
		markers.clear();
		for (int index = 0; index < checkIns.size(); index++) {
			ActivityCheckIn checkIn = checkIns.get(index);
			if (checkIn.latitude != null && checkIn.longitude != null) {
				markers.put(index, addCustomMarker(checkIn.location, new LatLng(checkIn.latitude, checkIn.longitude), index));
			}
		}
		showCheckIn(selectedIndex);
	}

	public String getTitle() {
		return title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getArguments();
		checkIns = (ArrayList<ActivityCheckIn>) data.getSerializable("CheckIns");
		selectedIndex = data.getInt("SelectedIndex");
		title = data.getString("Title");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bp_address_map, null);
		addressText = (TextView) view.findViewById(R.id.address_text);
		// Clicks on the reset button go to this fragment's onClick, inherited from
		// GoogleMapFragment.
		view.findViewById(R.id.reset_boom_level).setOnClickListener(this);
		return view;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false keeps the map's default marker behaviour, showing the title and centring
		// on the marker, after this fragment's own selection has run.
		super.onMarkerClick(marker);
		int index = getSelectIndex(marker);
		if (index != -1) {
			showCheckIn(index);
		}
		return false;
	}

	@Override
	protected void resetMarkerIcon() {
		// Puts every marker back to the deselected icon so that showCheckIn can mark just one.
		for (Integer index : markers.keySet()) {
			markers.get(index).setIcon(createMarkerIcon(index));
		}
	}

	/**
	 * A check-in without coordinates has no marker; its location and time are still shown.
	 */
	private void showCheckIn(int index) {
		if (index < 0 || index >= checkIns.size()) {
			return;
		}
		ActivityCheckIn checkIn = checkIns.get(index);
		// Needs addressText from onCreateView. A missing location prints as an empty first line
		// above the date.
		addressText.setText(String.format("%s\n%s", checkIn.location == null ? "" : checkIn.location,
				B1ActivityBiz.formatDisplayDate(checkIn.getDateTime())));
		Marker marker = markers.get(index);
		if (marker != null) {
			resetMarkerIcon();
			marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_open_selected_normal));
			centerPoint = marker.getPosition();
			moveCamera();
		}
	}
}
