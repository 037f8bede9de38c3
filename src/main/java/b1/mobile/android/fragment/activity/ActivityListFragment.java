/*
 * Shows the activities in a date range as a list grouped by day, with a month title, previous/next
 * month buttons and a pop-up calendar. onCreate builds the ActivityList from a builder taken from
 * the arguments, or for the current month if none is given. refresh clears everything and reloads,
 * and onDataAccessSuccess rebuilds the day sections through populateList. pendingDate carries a
 * day the user wants to see across a reload: a day outside the loaded range moves the range to
 * that month, and the list scrolls to the day once the new data arrives. The search keyword and
 * the range both live on activityList, and changing either one triggers refresh.
 */
package b1.mobile.android.fragment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.ActivityDateKey;
import b1.mobile.mbo.activity.ActivityList;
import b1.mobile.mbo.activity.ActivityListBuilder;
import b1.mobile.mbo.common.Filter;
import b1.mobile.mbo.common.YearMonth;
import app.mobile.util.CollectionUtils;
import app.mobile.util.DateUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import app.mobile.util.SearchMenu;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.dao.DataAccessListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@DynamicTitle(static_res = R.string.ACTIVITIES)
public class ActivityListFragment extends DataAccessListFragment2 {
  /**
   * Holds the range, search keyword, page index and loaded results that the navigation buttons,
   * calendar and search all change.
   */
  protected ActivityList activityList = null;
  protected ActivityIndexedListItemCollection itemCollection = null;
  protected GenericListAdapter listAdapter = null;
  /**
   * Set when a chosen day needs a reload first, or through setPendingDate; cleared once the scroll
   * has been scheduled or done.
   */
  private Date pendingDate = null;
  protected ActivityListBuilder activityListBuilder = null;
  private CalendarPresenter calendarPresenter;

