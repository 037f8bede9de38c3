/*
 * Shows an activity's check-ins grouped by the user who handled them, as an expandable list with
 * one header row per user and at most one visible check-in line under it. getData reads the
 * "CheckIns" argument, sorts and groups it into checkInUserList with the current user's group
 * first, then reports success and completion to the data access listener. onDataAccessSuccess
 * loads checkInUserList into listAdapter, and onUserDecoratorChanged toggles a header's section.
 * Tapping a line whose check-in is valid asks for map access and then opens a map of that user's
 * check-ins.
 */
package b1.mobile.android.fragment.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.googlemap.GoogleMapFragment;
import app.mobile.android.widget.ExpandableListWidget;
import b1.mobile.android.widget.base.ExpandListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.activity.ActivityCheckIn;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;
import b1.mobile.mbo.base.BusinessObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Check in enhancement fragment
 */
@DynamicTitle(static_res = R.string.CHECK_IN)
public class CheckInGroupListFragment extends DataAccessListFragment2
    implements CheckInUserDecorator.UserDecoratorListener {

  // ------------------------------
  // Classes
  // ------------------------------
  public class ActivityCheckInUser extends BaseBusinessObject {
    /**
     * Holds one user's check-ins in the order groupCheckIns hands them over, which is the sorted
     * order.
     */
    public ArrayList<ActivityCheckIn> checkIns = new ArrayList<ActivityCheckIn>();
    public String userDisplay;

    public ActivityCheckInUser(Long activityUser, ArrayList<ActivityCheckIn> aList) {
      userDisplay = UserList.getInstance().getUserDisplayByKey(activityUser);
      // The elements are copied into this object's own list because groupCheckIns clears and
      // reuses its remaining list after building each user.
      checkIns.addAll(aList);
    }

    /**
     * If an activity user has a valid check-in record
     */
    public boolean hasCheckedIn() {
      // Only the first entry is checked: the one the sort put first, or the empty entry added for
      // a current user who has no check-ins.
      return checkIns.get(0).checkValid();
    }
  }

  public class ActivityCheckInUserList extends BaseBusinessObjectList<ActivityCheckInUser> {

  }

  // ------------------------------
  // Variables
  // ------------------------------

  private ActivityCheckInUserList checkInUserList = new ActivityCheckInUserList();
  /**
   * Groups are ActivityCheckInUser objects and children are their ActivityCheckIn entries; the
   * overrides below supply the decorators, view types and keys for both levels.
   */
  private ExpandableListWidget listAdapter = new ExpandableListWidget(null, null, null) {

    @Override
    protected List getChildObjects(BaseBusinessObject object) {
      return getUserCheckIns((ActivityCheckInUser) object);
    }

    protected CheckInUserDecorator createUserDecorator(ActivityCheckInUser object,
        int section) {
      CheckInUserDecorator decorator =
          new CheckInUserDecorator(object, CheckInGroupListFragment.this, section);
      decorator.setTitleGroupItemTitle();

      return decorator;
    }

    protected CheckInUserLineDecorator createLineDecorator(ActivityCheckIn object, int section,
        int row) {
      return new CheckInUserLineDecorator(object, section, row);
    }

    protected String getUserDisplay(ActivityCheckInUser object) {
      return object.userDisplay;
    }

    protected List getUserCheckIns(ActivityCheckInUser object) {
      return object.checkIns;
    }

    @Override
    protected ExpandListItem createGroupItem(BaseBusinessObject object, int section) {
      return createUserDecorator((CheckInGroupListFragment.ActivityCheckInUser) object, section);
    }

    @Override
    protected ExpandListItem createChildItem(BaseBusinessObject object, int section, int row) {
      return createLineDecorator((ActivityCheckIn) object, section, row);
    }

    @Override
    protected int getListItemViewType(ExpandListItem listItem) {
      // Type 0 is a user header and type 1 is a check-in line; this must agree with
      // getListViewTypeCount returning 2.
      return (listItem instanceof CheckInUserDecorator) ? 0 : 1;
    }

    @Override
    protected int getListViewTypeCount() {
      return 2;
    }

    @Override
    protected int getVisibleChildCount() {
      // there will be only one line allowed to display
      return 1;
    }

    // Groups are matched by the user's display string rather than by the numeric user key.
    @Override
    protected String getObjectKey(BaseBusinessObject object) {
      return getUserDisplay((CheckInGroupListFragment.ActivityCheckInUser) object);
    }
  };

  /**
   * Built once when the fragment is constructed, by inserting the check-in label into the
   * ALLOW_MAP_ACCESS format string.
   */
  private final String allowMapAccessMessage = String
      .format(ResourceUtil.getStringById(R.string.ALLOW_MAP_ACCESS),
          ResourceUtil.getStringById(R.string.CHECK_IN));

  // ------------------------------
  // Member functions
  // ------------------------------
  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_check_in_enhancement_list, null);
  }

  @Override
  public void onUserDecoratorChanged(CheckInUserDecorator decorator) {
    // A null decorator is ignored. After toggling, the adapter is set again so the ListView
    // rebuilds its rows for the new expansion state.
    if (decorator != null) {
      listAdapter.toggleExpanded(decorator.getSection());
      setListAdapter(listAdapter.getAdapter());
    }
  }

  @Override
  protected BaseAdapter getCustomizedListAdapter() {
    return listAdapter.getAdapter();
  }

  @Override
  protected void getData() {
    // Without arguments or a "CheckIns" entry the list stays empty, yet success and completion are
    // still reported.
    if (getArguments() != null) {
      Serializable extras = getArguments().getSerializable("CheckIns");
      if (extras != null) {
        // The caller only opens this fragment with a non-empty list, which groupCheckIns relies on
        // when it reads element 0.
        groupCheckIns((ArrayList) extras);
      }
    }
    getDataAccessListener().onDataAccessSuccess(checkInUserList);
    getDataAccessListener().onPostDataAccess();
    // no data access needed
  }

  @Override
  protected IGenericListItemCollection getListItemCollection() {
    return listAdapter.getItems();
  }

  @Override
  protected boolean isSupportRefresh() {
    return false;
  }

  @Override
  public void onDataAccessSuccess(BusinessObject data) {
    // The data argument only goes to the base class; the adapter is filled from checkInUserList,
    // which getData has already built.
    super.onDataAccessSuccess(data);
    listAdapter.addItems(checkInUserList);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    ExpandListItem listItem =
        (ExpandListItem) listAdapter.getListItem(position);
    // Header rows fall through here; their expansion goes through onUserDecoratorChanged instead.
    if (listItem instanceof CheckInUserLineDecorator) {
      final CheckInUserLineDecorator decorator = (CheckInUserLineDecorator) listItem;
      // only accessible if the activity is locatable
      if (decorator.getData().checkValid()) {
        GoogleMapFragment.showAllowMapAccessDialog((BaseActivity) getActivity(),
            allowMapAccessMessage, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            openMapForUser(decorator, dialog, which);
          }
        }, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            onMapAccessDenied(dialog, which);
          }
        });
      }
    }
  }

  @Override
  public void onPostDataAccess() {
    super.onPostDataAccess();
    // Tells the adapter its data changed so the added groups get drawn.
    listAdapter.getAdapter().notifyDataSetChanged();
  }

  /**
   * Splits the sorted list into per-user groups by watching where handledBy changes between
   * consecutive entries; the current user's entries are collected apart and their group goes to
   * index 0. Example with current user 5 and sorted handledBy values 7, 7, 5, 9: both 7s go to
   * remaining, 5 goes to currentUser, then 9 differs from the previous 5 while remaining is
   * non-empty, so group 7 is emitted and 9 starts a new remaining; the tail emits group 9, giving
   * groups 5, 7, 9.
   */
  private void groupCheckIns(ArrayList aCheckInList) {
    ArrayList<ActivityCheckIn> remaining =
        new ArrayList<ActivityCheckIn>();
    ArrayList<ActivityCheckIn> currentUser =
        new ArrayList<ActivityCheckIn>();
    // sort by handledByName -> date (latest at the top) -> lineNumber
    aCheckInList = sortCheckIns(aCheckInList);
    // set default value
    ActivityCheckIn lastCheckIn =
        (ActivityCheckIn) aCheckInList.get(0);
    Long currentUserKey = UserList.getInstance().getCurrentUserKey();
    if (currentUserKey == null) {
      // With no current user key, -1 is used, so the current user's group is still created with
      // that key.
      currentUserKey = new Long(-1);
    }
    for (ActivityCheckIn checkIn : (ArrayList<ActivityCheckIn>) aCheckInList) {
      // gather current user's check-ins at first
      if (checkIn.handledBy.longValue() == currentUserKey.longValue()) {
        currentUser.add(checkIn);
      } else {
        // A group boundary needs both a change of handledBy from the previous entry and something
        // gathered; the previous entry may belong to the current user, as with 5 in the example
        // above.
        if (checkIn.handledBy.longValue() != lastCheckIn.handledBy.longValue()
            && remaining.size() > 0) {
          // create a checkinuser object
          final ActivityCheckInUser checkInUser =
              new ActivityCheckInUser(remaining.get(0).handledBy, remaining);
          // add to list
          checkInUserList.add(checkInUser);
          // clear
          remaining.clear();
        }
        // gather the rest
        remaining.add(checkIn);
      }
      lastCheckIn = checkIn;
    }

    // if remaining
    if (remaining.size() > 0) {
      // Flushes the last group, since the loop only emits a group when a different user follows
      // it.
      final ActivityCheckInUser checkInUser =
          new ActivityCheckInUser(((ActivityCheckIn) remaining.get(0)).handledBy,
              remaining);
      checkInUserList.add(checkInUser);
    }
    // current user
    ActivityCheckInUser current = null;
    // The current user's group is created in both branches and inserted at index 0, so it is
    // always section 0 of the list.
    if (currentUser.size() > 0) {
      current = new ActivityCheckInUser(currentUserKey, currentUser);
    } else {
      // store an empty check-in so we can go there to do check-in
      currentUser.add(new ActivityCheckIn());
      current = new ActivityCheckInUser(currentUserKey, currentUser);
    }
    // put at the very beginning
    checkInUserList.add(0, current);
  }

  /**
   * Reads the tapped line's group and check-in back from the adapter by section and row, then
   * opens the map with all of that user's check-ins plus the selected one. The title is the
   * display string followed by the count, so three check-ins give "<display> (3)".
   */
  private void openMapForUser(CheckInUserLineDecorator decorator, DialogInterface dialog, int which) {
    // open map for the activity
    final ActivityCheckInUser activityCheckInUser = (ActivityCheckInUser) listAdapter
        .getGroupItem(decorator.getSection()).getData();
    // get selected line
    final ActivityCheckIn selected = (ActivityCheckIn) listAdapter
        .getChildItem(decorator.getSection(), decorator.getRow()).getData();
    // create fragment
    String title =
        String.format("%s (%s)", activityCheckInUser.userDisplay,
            activityCheckInUser.checkIns.size());
    GoogleMapFragment frag =
        CheckInGroupMapFragment.newInstance(activityCheckInUser.checkIns, selected, title);
    openFragment(frag);
  }

  private static void onMapAccessDenied(DialogInterface dialog, int which) {
    // ignored
  }

  /**
   * Sort CheckIn by handledByName + date + lineNumber
   */
  private ArrayList sortCheckIns(ArrayList checkInList) {
    // Orders by handledByName ascending, then by date-time descending, then by lineNumber
    // ascending. For two entries with the same name and date-time, lineNumbers 2 and 1 come out as
    // 1 then 2; with the same name, the later date comes first whatever the lineNumber.
    final Comparator<ActivityCheckIn> comp =
        new Comparator<ActivityCheckIn>() {

          @Override
          public int compare(ActivityCheckIn first, ActivityCheckIn second) {
            int firstResult = first.handledByName.compareTo(second.handledByName);
            int secondResult = second.getDateTime().compareTo(first.getDateTime());
            int thirdResult =
                first.lineNumber.compareTo(second.lineNumber);

            if (firstResult == 0) {
              if (secondResult == 0) {
                return thirdResult;
              }
              return secondResult;
            }
            return firstResult;
          }
        };

    // Collections.sort reorders the given list in place, so the returned list is the caller's own
    // list.
    Collections.sort(checkInList, comp);
    return checkInList;
  }
}
