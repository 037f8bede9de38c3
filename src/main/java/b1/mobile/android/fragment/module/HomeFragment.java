/*
 * Home screen fragment with two parts: a header of eight tiles, most of which open module list
 * screens and carry count badges, and below it a list of upcoming activities grouped under date
 * headers. getData starts several loads: the upcoming activity list, the business-object counts,
 * add-ons, reference data and UDF metadata. Results return through onDataAccessSuccess, which
 * builds the date sections, turns counts into badges, and rebroadcasts counts and add-ons to other
 * screens. A separate calendar-sync path runs from a confirm dialog through a permission check to
 * a wider activity load, which is handed to CalendarSyncHelper. Broadcast receivers for activity
 * changes and logout invalidate the loaded state.
 */
package b1.mobile.android.fragment.module;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import b1.mobile.android.AppContext;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.activity.BaseMainActivity;
import b1.mobile.android.fragment.AlertDialogFragment;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.UdfSettingsProvider;
import b1.mobile.android.fragment.activity.ActivityDecorator;
import b1.mobile.android.fragment.activity.ActivityDateRange;
import b1.mobile.android.fragment.activity.ActivityIndexedListItemCollection;
import b1.mobile.android.fragment.activity.ActivityListFragment;
import b1.mobile.android.fragment.activity.ActivityListMapFragment;
import b1.mobile.android.fragment.activity.B1ActivityDetailFragment;
import b1.mobile.android.fragment.googlemap.GoogleMapFragment;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.dao.GreenDaoNoDataException;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.ActivityDateKey;
import b1.mobile.mbo.activity.ActivityList;
import b1.mobile.mbo.activity.ActivityListBuilder;
import b1.mobile.mbo.common.AddOnList;
import b1.mobile.mbo.common.AllBOCount;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.udf.UDFMetaDataList;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.AppLogger;
import app.mobile.util.CalendarSyncHelper;
import app.mobile.util.CollectionUtils;
import app.mobile.util.IntentUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ReferenceDataCache;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import b1.mobile.view.HintView;
import b1.sales.mobile.android.R;
import app.mobile.util.BroadcastHelper;
import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeFragment extends DataAccessListFragment2 implements View.OnClickListener
{
	/**
	 * Shared instance, created lazily by getInstance and set back to null in onDestroy, so the
	 * next getInstance call builds a fresh fragment.
	 */
	private static HomeFragment sInstance = null;
	ImageView backToTopButton;
	TextView iconActivity;
	TextView iconOpportunity;
	TextView iconQuotation;
	TextView iconOrder;
	TextView iconBp;
	TextView iconInventory;
	TextView iconCr;
	TextView iconKpi;
	private CalendarSyncHelper calendarSyncHelper;

	/**
	 * One badge slot per header tile. showCounts fills indexes 0 to 5 in tile order: activity,
	 * opportunity, quotation, order, then the cr and kpi tiles.
	 */
	HintView[] hintViews = new HintView[8];
	/**
	 * Reused for every counts load; onDataAccessSuccess recognises its result by type, not by
	 * identity.
	 */
	private AllBOCount allBOCount = new AllBOCount();
	private AddOnList addOnList = new AddOnList();

	private ActionBar actionBar;
	BroadcastReceiver logoutReceiver;

	/**
	 * The first completed load installs the adapter. Later loads only notify it when the
	 * collection reports itself dirty, then reset the flag so the next pass does not redraw again.
	 */
	@Override
	public void onPostDataAccess()
    {
        AppLogger.warn("%s #%s", getClass().getName(), "onPostDataAccess");
		if (getListAdapter() == null)
		{
			setListAdapter(getCustomizedListAdapter());
		}
		else if (getListItemCollection().isDirty())
		{
			getCustomizedListAdapter().notifyDataSetChanged();
			getListItemCollection().resetDirty();
		}
		setListShown(true);

		if (getListItemCollection().isEmpty())
		{
			showEmptyView();
		}
		else
		{
			hideEmptyView();
		}
		// The host activity is told too, but only when it is a BaseMainActivity, so other hosts
		// get no callback.
		if ((getActivity() != null) && (BaseMainActivity.class.isInstance(getActivity())))
			((BaseMainActivity)getActivity()).getDataAccessListener().onPostDataAccess();
	}

	@Override
    public void onPreDataAccess()
    {
        AppLogger.warn("%s #%s", getClass().getName(), "onPreDataAccess");
		// While more items are loading, the current list stays visible instead of being swapped
		// for the progress state.
		if (!isLoadingMore) {
            hideEmptyView();
            setListShown(false);
        }
		if ((getActivity() != null) && (BaseMainActivity.class.isInstance(getActivity())))
			((BaseMainActivity)getActivity()).getDataAccessListener().onPreDataAccess();
	}

	@Override
	public void onPostDataAccess(BusinessObject businessObject)
    {
		// Only ActivityList loads (upcoming and calendar) move the counter, and each decrement
		// here pairs with the increment in onPreDataAccess. Counts and add-on loads never touch
		// it.
		if ((businessObject instanceof ActivityList))
			mNetworkProcessCounter.decrement();
	}

	@Override
	public void onPreDataAccess(BusinessObject businessObject)
    {
		if ((businessObject instanceof ActivityList)) {
			mNetworkProcessCounter.increment();
		}
	}


	/**
	 * The collection is built before the adapter that wraps it. The two registered view types are
	 * the activity row and the date group header, matching what addActivitySection adds.
	 */
	public HomeFragment()
    {
		activityItems = new ActivityIndexedListItemCollection(true);
		activityItems.addViewType(R.layout.activity_list_item);
		activityItems.addViewType(R.layout.b1activity_group_header_2);
		customizedAdapter = new GenericListAdapter(activityItems);
	}

	/**
	 * Labels on the cr and kpi tiles depend on VersionController flags. With sales delivery on,
	 * they read Delivery and Invoices. Otherwise kpi reads Report or KPI, and cr reads Report when
	 * manual BP series is enabled or Sync when it is not. onClick follows the same branches, so
	 * both must change together.
	 */
	private View createHeadView() {
		ViewGroup headView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_head_view, null);
		iconActivity = (TextView) headView.findViewById(R.id.icon_activity);
		iconOpportunity=(TextView) headView.findViewById(R.id.icon_opportunity);
		iconQuotation=(TextView) headView.findViewById(R.id.icon_quotation);
		iconOrder=(TextView) headView.findViewById(R.id.icon_order);
		iconBp = (TextView) headView.findViewById(R.id.icon_bp);
		iconInventory = (TextView) headView.findViewById(R.id.icon_inventory);
		iconCr=(TextView) headView.findViewById(R.id.icon_cr);
		iconKpi=(TextView) headView.findViewById(R.id.icon_kpi);
		TextView layoutActivity1=(TextView) headView.findViewById(R.id.name_activity);
		TextView layoutOpportunity1=(TextView) headView.findViewById(R.id.name_opportunity);
		TextView layoutQuotation1=(TextView) headView.findViewById(R.id.name_quotation);
		TextView layoutOrder1=(TextView) headView.findViewById(R.id.name_order);
		TextView layoutBp1=(TextView) headView.findViewById(R.id.name_bp);
		TextView layoutInventory1=(TextView) headView.findViewById(R.id.name_inventory);
		TextView layoutCr1=(TextView) headView.findViewById(R.id.name_cr);
		TextView layoutKpi1=(TextView) headView.findViewById(R.id.name_kpi);

		iconActivity.setText(R.string.activities);
		iconOpportunity.setText(R.string.opportunity);
		iconQuotation.setText(R.string.quotation);
		iconOrder.setText(R.string.salesorder);
		iconBp.setText(R.string.customers);
		iconInventory.setText(R.string.items);
		if (VersionController.isSalesDeliveryEnabled()){
			iconKpi.setText(R.string.invoice);
		}else{
			iconKpi.setText(R.string.report);
		}
		layoutActivity1.setText(R.string.ACTIVITIES_13);
		layoutOpportunity1.setText(R.string.OPPORTUNITIES_13);
		layoutQuotation1.setText(R.string.QUOTATIONS_13);
		layoutOrder1.setText(R.string.ORDERS_13);
		layoutBp1.setText(R.string.CUSTOMERS_13);
		layoutInventory1.setText(R.string.ITEM_TYPE_ITEM);
		layoutKpi1.setText(VersionController.isSalesDeliveryEnabled()?R.string.INVOICES:R.string.KPI_13);

		if (VersionController.isSalesDeliveryEnabled()) {
			iconCr.setText(R.string.delivery);
			layoutCr1.setText(R.string.DELIVERIES_13);
		}else{
			if (VersionController.isBpSeriesManualEnabled()) {
				iconCr.setText(R.string.report);
				layoutCr1.setText(R.string.CRYSTALREPORT);
			}else {
				iconCr.setText(R.string.sync);
				layoutCr1.setText(R.string.SYNC_13);
			}
		}

		// All eight tiles share this fragment as listener; onClick tells them apart by view id.
		headView.findViewById(R.id.layout_activity).setOnClickListener(this);
		headView.findViewById(R.id.layout_opportunity).setOnClickListener(this);
		headView.findViewById(R.id.layout_quotation).setOnClickListener(this);
		headView.findViewById(R.id.layout_order).setOnClickListener(this);
		headView.findViewById(R.id.layout_bp).setOnClickListener(this);
		headView.findViewById(R.id.layout_inventory).setOnClickListener(this);
		headView.findViewById(R.id.layout_cr).setOnClickListener(this);
		headView.findViewById(R.id.layout_kpi).setOnClickListener(this);
		return  headView;
	}

	/**
	 * Built once in the constructor and returned by getCustomizedListAdapter, so every refresh
	 * notifies this same adapter.
	 */
	protected GenericListAdapter customizedAdapter;

	private void disableShowHideAnimation() {
		// disables the action bar's show/hide animation through reflection
		try {
			// getDeclaredMethod only finds a method declared on the action bar's exact runtime
			// class. If it is absent or actionBar is null, the exception is swallowed and the
			// animation stays on.
			Method m = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
			m.invoke(actionBar, false);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Each non-null count becomes badge text: 0 gives an empty string, 1 to 99 gives the digits,
	 * and above 99 gives "99+". For example, 42 becomes "42" and 150 becomes "99+". Null counts
	 * leave their string untouched.
	 */
	private void formatCounts(BusinessObject businessObject) {
		AllBOCount stat = (AllBOCount)businessObject;
		if (stat != null)
		{
			if (stat.ActivityCount != null)
				stat.ActivityCountString = (stat.ActivityCount == 0L) ? "" : formatCount(stat.ActivityCount);
			if (stat.OpportunityCount != null)
				stat.OpportunityCountString = (stat.OpportunityCount == 0L) ? "" : formatCount(stat.OpportunityCount);
			if (stat.OrderCount != null)
				stat.OrderCountString = (stat.OrderCount == 0L) ? "" : formatCount(stat.OrderCount);
			if (stat.QuotationCount != null)
				stat.QuotationCountString = (stat.QuotationCount == 0L) ? "" : formatCount(stat.QuotationCount);
			if (stat.DeliveryCount != null)
				stat.DeliveryCountString = (stat.DeliveryCount == 0L) ? "" : formatCount(stat.DeliveryCount);
			if (stat.InvoiceCount != null)
				stat.InvoiceCountString = 	(stat.InvoiceCount == 0L) ? "" : formatCount(stat.InvoiceCount);
			// When offline, the strings are already set but the numeric counts are zeroed
			// afterward. showCounts tests the numbers, so every badge is hidden.
			if(!NetworkUtils.isOnline()) {
				clearCounts(stat);
			}
		}
	}

	/**
	 * Delivery and invoice counts are zeroed only in sales-delivery mode, the only mode in which
	 * showCounts reads them.
	 */
	private void clearCounts(AllBOCount stat) {
		stat.ActivityCount = 0L;
		stat.OpportunityCount = 0L;
		stat.OrderCount = 0L;
		stat.QuotationCount = 0L;
		if (VersionController.isSalesDeliveryEnabled()) {
			stat.DeliveryCount = 0L;
			stat.InvoiceCount = 0L;
		}

	}

	/**
	 * The Long is unboxed, so callers must pass a non-null value. 99 gives "99" and 100 gives
	 * "99+".
	 */
	private String formatCount(Long itemCount) {
		return itemCount > 99? "99+" : ""+itemCount;
	}

	/**
	 * A slot that never held a badge is null and is simply skipped.
	 */
	private void hideHint(int position) {
		HintView hintView = hintViews[position];
		if (hintView != null) {
			hintView.hide();
		}
	}

	/**
	 * Each call replaces both lists, discarding earlier results. getData and
	 * checkCalendarPermission dereference them, so this must run before either.
	 */
	private void createActivityLists()
	{
		calendarActivityList = new ActivityListBuilder(true).build();
		upcomingActivityList = new ActivityListBuilder(true).build();
	}

	/**
	 * Formatted once when the fragment is constructed, with the activities label filled into the
	 * map-access message.
	 */
	private final String allowMapAccessMessage = String.format(ResourceUtil.getStringById(R.string.ALLOW_MAP_ACCESS_MSG), new Object[] { ResourceUtil.getStringById(R.string.ACTIVITIES) } );

	/**
	 * Runs from the accept button of the map-access dialog and opens a map of the given activities
	 * and address.
	 */
	private void openActivityMap(ArrayList activities,String address, DialogInterface diag, int i) {
		ActivityListMapFragment dialog = ActivityListMapFragment.newInstance(activities,address);
		openFragment(dialog);
	}
	
	/**
	 * Handler for the dialog's other button; it does nothing, so the dialog just closes.
	 */
	private static void ignoreDialog(DialogInterface diag, int i) {
	}
	
	public static HomeFragment getInstance()
	{
		if (sInstance == null) { sInstance = new HomeFragment();}
		return sInstance;
	}

	protected ActivityList calendarActivityList = null;
	protected ActivityList upcomingActivityList = null;

	protected ActivityIndexedListItemCollection activityItems;
	TextView syncIndicatorView = null;

	private void checkCalendarPermission() {
		// A result of -1 is PackageManager.PERMISSION_DENIED. If either calendar permission is
		// missing, no permission request is made; the dialog's button only opens the app settings
		// screen.
		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CALENDAR) == -1|| ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CALENDAR) == -1) {
			String message = ResourceUtil.getStringById(R.string.CALENDAR_ACCESS);
			((BaseActivity) getActivity()).showDialogFragment(AlertDialogFragment.newDialogWithOptions(ResourceUtil
                    .getStringById(R.string.MESSAGE), message, new DialogInterface.OnClickListener()
			{

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					IntentUtils.startActivitySafely(IntentUtils.createAppSettingsIntent(getActivity()), getActivity());
				}
			}, true));
		} else {
			// The range must be set before the load. The result arrives in onDataAccessSuccess,
			// which passes calendarActivityList to calendarSyncHelper.
			setCalendarDateRange();
			calendarActivityList.get(getDataAccessListener());
		}
	}

	/**
	 * Confirming this dialog is the only route into checkCalendarPermission.
	 */
	private void showSyncToCalendarDialog()
	{
		((BaseActivity)getActivity()).showDialogFragment(AlertDialogFragment.newDialogWithOptions(ResourceUtil
				.getStringById(R.string.SYNC_TO_CALENDAR), ResourceUtil.getStringById(R.string.SYNC_TO_CALENDAR_DESCRIPTION),
				new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						checkCalendarPermission();
					}
				}, true));
	}

	private void addActivitySection(ActivityDateKey dateKey, ArrayList<Activity> activityOfDay)
	{
		// The header is added even when the day has no activities, so each day in the range gets
		// its own section.
		activityItems.addSectionHeader(dateKey);
		if (!CollectionUtils.isEmpty(activityOfDay))
		{
			int c = activityOfDay.size();
			for (int i = 0; i < c; i++)
			{
				Activity activity = activityOfDay.get(i);
				ActivityDecorator decorator = new ActivityDecorator(dateKey, activity);
				decorator.setVisible(Boolean.TRUE);
				activityItems.addToList(decorator);
			}
		}
	}


	/**
	 * Start is today at midnight and end is four days later at midnight. For example, a call at
	 * 10:30 on day D gives D 00:00 to D+4 00:00.
	 */
	protected void initUpcomingDateRange()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.HOUR);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);  //makes sure the time part of Date is 0

		Date start = calendar.getTime();

		calendar.add(Calendar.DAY_OF_MONTH, 4);

		Date end = calendar.getTime();

		upcomingActivityList.setStartDateTime(start);
		upcomingActivityList.setEndDateTime(end);

	}
	/**
	 * Runs only while online and repeats on every getData call, that is, on each resume and
	 * refresh. Each metadata list is fetched with a null listener, so no result or failure comes
	 * back to this fragment.
	 */
	protected void loadUdfMetaData()
	{
		if (NetworkUtils.isOnline()) {

			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists(ResourceUtil.getStringById(R.string.ACTIVITIES)))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists(
					ResourceUtil.getStringById(R.string.BUSINESS_PARTNER)))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists(
					ResourceUtil.getStringById(R.string.SALES_OPPORTUNITIES)))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists(
					ResourceUtil.getStringById(R.string.SALES_QUOTATIONS)))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists(
					ResourceUtil.getStringById(R.string.SALES_ORDERS)))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists(ResourceUtil.getStringById(R.string.ITEMS)))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists(
					ResourceUtil.getStringById(R.string.CONTACT_PERSON)))
				udfList.get(null);
			// Line-level object types are keyed by fixed literal names; header-level types use
			// localized resource strings.
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists("SALESORDERLINE"))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists("SALESQUOTATIONLINE"))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists(
					ResourceUtil.getStringById(R.string.DELIVERY_13)))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists("DELIVERYLINE"))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists(
					ResourceUtil.getStringById(R.string.INVOICE)))
				udfList.get(null);
			for (UDFMetaDataList udfList : (List<UDFMetaDataList>) UdfSettingsProvider.getInstance().createUdfMetaDataLists("INVOICELINE"))
				udfList.get(null);
		}

	}
	/**
	 * Shows the map-access consent dialog first; the map only opens if the user accepts.
	 */
	public void showActivityMap(ArrayList activities, String address)
	{
		GoogleMapFragment.showAllowMapAccessDialog((BaseActivity)getActivity(),
				allowMapAccessMessage, (diag, i) -> openActivityMap(activities, address, diag, i),
				(diag, i) -> ignoreDialog(diag, i));
	}

	/**
	 * The button listener is empty, so pressing it only dismisses the dialog.
	 */
	public void showActivityMessage(String message)
	{
		((BaseActivity)getActivity()).showDialogFragment(AlertDialogFragment.newDialogWithOptions(ResourceUtil
				.getStringById(R.string.ACTIVITY_13), message, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
			}
		}, false));
	}

	/**
	 * Any "activity-changes" broadcast calls the base class's resetLoaded, so the data is reloaded
	 * on a later pass instead of immediately.
	 */
	private BroadcastReceiver changesReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			resetLoaded();
		}
	};

	/**
	 * Registered in onCreate and removed in onDestroy, so it lives as long as the fragment, not
	 * its view.
	 */
	protected void registerChangesReceiver()
	{
		BroadcastHelper.getInstance(AppContext.getApplication()).registerReceiver(changesReceiver, new IntentFilter("activity-changes"));
	}

	protected void unregisterChangesReceiver()
	{
		BroadcastHelper.getInstance(AppContext.getApplication()).unregisterReceiver(changesReceiver);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		View itemListView = inflater.inflate(R.layout.home_view,null);
		ListView listView = (ListView) itemListView.findViewById(android.R.id.list);
		// The header view takes list position 0, which is why onListItemClick subtracts one before
		// indexing activityItems.
		listView.addHeaderView(createHeadView());
		// This listener only logs. onResume installs a new scroll listener that replaces it, since
		// a ListView keeps only one.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
                Log.e("getFirstVisiblePosition", absListView.getFirstVisiblePosition() + "");
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                Log.e("firstVisibleItem", firstVisibleItem + "");
			}
		});
		setBackgroundColor(itemListView, R.color.white_snow);
		backToTopButton = (ImageView) itemListView.findViewById(R.id.back_to_Top);
		backToTopButton.setOnClickListener(this);
		// With the empty view disabled here, showEmptyView and hideEmptyView in onPostDataAccess
		// act on the base class's state without a separate empty layout.
		emptyView = null;
		useEmptyView = false;

		return itemListView;
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter()
	{
		return customizedAdapter;
	}

	@Override
	protected void getData()
	{
		// The upcoming list is reloaded only when the collection is empty or not marked loaded;
		// refresh and the logout receiver both clear isLoaded to force it.
		if (getListItemCollection().count() <= 0 || !isLoaded) {
			initUpcomingDateRange();
			upcomingActivityList.get(getDataAccessListener());
		}
		// Counts are requested only when the effective user code is found in UserList. A
		// successful upcoming-list load requests them again.
		if (UserList.getInstance().getUserByCode(LoginSession.current.getEffectiveUserCode()) != null){
			allBOCount.get(
					getDataAccessListener());
		}
		addOnList.get(getDataAccessListener());
		ReferenceDataCache.load();
		loadUdfMetaData();
	}

	@Override
	protected IGenericListItemCollection getListItemCollection()
	{
		return activityItems;
	}

	/**
	 * No paging: the whole upcoming date range arrives in one load.
	 */
	@Override
	protected boolean hasMore()
	{
		return false;
	}

	@Override
	protected boolean isPaging()
	{
		return false;
	}

	@Override
	protected boolean isSupportRefresh()
	{
		return true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// The lists are built before super.onActivityCreated so they exist for any data access
		// that setup starts.
		createActivityLists();
		super.onActivityCreated(savedInstanceState);
        calendarSyncHelper = new CalendarSyncHelper(getActivity(), new CalendarSyncHelper.CalendarSyncListener()
        {
            @Override
            public void onSyncStarted()
            {
                // The indicator text view is looked up once, on the first sync start.
                // onSyncFinished dereferences it, so it depends on onSyncStarted having run first.
                if (syncIndicatorView == null)
                {
                    syncIndicatorView = (TextView) mIndicator.findViewById(R.id.indicatorText);
                }
                syncIndicatorView.setVisibility(View.GONE);
            }

            @Override
            public void onSyncFinished()
            {
                ((BaseActivity)getActivity()).showDialogFragment(AlertDialogFragment.newSimpleDialog(ResourceUtil
                        .getStringById(R.string.SYNC_13), ResourceUtil.getStringById(R.string.SYNC_CALENDAR_FINISHED), null));
                syncIndicatorView.setVisibility(View.VISIBLE);
            }
        });


	}

	/**
	 * The slot's HintView is reused while it sits over the same tile; a new one is created only for
	 * a tile that has none. The position must be within 0 to 7, the size of hintViews.
	 */
	public void showHint(int position, String message, View view){
		// A new HintView is made when the slot is empty or when the existing one's parent differs
		// from the target tile's parent.
		if (hintViews[position] == null || hintViews[position].getParent() != view.getParent())
			hintViews[position] = new HintView(getContext(), view);
		hintViews[position].setText(message);
		// The fiori_red resource is read as text and parsed by Color.parseColor, which throws
		// IllegalArgumentException if the text is not a recognised colour.
		hintViews[position].setHintBackgroundColor(Color.parseColor(ResourceUtil.getStringById(R.color
				.fiori_red)));
		hintViews[position].show();
	}

	/**
	 * The activity tile opens a new list fragment set to today and told to reset on create. The
	 * other tiles open shared instances from FragmentRegistry. The cr and kpi branches mirror the
	 * labels chosen in createHeadView.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.layout_activity)
		{
			ActivityListFragment fragment = new ActivityListFragment();
			fragment.setPendingDate(new Date());
			fragment.setResetOnCreate(true);
			openFragment(fragment);
		} else if (v.getId() == R.id.layout_opportunity)
		{
			openFragment(FragmentRegistry.opportunityListFragment);
		} else if (v.getId() == R.id.layout_quotation)
		{
			openFragment(FragmentRegistry.salesQuotationListFragment);
		} else if (v.getId() == R.id.layout_order)
		{
			openFragment(FragmentRegistry.salesOrderListFragment);
		}else if (v.getId() == R.id.layout_bp)
		{
			openFragment(FragmentRegistry.bpListFragment);
		}else if (v.getId() == R.id.layout_inventory)
		{
			openFragment(FragmentRegistry.itemListFragment);
		}else if (v.getId() == R.id.layout_cr)
		{
			if(VersionController.isSalesDeliveryEnabled()){
				openFragment(FragmentRegistry.deliveryListPagerFragment);
			}else{
				if (VersionController.isBpSeriesManualEnabled()) {
					openFragment(FragmentRegistry.crystalReportListFragment);
				} else {
					showSyncToCalendarDialog();
				}
			}

		}else if (v.getId() == R.id.layout_kpi)
		{
			if (VersionController.isSalesDeliveryEnabled()){
				openFragment(FragmentRegistry.invoiceListPagerFragment);
			}else{
				openFragment(FragmentRegistry.kpiFragment);
			}
		}
		else if (v.getId() == R.id.back_to_Top)
		{
			// Position 0 is the header, so this scrolls all the way to the tiles.
			getListView().smoothScrollToPosition(0);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		registerChangesReceiver();
		// On logout the reference cache is emptied, isLoaded is cleared and the collection is
		// emptied, so the next getData reloads the upcoming list from scratch.
		logoutReceiver  = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				ReferenceDataCache.clear();
				isLoaded = false;
				getListItemCollection().clear();
			}
		};
		BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(logoutReceiver, new IntentFilter("LOCAL_BROADCAST_LOGOUT"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// The item gets a custom action view, so taps reach the click listener set below rather
		// than onOptionsItemSelected.
		MenuItem item = menu.add(1, 1, 1, R.string.SYNC_TO_CALENDAR);
		TextView syncBtnView = new TextView(getActivity());
		syncBtnView.setPadding(0, 0, 60, 0);
		syncBtnView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_calendar_sync, 0, 0, 0);
		syncBtnView.setText(R.string.SYNC_TO_CALENDAR);
		syncBtnView.setTextColor(getResources().getColor(R.color.white_snow));
		item.setActionView(syncBtnView);
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		syncBtnView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// With manual BP series enabled the button starts calendar sync; otherwise it
				// opens online help even though its label reads sync to calendar.
				if (VersionController.isBpSeriesManualEnabled()) {
					showSyncToCalendarDialog();
				} else {
					openFragment(FragmentRegistry.onlineHelpFragment);
				}

			}
		});
	}

	@Override
	public void onDataAccessFailed(BusinessObject businessObject, Throwable t)
	{
		// A no-data failure on the counts load is dropped silently; every other failure goes to
		// the base class.
		if ((t instanceof GreenDaoNoDataException) && (businessObject instanceof AllBOCount)) return;
		super.onDataAccessFailed(businessObject, t);

	}

	@Override
	public void onDataAccessSuccess(BusinessObject businessObject)
	{
		super.onDataAccessSuccess(businessObject);
		// Both activity lists share a class, so they are told apart by identity; counts and
		// add-ons are matched by type.
		if (businessObject == upcomingActivityList)
		{
			// For each day key in the range, that day's activities are taken from the sorted list
			// and appended as a section.
			ActivityDateKey[] dateRange = ActivityDateRange.createDayRange(upcomingActivityList.getStartDateTime(),
					upcomingActivityList.getEndDateTime());
			int daysAhead = dateRange.length;
			for (int i = 0; i < daysAhead; i++)
			{
				ActivityDateKey dateKey = dateRange[i];
				ArrayList<Activity> list = upcomingActivityList.getSortedActivityList().getActivitiesOnDate(dateKey.getDate());
				addActivitySection(dateKey, list);
			}
			customizedAdapter.notifyDataSetChanged();
			allBOCount.get(getDataAccessListener());
		}else if ((businessObject instanceof AllBOCount)) {
			formatCounts(businessObject);
			// Badge strings are formatted before the object is serialized, so listeners of
			// "AllBOCount-changes" receive the same text shown here, plus the zeroed numbers when
			// offline.
			final Intent statIntent = new Intent("AllBOCount-changes");
			final Bundle extras = new Bundle();
			AllBOCount msg = (AllBOCount) businessObject;
			extras.putSerializable("AllBOCount",(AllBOCount) businessObject);
			statIntent.putExtras(extras);
			BroadcastHelper.getInstance(SalesApplication.getInstance()).sendBroadcast(statIntent);
			showCounts(msg);
		}else if (businessObject == calendarActivityList) {
			calendarSyncHelper.syncToCalendar(calendarActivityList);
		}else if ((businessObject instanceof AddOnList)) {
			// Add-ons are rebroadcast as "AddOns-changes" for other screens; this fragment
			// displays nothing from them.
			final Intent statIntent = new Intent("AddOns-changes");
			final Bundle extras = new Bundle();
			extras.putSerializable("AddOns",(AddOnList) businessObject);
			statIntent.putExtras(extras);
			BroadcastHelper.getInstance(SalesApplication.getInstance()).sendBroadcast(statIntent);
		}
	}

	/**
	 * Delivery and invoice badges sit on the cr and kpi tiles, and only in sales-delivery mode,
	 * where those tiles show deliveries and invoices.
	 */
	private void showCounts(AllBOCount businessObject) {
		if (StringUtils.isPositive(businessObject.ActivityCount)){
			showHint(0, businessObject.ActivityCountString, iconActivity);
		} else{
			hideHint(0);
		}
		if (StringUtils.isPositive(businessObject.OpportunityCount)){
			showHint(1, businessObject.OpportunityCountString, iconOpportunity);
		} else{
			hideHint(1);
		}
		if (StringUtils.isPositive(businessObject.QuotationCount)){
			showHint(2, businessObject.QuotationCountString, iconQuotation);
		} else{
			hideHint(2);
		}
		if (StringUtils.isPositive(businessObject.OrderCount)){
			showHint(3, businessObject.OrderCountString, iconOrder);
		} else
		{
			hideHint(3);
		}
		if (VersionController.isSalesDeliveryEnabled()){
			if (StringUtils.isPositive(businessObject.DeliveryCount)){
				showHint(4, businessObject.DeliveryCountString, iconCr);
			} else{
				hideHint(4);
			}
			if (StringUtils.isPositive(businessObject.InvoiceCount)){
				showHint(5, businessObject.InvoiceCountString, iconKpi);
			} else{
				hideHint(5);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Clearing the shared instance first means getInstance never returns a destroyed fragment.
		// Both receivers are then removed to match their registration in onCreate.
		sInstance = null;
		unregisterChangesReceiver();
		BroadcastHelper.getInstance(SalesApplication.getInstance()).unregisterReceiver(logoutReceiver);
		super.onDestroy();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// Position 0 is the header view and maps to no activity. Other positions shift down by one
		// into activityItems.
		if (position == 0) return;
		super.onListItemClick(l, v, position, id);
		if (l.getId() == android.R.id.list)
		{
			Bundle bundle = new Bundle();
			ActivityDecorator itemData = (ActivityDecorator) activityItems.getItem(position - 1);
			// The detail screen receives the activity's key under "ActivityCode".
			bundle.putString("ActivityCode", itemData.getData().getKeyValue());
			openFragment(B1ActivityDetailFragment.class, bundle);
		}
	}

	@Override
	protected void setListDivider(ListView listView) {
		listView.setDivider(null);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		// The custom action bar and title are set again on every resume. actionBar must be
		// assigned before disableShowHideAnimation uses it.
		actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar);
		TextView actionbar_title = (TextView) actionBar.getCustomView().findViewById(R.id.actionbar_title);
		actionbar_title.setText(AppContext.getInstance().getAppStrings().getAppNameResId());
		disableShowHideAnimation();
		// getData runs on every resume; only the upcoming list is skipped once loaded.
		getData();

		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
								 int totalItemCount) {
				// The back-to-top button appears once the first visible position passes 0, meaning
				// the header has scrolled away.
				backToTopButton.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
	}

	@Override
	protected void refresh()
	{
		super.refresh();
		// Clearing isLoaded after super.refresh makes getData reload the upcoming list even when
		// items are present.
		isLoaded = false;
		getData();
	}

	/**
	 * Start is 15 days before today at midnight, and end is 31 days after that. For example, day D
	 * gives D-15 00:00 to D+16 00:00.
	 */
	protected void setCalendarDateRange() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_MONTH, -15);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.clear(Calendar.HOUR);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);  //makes sure the time part of Date is 0

		Date start = calendar.getTime();

		calendar.add(Calendar.DAY_OF_MONTH, 31);

		Date end = calendar.getTime();

		calendarActivityList.setStartDateTime(start);
		calendarActivityList.setEndDateTime(end);
	}
}