  private BroadcastReceiver activityReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {

      resetLoaded();
    }
  };

  SearchMenu.SearchKeyword searchKeyword = new SearchMenu.SearchKeyword() {
    @Override
    public String getTitle() {
      return "";
    }

    @Override
    public void updateKeyword(String keyword) {
      super.updateKeyword(keyword);

      // Reloads only when the keyword really changes, so the same text entered again causes no new
      // fetch.
      if (!activityList.getSearchKeywords().equals(keyword)) {
        activityList.setSearchKeywords(keyword);

        refresh();
      }
    }
  };

  public ActivityListFragment() {
    super();

    // Counting is off, so these headers show only the date and never set up the map icon.
    itemCollection = new ActivityIndexedListItemCollection(false);
    itemCollection.addViewType(R.layout.activity_list_item);
    itemCollection.addViewType(ActivityIndexedListItemCollection.ActivityIndexedListSectionHeader.LAYOUT);
    listAdapter = new GenericListAdapter(itemCollection);

  }

  private void populateList() {
    itemCollection.clear();

    // If the range yields no days, sections come instead from the dates present in the sorted
    // results.
    ActivityDateKey[] keyList = buildDateKeys(activityList.getStartDateTime(), activityList.getEndDateTime());
    if (keyList.length == 0) {
      for (Date key : (ArrayList<Date>) activityList.getSortedActivityList().getDates()) {
        ArrayList<Activity> list = activityList.getSortedActivityList().getActivitiesOnDate(key);
        ActivityDateKey dateKey = new ActivityDateKey(key);
        addSection(dateKey, list);
      }
    } else {
      for (int i = 0; i < keyList.length; i++) {
        ActivityDateKey dateKey = keyList[i];
        ArrayList<Activity> list = activityList.getSortedActivityList().getActivitiesOnDate(dateKey.getDate());
        addSection(dateKey, list);
      }
    }
    // Setting the adapter again resets the list's scroll position, which is why loadMore and
    // pendingDate restore it afterwards.
    setListAdapter(listAdapter);
    setListShown(true);
  }

  /**
   * Makes one key per day, start and end days included, each truncated to midnight: for example,
   * start 30 March and end 1 April give 30 March, 31 March and 1 April. A start after the end
   * gives an empty array.
   */
  private static ActivityDateKey[] buildDateKeys(Date startDate, Date endDate) {
    List<ActivityDateKey> keys = new LinkedList<ActivityDateKey>();

    while (DateUtils.compareDates(startDate, endDate) <= 0) {
      Date adjustedStart = DateUtils.truncateToDay(startDate);
      keys.add(new ActivityDateKey(adjustedStart));

      startDate = DateUtils.addToDate(startDate, Calendar.DATE, 1);
    }

    return keys.toArray(new ActivityDateKey[0]);

  }

  /**
   * Toggles the calendar; on close the title goes back to the loaded range's month, since browsing
   * the calendar changed it.
   */
  private void showCalendar() {
    if (!isCalendarVisible()) {
      LinearLayout layout = addCalendarLayout();
      // A new grid is created on each open and set to the month where the loaded range starts.
      calendarPresenter.setCalendar(new CalendarGrid(getActivity(), layout));
      calendarPresenter.setDate(YearMonth.fromDate(activityList.getStartDateTime()));
    } else {
      updateMonthTitle(activityList.getStartDateTime());
      removeCalendar();
    }
  }

  private boolean isCalendarVisible() {
    // The calendar counts as open while its view is attached to the window; removeCalendar
    // detaches it instead of hiding it.
    return getActivity().findViewById(R.id.myCalendarLayout) != null;
  }

  private void removeCalendar() {
    View calendarView = getActivity().findViewById(R.id.myCalendarLayout);
    if (calendarView != null) {
      ViewGroup parent = ((ViewGroup) calendarView.getParent());
      parent.removeView(calendarView);
    }
  }

  private void scrollToDate(final Date date) {
    if (date == null) return;
    // Finds the first activity row dated on or after this day; for example, a day with no
    // activities scrolls to the next day that has some.
    final Date monthStartDate = DateUtils.truncateToDay(date);
    ActivityDecorator decorator = (ActivityDecorator) itemCollection.getFirstByPredicate(new Filter() {
      @Override
      public boolean accept(Object item) {
        if (item != null && item instanceof ActivityDecorator) {
          ActivityDecorator dd = (ActivityDecorator) item;
          try {
            Date itemStartDate = dd.getIndexKey().getDate();
            int rc = DateUtils.compareDatesOptionalDay(monthStartDate, itemStartDate, true);
            if (rc <= 0) {
              return true;
            }
          } catch (Exception ex) {
            // NOP
          }
        }
        return false;
      }
    });
    if (decorator != null) {
      int pos = itemCollection.indexOf(decorator);
      // Rows are added in date order, so the matched row opens its section and pos - 1 is that
      // section's header.
      if (pos > 0) {
        // scroll up position with header for previous date
        getListView().setSelection(pos - 1);
      }
    }
  }

  private void updateMonthTitle(Date value) {
    TextView monthView = (TextView) getActivity().findViewById(R.id.month_year);
    // A null date falls back to today.
    if (value == null) {
      value = new Date();
    }
    if (monthView != null && monthView.getVisibility() == View.VISIBLE) {
      monthView.setText(DateUtils.monthYearFormat.format(value));
    }
  }

  private LinearLayout addCalendarLayout() {
    LayoutInflater inflater = getActivity().getLayoutInflater();
    View calendarView = inflater.inflate(R.layout.calendar_layout, null);
    FrameLayout layout = (FrameLayout) getActivity().findViewById(R.id.calendarFrameLayout);
    // The calendar fills the frame, and a click on its background calls showCalendar, which closes
    // it because it is open.
    layout.addView(calendarView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    calendarView.setVisibility(View.VISIBLE);
    calendarView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showCalendar();
      }
    });
    return (LinearLayout) calendarView;
  }

  private void addSection(ActivityDateKey sectKey, ArrayList<Activity> list) {
    // Days without activities get no header.
    if (!CollectionUtils.isEmpty(list)) {
      itemCollection.addSectionHeader(sectKey);

      final int size = list.size();
      for (int i = 0; i < size; i++) {
        Activity act = list.get(i);
        // Each row carries its section's date key, and scrollToDate reads that key back through
        // getIndexKey.
        ActivityDecorator decorator = new ActivityDecorator(sectKey, act);
        decorator.setVisible(true);
        itemCollection.addToList(decorator);
      }
    }
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_b1activitylist, null);
    // One-shot flag: the keyword is cleared, a reload starts, and the flag goes back to false.
    if (resetOnCreate) {
      activityList.keyword = "";
      refresh();
      resetOnCreate = !resetOnCreate;
    }
    return view;
  }

  @Override
  protected BaseAdapter getCustomizedListAdapter() {
    return listAdapter;
  }

  @Override
  protected void getData() {
    loadData(getDataAccessListener());
  }

  @Override
  protected IGenericListItemCollection getListItemCollection() {
    return itemCollection;
  }

  @Override
  protected SearchMenu.SearchKeyword getSearchInterface() {
    return searchKeyword;
  }

  @Override
  protected boolean isPaging() {
    return true;
  }

  @Override
  protected boolean isSupportRefresh() {
    return true;
  }

  @Override
  protected boolean isSupportSearch() {
    return true;
  }

  protected void loadData(DataAccessListener listener) {
    activityList.get(listener);
  }

  @Override
  protected void loadMore() {
    super.loadMore();

    // The page index moves forward before the fetch so the request asks for the next page; refresh
    // resets it to 0.
    activityList.pageIndex++;
    final DataAccessListener listener = getDataAccessListener();
    // Taken before the fetch because populateList sets the adapter again; the scroll position is
    // then restored once the load succeeds.
    final int lastVisible = getListView().getLastVisiblePosition();

    // Every callback is forwarded unchanged; only success adds restoring the scroll position.
    loadData(new DataAccessListener() {
      @Override
      public void onPostDataAccess() {
        listener.onPostDataAccess();
      }

      @Override
      public void onPreDataAccess() {
        listener.onPreDataAccess();
      }

      @Override
      public void onPostDataAccess(BusinessObject bo) {
        listener.onPostDataAccess(bo);
      }

      @Override
      public void onPreDataAccess(BusinessObject bo) {
        listener.onPreDataAccess(bo);
      }

      @Override
      public void onDataAccessFailed(BusinessObject bo, Throwable error) {
        listener.onDataAccessFailed(bo, error);
      }

      @Override
      public void onDataAccessSuccess(BusinessObject bo) {
        listener.onDataAccessSuccess(bo);
        try {
          // Failures are ignored, so a lost scroll position never breaks a successful load.
          getListView().setSelection(lastVisible);
        } catch (Exception ex) {
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (null != getArguments() && null != getArguments().getSerializable("ActivityListBuilder")) {
      activityListBuilder = (ActivityListBuilder) getArguments().getSerializable("ActivityListBuilder");
    }
    // Default range is the current month: on 17 May, c1 becomes 1 May 00:00 and c2 becomes 1 June
    // minus one day, so 31 May 00:00.
    if (activityListBuilder == null) {
      Calendar c1 = Calendar.getInstance();
      c1.setTime(new Date());
      c1.clear(Calendar.HOUR);
      // HOUR, HOUR_OF_DAY and AM_PM are all cleared so that no field brings the time back.
      c1.clear(Calendar.HOUR_OF_DAY);
      c1.clear(Calendar.AM_PM);
      c1.clear(Calendar.MINUTE);
      c1.clear(Calendar.SECOND);
      c1.clear(Calendar.MILLISECOND);
      c1.set(Calendar.DAY_OF_MONTH, 1);
      // Cloned so that moving c2 leaves the start date unchanged.
      Calendar c2 = (Calendar) c1.clone();
      c2.add(Calendar.MONTH, 1);
      c2.add(Calendar.DATE, -1);
      activityListBuilder = new ActivityListBuilder(c1.getTime(), c2.getTime());
    }
    activityList = activityListBuilder.build();

    calendarPresenter = new CalendarPresenter(activityListBuilder);
    calendarPresenter.setOnDayClickListener(new CalendarGrid.OnDayClickListener() {
      @Override
      public void onDayClick(Calendar cal, View view) {
        if (ActivityListFragment.this.isCalendarVisible()) {
          removeCalendar();
        }
        // A day outside the loaded range switches the range to that day's month and reloads; the
        // scroll waits in pendingDate until the data arrives.
        if (!DateUtils.isBetween(activityList.getStartDateTime(), activityList.getEndDateTime(), cal.getTime())) {
          // load new pages first
          pendingDate = cal.getTime();
          YearMonth ym = YearMonth.fromDate(cal.getTime());

          activityList.setStartDateTime(ym.getFirstDay());
          activityList.setEndDateTime(ym.getFirstDayAdjusted());
          refresh();
        } else {
          scrollToDate(cal.getTime());
          pendingDate = null;
        }
      }
    });

    // Registered on the application-wide manager for the fragment's whole life and unregistered in
    // onDestroy; each "activity-changes" broadcast calls resetLoaded.
    LocalBroadcastManager.getInstance(SalesApplication.getInstance()).registerReceiver(activityReceiver, new IntentFilter("activity-changes"));

  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The add button appears only when the builder has a template activity.
    if (activityListBuilder.getActivityTemplate() != null) {
      MenuItem addItem = menu.add(Menu.FIRST, 1, 1, R.string.COMMON_ADD);
      addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
      addItem.setIcon(R.drawable.icon_add);
      addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
          if (NetworkUtils.isNetworkConnected()) {
            openCreateFragment();
          } else {
            Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG).show();
          }
          return false;
        }
      });
    }
  }

  @Override
  public void onDataAccessSuccess(BusinessObject bo) {
    super.onDataAccessSuccess(bo);

    // Reacts only to this fragment's own list; other business objects are ignored.
    if (activityList == bo) {
      populateList();

      // Each successful load of the list turns off the load-more state.
      if (hasMore()) {
        setHasMore(false);
      }

      if (pendingDate != null) {
        // Cloned and posted so the scroll runs after the new adapter has been set; pendingDate is
        // cleared right away, so the same scroll is never queued twice.
        final Date scrollDate = (Date) pendingDate.clone();
        new Handler().post(new Runnable() {
          @Override
          public void run() {

            scrollToDate(scrollDate);
          }
        });

        pendingDate = null;
      }
    }
  }

  @Override
  public void onDestroy() {
    LocalBroadcastManager.getInstance(SalesApplication.getInstance()).unregisterReceiver(activityReceiver);
    super.onDestroy();
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);

    // show activity details
    Bundle bundle = new Bundle();
    // Reads the business key of the tapped activity and passes it to the detail fragment under
    // "ActivityCode".
    bundle.putString("ActivityCode", ((ActivityDecorator) itemCollection.getItem(position)).getData().getKeyValue());
    openFragment(B1ActivityDetailFragment.class, bundle);
  }

  protected void openCreateFragment() {
    B1ActivityEditFragment fragment = new B1ActivityEditFragment();
    // clone the template
    fragment.setB1Activity(B1ActivityBiz.cloneActivity(activityListBuilder.getActivityTemplate()));
    fragment.setMode(B1ActivityEditFragment.Mode.create);
    openFragment(fragment);
  }

  @Override
  public void onResume() {
    super.onResume();
    // If the pending day is in range and data is loaded, the list scrolls to it. If it is in range
    // but nothing is loaded yet, it stays pending for onDataAccessSuccess. If it is out of range,
    // the range moves to that month and the data reloads.
    if (pendingDate != null && DateUtils.isBetween(activityList.getStartDateTime(), activityList.getEndDateTime(), pendingDate)) {
      if (activityList.size() > 0) {
        final Date scrollDate = (Date) pendingDate.clone();
        new Handler().post(new Runnable() {
          @Override
          public void run() {
            scrollToDate(scrollDate);
          }
        });
        pendingDate = null;
      }
    } else if (pendingDate != null) {
      Date adjustedDate = DateUtils.getMonthStartOf(pendingDate);
      activityList.setStartDateTime(adjustedDate);
      // The end date here is the first day of the next month: for example, a pending day of 10
      // June gives 1 June to 1 July.
      Date endDate = DateUtils.addToDate(adjustedDate, Calendar.MONTH, 1);
      activityList.setEndDateTime(endDate);

      refresh();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final TextView mYear = (TextView) getActivity().findViewById(R.id.month_year);
    // With no start date there is no month to show, so the calendar frame is hidden.
    if (activityList.getStartDateTime() != null) {
      updateMonthTitle(activityList.getStartDateTime());
    } else {
      getActivity().findViewById(R.id.calendarFrameLayout).setVisibility(View.GONE);
    }

    // Listeners for the calendar navigation button
    getActivity().findViewById(R.id.previous).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isCalendarVisible()) {
          // While the calendar is open, the buttons page only the calendar; the list's range stays
          // the same until a day is chosen.
          calendarPresenter.previousMonth();
          updateMonthTitle(calendarPresenter.getCurrentDate().getFirstDay());
        } else {
          if (activityList.getStartDateTime() != null) {
            activityList.setStartDateTime(DateUtils.addToDate(activityList.getStartDateTime(), Calendar.MONTH, -1));
          }
          if (activityList.getEndDateTime() != null) {
            Date adjustedData = DateUtils.addToDate(activityList.getEndDateTime(), Calendar.MONTH, -1);
            // The end date is snapped to the month's end because moving a month can shorten it: 31
            // May goes back to 30 April, while 30 April forward becomes 30 May, which is then
            // snapped to 31 May.
            activityList.setEndDateTime(DateUtils.getMonthEndOf(adjustedData));
          }
          refresh();
        }
      }
    });
    getActivity().findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isCalendarVisible()) {
          calendarPresenter.nextMonth();
          updateMonthTitle(calendarPresenter.getCurrentDate().getFirstDay());
        } else {
          if (activityList.getStartDateTime() != null) {
            activityList.setStartDateTime(DateUtils.addToDate(activityList.getStartDateTime(), Calendar.MONTH, 1));
          }
          if (activityList.getEndDateTime() != null) {
            Date adjustedData = DateUtils.addToDate(activityList.getEndDateTime(), Calendar.MONTH, 1);
            activityList.setEndDateTime(DateUtils.getMonthEndOf(adjustedData));
          }
          refresh();
        }
      }
    });
    mYear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showCalendar();
      }
    });
  }

  @Override
  protected void refresh() {
    super.refresh();

    // Clears the old results, resets paging and clears the rows before fetching, so old rows never
    // mix with the new range.
    activityList.clearList();
    activityList.pageIndex = 0;
    updateMonthTitle(activityList.getStartDateTime());

    itemCollection.clear();
    getData();
  }

  @Override
  protected void setListDivider(ListView listView) {
    listView.setDivider(null);
  }

  /**
   * The date is used on the next onResume or successful load.
   */
  public void setPendingDate(Date date) {
    pendingDate = date;
  }

  private boolean resetOnCreate = false;

  /**
   * Read once in createView, which clears the keyword and reloads when this is true.
   */
  public void setResetOnCreate(boolean rc) {
    this.resetOnCreate = rc;
  }
}
