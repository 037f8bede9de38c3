/*
 * Keeps a per-month cache of the days that have activities, for a calendar, and reloads it from
 * the server. Each month is cached under its YearMonth key as a sorted set of day numbers. A
 * lookup first hands any cached set to the callback. It then reloads the previous, current and
 * next months in one request into this shared instance, rebuilds those three cache entries from
 * the activities' time slots and calls the callback again. A failed request leaves the cache
 * unchanged and calls no callback.
 */
package b1.mobile.mbo.activity;

import app.mobile.util.DateUtils;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.common.YearMonth;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;

import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

public class ActivityListForCalendar extends ActivityList {
    public interface DataCallback {
        void onDataLoaded(HashMap<Integer, SortedSet<Integer>> data);
    }

    private static ActivityListForCalendar sInstance = null;

    /**
     * Registers this list with its builder; the success handler later reads the fetched activities
     * from this same instance.
     */
    public ActivityListForCalendar() {
        super(new ActivityListBuilder(false));
        mBuilder.setActivityList(this);
    }

    /**
     * Retrieves the days with activities in the month of the given time.
     * <p>
     * Cached data of that month is passed to the callback at once; then the month and its previous and
     * next months are reloaded from the server, and the callback gets the reloaded data as well.
     */
    public void getDayListWithActivities(YearMonth time, DataCallback callback) {
        Integer key = time.toKey();

        if (isDataAvailable(key) && callback != null) {
            callback.onDataLoaded(getDataFromCache(key));
        }

        // A remote reload always follows, even on a cache hit, so the cache is refreshed while the
        // caller already shows the cached days, and the caller then shows the refreshed ones.
        loadDataFromRemote(key, callback);
    }

    public void getDayListWithActivities(Date date, DataCallback callback) {
        getDayListWithActivities(YearMonth.fromDate(date), callback);
    }

    /**
     * Adds an empty sorted set for each month not yet cached, so a reloaded month with no
     * activities still counts as available and yields an empty day set rather than no entry at
     * all.
     */
    private void addKeysToCache(Integer... keys) {
        for (Integer key : keys) {
            if (!isDataAvailable(key)) {
                mCachedData.put(key, new TreeSet<Integer>(getComparator()));
            }
        }
    }

    /**
     * Orders day numbers ascending and treats null as 0, e.g. compare(null, 5) returns -5.
     */
    private static Comparator<Integer> getComparator() {
        return new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return (lhs == null ? 0 : lhs) - (rhs == null ? 0 : rhs);
            }
        };
    }

    /**
     * Returns the first day of the month two months after the key, e.g. a March key gives 1 May,
     * so the range reaches through the whole following month.
     */
    private Date getEndDateForPrefetch(Integer key) {
        YearMonth endTime = YearMonth.fromKey(key);
        endTime.nextMonth();
        endTime.nextMonth();
        return endTime.getFirstDay();
    }

    /**
     * Lazily created shared instance; every caller shares its cache and its activity list
     * contents.
     */
    public static ActivityListForCalendar getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityListForCalendar();
        }
        return sInstance;
    }

    /**
     * Returns the first day of the month before the key, e.g. a March key gives 1 February.
     */
    private Date getStartDateForPrefetch(Integer key) {
        YearMonth endTime = YearMonth.fromKey(key);
        endTime.previousMonth();
        return endTime.getFirstDay();
    }

    private boolean isDataAvailable(Integer key) {
        return mCachedData.containsKey(key);
    }

    private Date keyToDate(Integer key) {
        return YearMonth.fromKey(key).getFirstDay();
    }

    private void loadDataFromRemote(final Integer key, final DataCallback callback) {
        // Emptying the list first means only activities of the new range are read back into the
        // cache.
        clear();
        setStartDateTime(getStartDateForPrefetch(key));
        setEndDateTime(getEndDateForPrefetch(key));

        get(new DataAccessListener() {
            @Override
            public void onDataAccessFailed(BusinessObject businessObject, Throwable throwable) {
            }

            @Override
            public void onDataAccessSuccess(BusinessObject businessObject) {
                // Clear target month and its previous and next month, these 3 months
                // have intersections with each other.
                removeKeysInCache(key, previousKey(key), nextKey(key));

                addKeysToCache(key, previousKey(key), nextKey(key));

                // The cache is filled over the same range the request used: from the first day of
                // the previous month up to the first day of the month after next.
                Date startDate = keyToDate(previousKey(key));
                Date endDate = keyToDate(nextKey(nextKey(key))); // end + 2
                // given start date and end date, this will generate plans that would be synced to multiple months.
                updateCacheByActivityList(ActivityListForCalendar.this, startDate, endDate);

                if (callback != null) {
                    callback.onDataLoaded(getDataFromCache(key));
                }
            }

            @Override
            public void onPostDataAccess() {

            }

            @Override
            public void onPostDataAccess(BusinessObject businessObject) {

            }

            @Override
            public void onPreDataAccess() {

            }

            @Override
            public void onPreDataAccess(BusinessObject businessObject) {

            }
        });
    }

    private Integer nextKey(Integer key) {
        YearMonth nextDate = YearMonth.fromKey(key);
        nextDate.nextMonth();
        return nextDate.toKey();
    }

    private Integer previousKey(Integer key) {
        YearMonth previousDate = YearMonth.fromKey(key);
        previousDate.previousMonth();
        return previousDate.toKey();
    }

    private void removeKeysInCache(Integer... keys) {
        for (Integer key : keys) {
            if (isDataAvailable(key)) {
                mCachedData.remove(key);
            }
        }
    }

    /**
     * Returns a new map holding only the requested month, or an empty map if that month is not
     * cached; the set in it is the cached set itself, not a copy.
     */
    public HashMap<Integer, SortedSet<Integer>> getDataFromCache(Integer key) {
        HashMap<Integer, SortedSet<Integer>> data = new HashMap<>();
        if (isDataAvailable(key)) {
            data.put(key, mCachedData.get(key));
        }
        return data;
    }

    /**
     * Adds the day of month of every time slot of every activity within the dates, creating a
     * month's set on first use, so slots of one activity can spread over several months.
     */
    public void updateCacheByActivityList(ActivityList list, Date dateFrom, Date dateTo) {
        Integer key;
        SortedSet<Integer> dayList;
        int day;

        for (Activity activity : list) {
            for (Date slotDate : B1ActivityBiz.getTimeSlots(activity, dateFrom, dateTo)) {
                key = YearMonth.toKeyFromDate(slotDate);

                if (!mCachedData.containsKey(key)) {
                    mCachedData.put(key, new TreeSet<Integer>());
                }
                dayList = mCachedData.get(key);

                day = DateUtils.getDayOfMonth(slotDate);

                if (!dayList.contains(day)) {
                    dayList.add(day);
                }
            }
        }
    }

    /**
     * Maps a month key to the sorted day numbers with activities; it is initialised with the
     * instance, before the constructor body runs, even though it is declared last.
     */
    private HashMap<Integer, SortedSet<Integer>> mCachedData = new HashMap<>();
}
