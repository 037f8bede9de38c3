/*
 * Shows a list of activities both as markers on a map and as rows in a bottom sheet, with a detail
 * panel for the chosen activity. newInstance packs the list and title into a Bundle, onCreate
 * reads it back through initData, and onCreateView builds the sheet and then the detail panel.
 * getData starts one geocoding thread per activity, and each result comes back on the UI thread as
 * a marker stored in markers under that activity's index. The same index is used in activities, in
 * the list rows and in markers, so a row click, a marker click and the marker icons all refer to
 * one activity. Choosing an activity recenters the map, switches its marker to the selected icon
 * and fills the panel; a map click or the panel's button hides the panel and restores the icons.
 */
package b1.mobile.android.fragment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import b1.mobile.android.fragment.googlemap.GoogleMapFragment;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import app.mobile.util.DisplayUtils;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res = R.string.ACTIVITIES)
public class ActivityListMapFragment extends GoogleMapFragment implements View.OnTouchListener,
		AdapterView.OnItemClickListener {
	/**
	 * Bundle handed over by newInstance; onCreate prefers it to getArguments when it is non-null.
	 */
	Bundle myData;

	private View infoListView, infoDetailView, maskView;
	private TextView ticketNumView;
	private TextView subjectView;
	private TextView priorityView;
	private TextView startTimeView;
	private TextView addressView;
	private TextView nextView;
	private ImageView docStatusView;
	private TextView titleView;

	private ListView listView;
	private BottomSheetBehavior bottomSheetBehavior;
	/**
	 * Raw screen Y of the last ACTION_DOWN on the sheet, the starting point for the drag distance
	 * measured in onTouch.
	 */
	private int lastTouchY;
	private String title;

	protected SimpleListItemCollection<ActivityListMapDecorator> listItems = new SimpleListItemCollection<ActivityListMapDecorator>();
	protected GenericListAdapter listAdapter = new GenericListAdapter(listItems);

	/**
	 * Peek height of the sheet with rows showing: 54dp plus one and a half row heights, which
	 * setupBottomSheet adds; the detail panel is also sized to it.
	 */
	private int peekHeight = DisplayUtils.dpToPx(54);
	/**
	 * Smaller peek height, used after the sheet is collapsed by a downward drag or reaches the
	 * collapsed state.
	 */
	private int collapsedPeekHeight = DisplayUtils.dpToPx(54);

	/**
	 * Raw activity list from the Bundle, read as Activity objects; MarkerPlacer writes geocoded
	 * coordinates back into these elements.
	 */
	ArrayList activities;

	/**
	 * Also hides the mask, so the map is not dimmed while a detail is shown.
	 */
	private void showDetailPanel() {
		infoDetailView.setVisibility(View.VISIBLE);
		maskView.setVisibility(View.GONE);
	}

	/**
	 * Centers on lat/lng, which MarkerPlacer fills in only once geocoding has finished for this
	 * activity.
	 */
	private void showActivityDetail(Activity activity) {
		centerPoint = new LatLng(activity.lat, activity.lng);
		moveCamera();
		showDetailPanel();
		if(!B1ActivityBiz.isInactive(activity)) {
			docStatusView.setImageResource(R.drawable.ticket_open);
		}else {
			docStatusView.setImageResource(R.drawable.ticket_closed);
		}
		B1ActivityBiz.applyPriorityStyle(activity.priority, priorityView);
		// Remarks appear in the ticket-number field, falling back to the NO_REMARK string when
		// they are null or empty.
		ticketNumView.setText(TextUtils.isEmpty(activity.remarks) ? ResourceUtil
				.getStringById(R.string.NO_REMARK) : activity.remarks);

		startTimeView.setText(String.format("%s: %s",
				ResourceUtil.getStringById(R.string.START_TIME),B1ActivityBiz.getStartDateTimeDisplay(activity)));

		addressView.setText(B1ActivityBiz.getAddressDisplay(activity));
	}

	/**
	 * Picks the selected marker icon by priority; any priority that is neither high nor normal
	 * gets the low icon.
	 */
	private BitmapDescriptor getSelectedMarkerIcon(int index) {

		Activity activity = (Activity) activities.get(index);
		int resID = 0;
		if (B1ActivityBiz.isHighPriority(activity.priority))
			resID = R.drawable.icon_open_selected_high;
		else if (B1ActivityBiz.isNormalPriority(activity.priority))
			resID = R.drawable.icon_open_selected_normal;
		else
			resID = R.drawable.icon_open_selected_low;
		return BitmapDescriptorFactory.fromResource(resID);
	}

	private void hideDetailPanel() {
		// Restores the unselected icon on every placed marker before the panel is hidden.
		resetMarkerIcon();
		infoDetailView.setVisibility(View.GONE);
	}

	/**
	 * Runs after setupBottomSheet in onCreateView, so the peekHeight applied below already
	 * includes the row height added there.
	 */
	private void initDetailPanel(View rootView) {
		infoDetailView = rootView.findViewById(R.id.info_detail);
		ticketNumView = (TextView) infoDetailView.findViewById(R.id.ticket_num);
		priorityView = (TextView) infoDetailView.findViewById(R.id.priority);
		startTimeView = (TextView) infoDetailView.findViewById(R.id.ticket_start_time);
		addressView = (TextView) infoDetailView.findViewById(R.id.ticket_address);
		nextView = (TextView) infoDetailView.findViewById(R.id.ticket_next);
		subjectView = (TextView) infoDetailView.findViewById(R.id.detail_subject);
		docStatusView = (ImageView) infoDetailView.findViewById(R.id.doc_status);
		
		addressView.setSingleLine(false);
		addressView.setMaxLines(3);
		// The panel's action button gets the delete_all label, but its click only hides the panel.
		nextView.setText(R.string.delete_all);
		subjectView.setVisibility(View.VISIBLE);
		nextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideDetailPanel();
			}
		});
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) infoDetailView
				.getLayoutParams();
		layoutParams.height = peekHeight;
		infoDetailView.setLayoutParams(layoutParams);
		// Returning true consumes every touch on the panel, so touches do not pass through to the
		// map beneath it.
		infoDetailView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	private void setupBottomSheet(View rootView) {

		// Rebuilds the rows from activities in list order, keeping row position equal to activity
		// index and marker key.
		listItems.clear();
		for (int index = 0; index < activities.size(); index++) {
			listItems.addItem(new ActivityListMapDecorator((Activity) activities.get(index)));
		}

		infoListView = rootView.findViewById(R.id.info_list);

		titleView = (TextView) rootView.findViewById(R.id.tickets_title);
		titleView.setText(title);

		maskView = rootView.findViewById(R.id.mask);
		listView = (ListView) rootView.findViewById(R.id.ticket_list);
		listView.setAdapter(listAdapter);
		listAdapter.notifyDataSetChanged();
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While the list can still scroll up, its parent is asked not to intercept, so the
				// gesture scrolls the list; at the top, the parent may take it as a sheet drag.
				if (listView.canScrollVertically(-1)) {
					listView.requestDisallowInterceptTouchEvent(true);
				} else
					listView.requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		listView.setOnItemClickListener(this);
		// Measures the first row with no constraints and adds 1.5 of its height; for example, an
		// 80px row adds 120px. With no rows, the peek height stays at 54dp.
		if (listAdapter.getCount() > 0) {
		View tempView = listAdapter.getView(0, null, listView);
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		tempView.measure(widthSpec, heightSpec);
		peekHeight += tempView.getMeasuredHeight() * 3 / 2;
		}
		// Drags on the sheet's header area go to this fragment's onTouch.
		infoListView.setOnTouchListener(this);

		// Tapping the dimmed mask collapses the sheet back to the full peek height.
		maskView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bottomSheetBehavior.setPeekHeight(peekHeight);
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				maskView.setVisibility(View.GONE);
			}
		});
		bottomSheetBehavior = BottomSheetBehavior.from(infoListView);
		bottomSheetBehavior.setPeekHeight(peekHeight);
		bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			// -2 marks "no slide yet", because real slide offsets stay between -1 and 1.
			float lastOffset = -2;

			@Override
			public void onSlide(View bottomSheet, float slideOffset) {
				// A rising offset means an upward drag; if the sheet sits at the small peek
				// height, it is restored to the full peek height and collapsed.
				if (lastOffset != -2 && lastOffset - slideOffset < 0)
					if (bottomSheetBehavior.getPeekHeight() == collapsedPeekHeight) {
						bottomSheetBehavior.setPeekHeight(peekHeight);
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
					}
				lastOffset = slideOffset;
			}

			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				// The mask shows only while the sheet is expanded; collapsing switches to the
				// small peek height.
				maskView.setVisibility(View.GONE);
				if (newState == BottomSheetBehavior.STATE_EXPANDED) {
					bottomSheetBehavior.setPeekHeight(peekHeight);
					maskView.setVisibility(View.VISIBLE);
				} else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
					bottomSheetBehavior.setPeekHeight(collapsedPeekHeight);
				}
			}
		});
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
	}

	/**
	 * The Bundle goes to both setMyData and setArguments; the key strings must match those read in
	 * initData.
	 */
	public static ActivityListMapFragment newInstance(ArrayList activities, String title) {
		Bundle b = new Bundle();
		b.putSerializable("ACTIVITYLIST_KEY", activities);
		b.putString("TITILE_KEY", title);
		ActivityListMapFragment f = new ActivityListMapFragment();
		f.setMyData(b);
		f.setArguments(b);
		return f;
	}

	@Override
	public Marker addCustomMarker(String title, LatLng latLng, int index) {
		MarkerOptions markerOptions = new MarkerOptions().icon(createMarkerIcon(index))
				.position(latLng);
		return googleMap.addMarker(markerOptions);
	}

	@Override
	public BitmapDescriptor createMarkerIcon(int index) {
		Activity activity = (Activity) activities.get(index);
		int resID = 0;
		if (B1ActivityBiz.isHighPriority(activity.priority))
			resID = R.drawable.icon_open_deselected_high;
		else if (B1ActivityBiz.isNormalPriority(activity.priority))
			resID = R.drawable.icon_open_deselected_normal;
		else
			resID = R.drawable.icon_open_deselected_low;
		return BitmapDescriptorFactory.fromResource(resID);
	}

	@Override
	public void getData() {
		// Markers arrive one by one from background threads, in no fixed order, and some never
		// arrive if geocoding fails to call back.
		markers.clear();
		for (int index = 0; index < activities.size(); index++) {
			String address = B1ActivityBiz.getAddressDisplay((Activity) activities
					.get(index));
			new Thread(new GeocodeRunnable(this, index, address)).start();
		}
	}

	public Bundle getMyData() {
		return myData;
	}

	public void initData(Bundle data) {
		activities = (ArrayList) data.getSerializable("ACTIVITYLIST_KEY");
		title = data.getString("TITILE_KEY");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData(getMyData() != null ? getMyData() : getArguments());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clears the menu before the superclass adds its items.
		menu.clear();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, but the sheet and panel setup runs on every
		// call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_b1_sales_google_map, null);
		}
		setupBottomSheet(rootView);
		initDetailPanel(rootView);
		initButton(rootView);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		showActivityDetail(((ActivityListMapDecorator) parent.getItemAtPosition(position))
				.getData());

		// A row can be clicked before its address has been geocoded, in which case it has no
		// marker yet.
		if (markers.get(position) != null) {
			markers.get(position).setIcon(getSelectedMarkerIcon(position));
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		super.onMapClick(latLng);
		hideDetailPanel();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		super.onMarkerClick(marker);
		// -1 means the marker is not one of this fragment's markers, and the superclass result is
		// returned instead.
		int selectIndex = getSelectIndex(marker);
		if (selectIndex == -1) {
			return super.onMarkerClick(marker);
		}
		marker.setIcon(getSelectedMarkerIcon(selectIndex));
		showActivityDetail((Activity) activities.get(getSelectIndex(marker)));
		// Returning false lets the map do its default marker-click behaviour as well.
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
		super.onStatusChanged(provider, status, extras);
		resetZoomLevel(false);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int yDistance = (int) event.getRawY() - lastTouchY;
			if (yDistance > 50) {
				if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED
						&& bottomSheetBehavior.getPeekHeight() == peekHeight) {
					bottomSheetBehavior.setPeekHeight(collapsedPeekHeight);
				}
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			}
			break;
		}
		return true;
	}

	@Override
	protected void resetMarkerIcon() {
		for (Integer index : markers.keySet()) {
			markers.get(index).setIcon(createMarkerIcon(index));
		}
	}

	public void setMyData(Bundle myData) {
		this.myData = myData;
	}
}
