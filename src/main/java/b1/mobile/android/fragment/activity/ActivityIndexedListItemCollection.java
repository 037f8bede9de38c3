/*
 * Builds an indexed list in which date section headers group the activity rows that follow them.
 * Each header shows its date and, when the collection was created with counting on, the number of
 * activity rows up to the next non-activity item. With maps enabled, the header's icon opens a map
 * of the meetings that have an address. Headers are appended in display order through
 * addSectionHeader or addFirstSectionHeader, and each one also adds its date text to titleArray.
 * The filter helpers scan the backing list in order and return items cast to whatever type the
 * caller expects.
 */
package b1.mobile.android.fragment.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.module.HomeFragment;
import b1.mobile.android.widget.base.IGenericListItem;
import mobile.android.widget.indexedlist.IndexedListItem;
import mobile.android.widget.indexedlist.IndexedListItemCollection;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.ActivityDateKey;
import b1.mobile.mbo.common.Filter;
import b1.sales.mobile.android.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ActivityIndexedListItemCollection<T extends IndexedListItem> extends IndexedListItemCollection<T> {
  /**
   * Passed to every header this collection creates; when false, headers show only the date and
   * skip counting and map-icon setup.
   */
  private boolean bPutCountInHeader;

  public ActivityIndexedListItemCollection(boolean bPutCountInHeader)
  {
    super();
    this.bPutCountInHeader = bPutCountInHeader;
  }

  @Override
  public IndexedListSectionHeader getIndexedListSectionHeader(T key) {
    // The index key is cast to ActivityDateKey, so an item keyed by any other type fails here with
    // a ClassCastException.
    Comparable comparable = (Comparable) key.getIndexKey();
    return new ActivityIndexedListSectionHeader((ActivityDateKey) comparable, bPutCountInHeader);
  }

  public void addSectionHeader(ActivityDateKey activityDateKey) {
    ActivityIndexedListSectionHeader sectionHeader = new ActivityIndexedListSectionHeader(activityDateKey, bPutCountInHeader);
    // Each header adds exactly one title string, taken from the key's toString, so titleArray gets
    // one entry per header, in header order.
    getTitleArray().add(activityDateKey.toString());
    addToList((T) sectionHeader);
  }

  public void addFirstSectionHeader(ActivityDateKey activityDateKey)
  {
    ActivityIndexedListSectionHeader sectionHeader = new ActivityIndexedListSectionHeader(activityDateKey, bPutCountInHeader);
    // Same as addSectionHeader, except that the header is flagged as the first section before it
    // is added.
    sectionHeader.setFirstSection();
    getTitleArray().add(activityDateKey.toString());
    addToList((T) sectionHeader);
  }


  public static class ActivityIndexedListSectionHeader extends IndexedListItemCollection.IndexedListSectionHeader {
    public static final int LAYOUT = R.layout.b1activity_group_header_2;
    private boolean bPutCountInHeader;

    public ActivityIndexedListSectionHeader(ActivityDateKey data, boolean bPutCountInHeader) {
      super(data, LAYOUT);
      this.bPutCountInHeader = bPutCountInHeader;
    }

    public boolean isInteractive() {
      return false;
    }

    public Comparable getIndexKey() {
      return (Comparable) getData();
    }

    @Override
    public void prepareView(View view) {
      super.prepareView(view);
      TextView tv = (TextView) view.findViewById(R.id.listViewSectionHeader);
      // Filled by the counting loop below and captured by the icon's click listener, so the map
      // shows the meetings gathered during this bind; if counting is skipped, the list stays
      // empty.
      final ArrayList<Activity> activities = new ArrayList<Activity>();
      if (tv != null) {
        tv.setText(getData().toString());
      }
      TextView mapIcon = (TextView) view.findViewById(R.id.mapIcon_textview);
      if (VersionController.isMapEnabled()) {
        mapIcon.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            String.valueOf(v.getTag());
            Context context = v.getContext();
            String playService = B1ActivityBiz.getPlayServicesStatus(context);
            // The map opens only when the status string equals "SUCCESS"; any other status text is
            // passed to showActivityMessage instead.
            if (playService.equals("SUCCESS")) {
              int count = activities != null ? activities.size() : 0;
              // For example, a header for a date with three map-ready meetings gives "<date> (3)".
              String header = String.format("%s (%d)", getData().toString(), count);
              HomeFragment.getInstance().showActivityMap(activities, header);
            } else {
              HomeFragment.getInstance().showActivityMessage(playService);
            }
          }
        });
      }
      // Returning here leaves the map icon's visibility as it was.
      if (collectionWeakReference == null || !bPutCountInHeader) {
        // no collection reference or group count disabled, skip counting
        return;
      }

      int count = 0;
      int mapEnabledCount = 0;

      // Finds this header's position by identity with a linear scan over the whole collection,
      // repeated on every bind.
      for (int i = 0; i < collectionWeakReference.get().count(); i++) {
        if (collectionWeakReference.get().getItem(i) == this) {
          // count the activities following this header up to the next non-activity item
          for (int j = i + 1; j < collectionWeakReference.get().count(); j++) {
            IGenericListItem item = collectionWeakReference.get().getItem(j);
            // Counting stops at the first item that is not an ActivityDecorator, normally the next
            // header: header, A, B, header gives a count of 2.
            if (!(item instanceof ActivityDecorator)) {
              break;
            }
            if (VersionController.isMapEnabled()) {
              Activity activity = ((ActivityDecorator) item).getData();
              // Only meetings that have an address are collected for the map; every activity row
              // still adds to the count.
              if (B1ActivityBiz.isMeeting(activity) && !B1ActivityBiz.hasNoAddress(activity)) {
                mapEnabledCount += 1;
                activities.add(activity);
              }
            }
            count += 1;
          }
          tv.setText(String.format("%s (%d)", getData().toString(), count));
          mapIcon.setTag(getData().toString());
          // The map icon is shown only when at least one map-ready meeting follows this header.
          if (mapEnabledCount > 0) {
            mapIcon.setVisibility(View.VISIBLE);
          } else {
            mapIcon.setVisibility(View.GONE);
          }
          break;
        }
      }
    }
  }


  /**
   * A null filter returns every item; the cast to V is unchecked, so a wrong element type shows up
   * only where the caller uses the result.
   */
  public <V> List<V> filterByPredicate(Filter filter)
  {
    List<V> results = new LinkedList<V>();
    for (T item : list) {
      if (filter != null) {
        if (filter.accept(item)) {
          results.add((V)item);
        }
      } else {
        results.add((V) item);
      }
    }
    return results;
  }

  /**
   * Returns the first accepted item, or simply the first item when the filter is null; returns
   * null for an empty list or when nothing matches.
   */
  public <V> V getFirstByPredicate(Filter filter)
  {
    for (T item : list) {
      if (filter != null) {
        if (filter.accept(item)) {
          return (V)item;
        }
      } else {
        return (V)item;
      }
    }
    return null;
  }

  /**
   * Returns the collection's own list rather than a copy, so changes made by callers change the
   * collection's titles.
   */
  public List<String> getTitleArray() {
    return titleArray;
  }

}
