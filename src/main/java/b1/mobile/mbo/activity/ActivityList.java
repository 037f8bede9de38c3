/*
 * Holds one page of activities and turns the list's date range, search keyword and login-user
 * setting into query filters: an OData filter and order for server reads, and a SQLite where
 * clause for local reads. Each filter has two parts, this class's own items followed by the items
 * of the ActivityListBuilder it was made with. get() first makes sure the shared login user is
 * loaded through UserList and only then hands over to the paging base class. Static state for the
 * login user and a queue of waiting lists is shared by every instance. Loaded activities are also
 * filed by calendar day in an ActivityDateIndex for day-based views.
 */
package b1.mobile.mbo.activity;

import b1.mobile.dao.GreendaoDataAccessObject;
import b1.mobile.dao.greendao.ActivityDao;
import b1.mobile.mbo.base.BusinessObjectPagingList;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.user.User;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;
import app.mobile.util.JsonHelper;
import app.mobile.util.AppLogger;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ActivityList builds the local query statement from related condition and setting
 */
public class ActivityList extends BusinessObjectPagingList<Activity> {

    /**
     * Sort fields in their order of priority. getOrderByCause emits them as written, and
     * getOrderByField maps them to local column names.
     */
    final static String[] orderByFieldArray =
            { "StartDate", "StartTime" };
    /**
     * A compile-time constant, so both filter builders always attempt the handled-by-user filter.
     * That filter is still only added once a login user has been resolved.
     */
    public static final boolean mFilterByLoginUser = true;
    protected Date startDateTime = null;
    protected Date endDateTime = null;
    protected ActivityListBuilder mBuilder = null;

    /**
     * Shared by all lists and set only by a successful user read in get(). It is reset to null
     * whenever the cached user no longer matches the session's effective user code.
     */
    private static User smLoginUser = null;
    /** The lists that asked for the users while the read of the last list to start one was under way. */
    private static List<Runnable> smWaitingForUsers = null;

    /**
     * Day-to-activities index. It is rebuilt by copyFrom and deserializeFromString, and emptied by
     * clear and clearList.
     */
    private ActivityDateIndex sortedActivityList = new ActivityDateIndex();

    private ActivityList() {
    }

    @Override
    public void save() {}

    public ActivityList(ActivityListBuilder builder) {
        isAscending = true;
        mBuilder = builder;
    }

    /**
     * Decides between insert and insertOrReplace. A copy of the item is looked up with
     * GreendaoDataAccessObject.query, and the result tells whether a row for it is already stored.
     * Nothing happens when either the dao or its session is null.
     */
    private void save(AbstractDao dao, Activity item){
        if(dao != null){
            AbstractDaoSession session = dao.getSession();
            Activity activity = new Activity();
            activity.copyFrom(item);
            boolean result = GreendaoDataAccessObject.query(activity);

            if(session != null){
                if(!result)
                    session.insert(item);
                else
                    session.insertOrReplace(item);
            }
        }
    }

    public static User getCurrentLoginUser(){
        return smLoginUser;
    }

    /**
     * Unlike clearList, this also resets the search keyword to empty and paging to the first page.
     * A full clear therefore starts a fresh search.
     */
    @Override
    public void clear(){
        super.clear();
        sortedActivityList.clear();
        keyword = "";
        pageIndex = 0;
    }

    /**
     * Empties only the loaded items and the day index. The keyword and page index are kept, so the
     * current search carries on across reloads.
     */
    public void clearList() {
        mCollection.clear();
        sortedActivityList.clear();
    }

    /**
     * Goes through clear(), so copying a list also drops the keyword and resets the page index.
     * Items are filed in the day index in their incoming order, and only mCollection is sorted
     * afterwards.
     */
    @Override
    public void copyFrom(List<Activity> activitys) {
        this.clear();
        mCollection.addAll(activitys);
        for (Activity item : mCollection) {
            sortedActivityList.addActivity(item);
        }
        Collections.sort(mCollection);
    }

    /**
     * Each parsed activity gets initDate() so its derived date fields are filled. The collection
     * is then put into Activity's natural order.
     */
    @Override
    public void deserializeFromJSON(Object json) throws JSONException {
        super.deserializeFromJSON(json);
        for (Activity obj : mCollection) {
            obj.initDate();
        }
        Collections.sort(mCollection);
    }

    /**
     * A null string returns early and leaves the current contents untouched. Otherwise the list is
     * emptied first, so the parsed array replaces the old data instead of being appended to it.
     */
    @Override
    public void deserializeFromString(String jsonString) throws JSONException {
        if (jsonString == null) {
            return;
        }

        clearList();

        JSONArray jarray = new JSONArray(jsonString);
        mCollection.ensureCapacity(jarray.length());
        for (int i = 0; i < jarray.length(); i++) {
            JSONObject json = jarray.getJSONObject(i);
            Activity activity = new Activity();
            activity.activityCode = JsonHelper.getLong(json, "ActivityCode");
            activity.cardCode = JsonHelper.getString(json, "CardCode");
            activity.content = JsonHelper.getString(json, "Notes");
            activity.startDate = JsonHelper.getString(json, "StartDate");
            activity.closed = JsonHelper.getString(json, "Closed");
            activity.docType = JsonHelper.getLong(json, "DocType");
            activity.docNum = JsonHelper.getString(json, "DocNum");
            activity.docEntry = JsonHelper.getString(json, "DocEntry");
            activity.priority = JsonHelper.getString(json, "Priority");
            activity.remarks = JsonHelper.getString(json, "Details");
            activity.activity = JsonHelper.getString(json, "Activity");
            activity.startTime = JsonHelper.getString(json, "StartTime");
            activity.endTime = JsonHelper.getString(json, "EndTime");
            activity.assignTo = JsonHelper.getLong(json, "HandledBy");
            activity.city = JsonHelper.getString(json, "City");
            activity.street = JsonHelper.getString(json, "Street");
            activity.room = JsonHelper.getString(json, "Room");
            activity.inactiveFlag = JsonHelper.getString(json, "InactiveFlag");
            activity.state = JsonHelper.getString(json, "State");
            activity.country = JsonHelper.getString(json, "Country");
            activity.tentativeFlag = JsonHelper.getString(json, "TentativeFlag");
            activity.endDueDate = JsonHelper.getString(json, "EndDueDate");
            activity.salesOpportunityId = JsonHelper.getLong(json, "SalesOpportunityId");
            activity.salesOpportunityLine = JsonHelper.getLong(json, "SalesOpportunityLine");
            // The business partner is built only when the nested object is present. Otherwise
            // activity.bp is left as a fresh Activity leaves it.
            JSONObject bp = JsonHelper.getJsonObject(json, "BusinessPartner");
            if (bp != null) {
                BusinessPartner bpartner = new BusinessPartner();
                bpartner.cardCode = JsonHelper.getString(bp, "CardCode");
                bpartner.cardName = JsonHelper.getString(bp, "CardName");
                bpartner.cardType = JsonHelper.getString(bp, "CardType");
                activity.bp = bpartner;
            }
            // initDate runs before the activity is filed in the day index, the same order
            // deserializeFromJSON keeps.
            activity.initDate();
            mCollection.add(activity);
            sortedActivityList.addActivity(activity);
        }
        Collections.sort(mCollection);
    }

    @Override
    public void get(final DataAccessListener listener) {
        final UserList uObj = UserList.getInstance();

        if(smLoginUser != null && !StringUtils.isEmpty(smLoginUser.UserCode) && smLoginUser.UserCode.equals(LoginSession.current.getEffectiveUserCode()) && uObj.isDataLoaded()){
            super.get(listener);
        }else{
            smLoginUser = null;
            // Queue for this call only. Other lists that start while this user read is running add
            // themselves here.
            final List<Runnable> waiting = new ArrayList<Runnable>();
            uObj.get(new DataAccessListener() {

                @Override
                public void onPreDataAccess(BusinessObject bo) {
                    // Publishes this call's queue as the one other lists should join. This happens
                    // only when this call's read actually begins.
                    smWaitingForUsers = waiting;
                }

                @Override
                public void onPostDataAccess(BusinessObject bo) {}

                @Override
                public void onPreDataAccess() {}

                @Override
                public void onPostDataAccess() {}

                @Override
                public void onDataAccessFailed(BusinessObject bo, Throwable error) {
                    AppLogger.error(error, "ActivityList: Failed to get current user info");
                    smLoginUser = null;
                    listener.onDataAccessFailed(ActivityList.this, error);
                    for (Runnable list : waiting) {
                        list.run();
                    }
                }

                @Override
                public void onDataAccessSuccess(BusinessObject bo) {
                    // Resolves the user before setupParams and the list read. getFilterCauseItems
                    // needs the user's InternalKey for the HandledBy filter.
                    smLoginUser = uObj.getUserByCode(LoginSession.current.getEffectiveUserCode());
                    setupParams();
                    ActivityList.super.get(listener);
                    // Each queued list now re-enters get(). The user is loaded by this point, so
                    // each one takes the fast path straight to its own read.
                    for (Runnable list : waiting) {
                        list.run();
                    }
                }
            });
            // UserList.get ignores a second read while one is under way (Home's list and the
            // Activities screen's at once): this list is read once those users are in.
            if (smWaitingForUsers != waiting && smWaitingForUsers != null) {
                smWaitingForUsers.add(new Runnable() {
                    @Override
                    public void run() {
                        get(listener);
                    }
                });
            }
        }
    }

    /**
     * Login-user, campaign and date items come first, then keyword and builder items.
     * getFilterCause joins them in that order.
     */
    public List<String> getAllFilterCauseItems(){
        List<String> allFilters = new ArrayList<String>();
        List<String> fList1 = getFilterCauseItems();
        if(fList1 != null && fList1.size() > 0){
            allFilters.addAll(fList1);
        }
        List<String> fList2 = getExtraFilterCauseItems();
        if(fList2 != null && fList2.size() > 0){
            allFilters.addAll(fList2);
        }
        return allFilters;
    }

    public Date getEndDateTime() {
        // Returns a copy, so callers cannot change the range in place.
        return  endDateTime == null ? null : (Date)endDateTime.clone();
    }

    /**
     * get the extra filters which are build based on the keywords and related param should be added in the filterMap
     */
    public List<String> getExtraFilterCauseItems() {
        List<String> filterCauseItems = new ArrayList<String>();
        if(!StringUtils.isEmpty(keyword)){
            // quotes are doubled so the keyword stays inside the OData string literal
            String escapedKeyword = keyword.replace("'", "''");
            // '%1s' is a width of one, not an argument index, so the three specifiers take the
            // three arguments in turn. Example: with the keyword O'Brien the first part reads
            // substringof('O''Brien', CardCode).
            filterCauseItems.add(String.format("(substringof('%1s', CardCode) or substringof('%1s', Details) or substringof('%1s', Notes))", escapedKeyword, escapedKeyword, escapedKeyword));
        }

        List<String> tmpFilter = mBuilder.getFilterCauseItems();
        if(tmpFilter != null && tmpFilter.size() > 0){
            filterCauseItems.addAll(tmpFilter);
        }
        return filterCauseItems;
    }

    /**
     * get the builder's filter map with the search keywords added
     */
    public HashMap<String, String> getExtraFilterCauseItemsMap() {
        // The map returned is the builder's own, so this put stays in the builder. A null keyword
        // is stored as a null value.
        HashMap<String, String> filterCauseItems = mBuilder.getFilterCauseItemsMap();
        filterCauseItems.put(ActivityListBuilder.ACTIVITY_LIST_FILTER_DETAILS, keyword);
        return filterCauseItems;
    }

    /**
     * joins all filter items into one OData filter statement.
     */
    @Override
    public String getFilterCause() {
        // Example: with a user whose key is 5 and no other items, the result is (HandledBy eq 5
        // and Activity ne 'cn_Campaign'). An empty item list gives an empty string.
        StringBuilder sb = new StringBuilder();
        List<String> fList = getAllFilterCauseItems();
        if(fList != null && fList.size() > 0){
            sb.append("(");
            sb.append(StringUtils.join(fList.toArray(new String[fList.size()]), 0, fList.size(), " and "));
            sb.append(")");
        }
        return sb.toString();
    }

    @SuppressWarnings("ConstantConditions")
    /**
     * Get the filter list for Date Range and Activity User
     * the activity user is set to login user.
     */
    public List<String> getFilterCauseItems() {
        List<String> filterCauseItems = new ArrayList<>();
        if (mFilterByLoginUser) {
            if (getCurrentLoginUser() != null) {
                filterCauseItems.add(String.format("HandledBy eq %s", getCurrentLoginUser().InternalKey));
            }
        }

        // Campaign activities are always excluded from server reads.
        filterCauseItems.add(String.format("Activity ne '%s'", "cn_Campaign"));

        // Keeps activities that start before the range end. A start on the end date counts only
        // when its start time is earlier.
        if (endDateTime != null) {
            String dateStr = DateUtils.dateFormat.format(endDateTime);
            String timeStr = DateUtils.timeFormat.format(endDateTime);
            filterCauseItems.add(String.format("(StartDate lt '%s' or (StartDate eq '%s' and StartTime lt '%s'))", dateStr, dateStr, timeStr));
        }

        // Keeps activities that end after the range start, or start after it. Taken with the end
        // test, any activity overlapping the range passes. Example: range 10:00–12:00, and an
        // activity from 09:00 to 10:30 on the same date passes, since its end time is later than
        // 10:00.
        if (startDateTime != null) {
            String dateStr = DateUtils.dateFormat.format(startDateTime);
            String timeStr = DateUtils.timeFormat.format(startDateTime);
            filterCauseItems.add(String.format("(EndDueDate gt '%s' or (EndDueDate eq '%s' and EndTime gt '%s') or StartDate gt '%s' or (StartDate eq '%s' and StartTime gt '%s') )", dateStr, dateStr, timeStr, dateStr, dateStr, timeStr));
        }

        return filterCauseItems;
    }

    /**
     * The local counterpart of getFilterCauseItems plus the keyword filter. It uses greenDAO
     * column names and SQLite operators, and queryStatement joins the results.
     */
    public List<String> getFilterCauseItemsForSqlite() {
        List<String> filterCauseItems = new ArrayList<String>();

        if(endDateTime != null){
            String dateStr = DateUtils.dateFormat.format(endDateTime);
            String timeStr = DateUtils.timeFormat.format(endDateTime);
            filterCauseItems.add(String.format("(%s < '%s' or (%s = '%s' and %s < '%s'))", ActivityDao.Properties.StartDate.columnName, dateStr,  ActivityDao.Properties.StartDate.columnName, dateStr, ActivityDao.Properties.StartTime.columnName, timeStr));
        }

        if(startDateTime!=null){
            String dateStr = DateUtils.dateFormat.format(startDateTime);
            String timeStr = DateUtils.timeFormat.format(startDateTime);
            filterCauseItems.add(String.format("(%s > '%s' or (%s = '%s' and %s > '%s') or %s > '%s' or (%s = '%s' and %s > '%s') )", ActivityDao.Properties.EndDueDate.columnName, dateStr, ActivityDao.Properties.EndDueDate.columnName, dateStr, ActivityDao.Properties.EndTime.columnName, timeStr,  ActivityDao.Properties.StartDate.columnName, dateStr, ActivityDao.Properties.StartDate.columnName, dateStr, ActivityDao.Properties.StartTime.columnName, timeStr));
        }

        if(!StringUtils.isEmpty(keyword)){
            // quotes are doubled so the keyword stays inside the SQL string literal
            String escapedKeyword = keyword.replace("\"", "\"\"");
            // %% is a literal percent in String.format, so the keyword ab becomes like "%ab%": a
            // substring match on card code, remarks and content.
            filterCauseItems.add(String.format("(%s like \"%%%s%%\" or %s like \"%%%s%%\" or %s like \"%%%s%%\")", ActivityDao.Properties.CardCode.columnName, escapedKeyword, ActivityDao.Properties.Remarks.columnName, escapedKeyword, ActivityDao.Properties.Content.columnName, escapedKeyword));
        }

        filterCauseItems.add(String.format("%s != '%s'", ActivityDao.Properties.Activity.columnName, "cn_Campaign"));

        if (mFilterByLoginUser) {
            // Locally the user filter relies on the stored HandledByLoginUser flag, not on the
            // user key the server filter uses. It is still added only once a login user is known.
            if (getCurrentLoginUser() != null)
                filterCauseItems.add(String.format("%s = '%s'", ActivityDao.Properties.HandledByLoginUser.columnName, "tYES"));
        }
        return filterCauseItems;

    }

    @Override
    public String getOrderByCause() {
        // Example: ascending gives "StartDate,StartTime asc" and descending gives
        // "StartDate,StartTime desc". The direction is appended once, after the last field.
        StringBuilder sb = new StringBuilder();
        for (String field : orderByFieldArray) {
            if (sb.length() > 0) sb.append(",");
            sb.append(field);
        }
        if (sb.length() > 0) {
            sb.append(String.format(" %s", isAscending ? "asc" : "desc"));
        }
        return sb.toString();
    }

    @Override
    public String getOrderByField() {
        StringBuilder sb = new StringBuilder();
        for (String field : orderByFieldArray) {
            if (sb.length() > 0) sb.append(",");
            // Any field other than StartDate maps to the StartTime column.
            sb.append(field.equals("StartDate") ? ActivityDao.Properties.StartDate.columnName : ActivityDao.Properties.StartTime.columnName);
        }
        return sb.toString();
    }

    public String getSearchKeywords() {
        // Null is reported as an empty string.
        return  keyword == null?"" : keyword;
    }

    public ActivityDateIndex getSortedActivityList() {
        return sortedActivityList;
    }

    public Date getStartDateTime() {
        return  startDateTime == null?null:(Date)startDateTime.clone();
    }

    /**
     * Runs between resolving the login user and the list read, so an override can use
     * getCurrentLoginUser().
     */
    protected void setupParams() {
        // hook for subclasses, called once the login user is loaded
    }

    public boolean isSearchKeywordsExist() {
        return !StringUtils.isEmpty(keyword);
    }

    @Override
    public String queryStatement() {
        // Example: own items X and Y plus builder item Z give (X and Y) and (Z). " and " is added
        // only when both groups are non-empty.
        StringBuilder sb = new StringBuilder();
        List<String> fList = getFilterCauseItemsForSqlite();

        if(!(fList == null || fList.size() ==0)){
            sb.append("(");
            sb.append(StringUtils.join(fList.toArray(new String[fList.size()]), 0, fList.size(), " and "));
            sb.append(")");
        }

        // append the additional filter cause statement to final filter cause
        List<String> aList = mBuilder.getFilterCauseItemsForSqlite();
        if(aList != null && aList.size() > 0 && sb.length() > 0){
            sb.append(" and ");
        }
        if(!(aList == null || aList.size() ==0)){
            sb.append("(");
            sb.append(StringUtils.join(aList.toArray(new String[aList.size()]), 0, aList.size(), " and "));
            sb.append(")");
        }
        return sb.toString();
    }

    public void setEndDateTime(Date date){
        // Stores a copy. A null date throws NullPointerException.
        endDateTime = (Date)date.clone();
    }

    public void setSearchKeywords(String keys) {
        keyword = keys;
    }

    public void setStartDateTime(Date date){
        startDateTime = (Date)date.clone();
    }

    /**
     * Maps a day to the activities on it. A multi-day activity is filed under every day it covers.
     * The keys are Dates, so a lookup must pass a Date equal to the key, that is the same
     * millisecond value.
     */
    public static class ActivityDateIndex {

        private HashMap activitiesByDate = new HashMap<>();


        private void addActivity(Activity activity) {
            Date d1 = activity.getOnlyStartDate();
            // One-day activities, where the end date is missing or the same text as the start
            // date, are filed only under their start day.
            if (activity.endDueDate == null || activity.endDueDate.equals(activity.startDate)) {
                addToDate(d1, activity);
            } else {
                Date d2 = activity.getOnlyEndDate();
                // Inclusive day walk. Example: start on the 3rd and end on the 5th files the
                // activity under the 3rd, 4th and 5th. If the end is before the start, the loop
                // never runs and the activity is not filed.
                while (d1.compareTo(d2) <= 0) {
                    addToDate(d1, activity);
                    d1 = DateUtils.addToDate(d1, Calendar.DAY_OF_MONTH, 1);
                }
            }
        }

        private void addToDate(Date d1, Activity activity) {
            if (activitiesByDate.containsKey(d1)) {
                ((ArrayList)activitiesByDate.get(d1)).add(activity);
            } else {
                // Each day gets its own list, created on the first activity for that day.
                ArrayList<Activity> list = new ArrayList<>(50);
                list.add(activity);
                activitiesByDate.put(d1, list);
            }
        }

        private void clear() {
            activitiesByDate.clear();
        }

        /**
         * Sorts the stored list in place on every call and returns that same list, not a copy. A
         * day with no entry gets a new empty list.
         */
        public ArrayList getActivitiesOnDate(Date date) {
            ArrayList<Activity> activities = (ArrayList)activitiesByDate.get(date);
            if (activities == null) {
                return new ArrayList<>();
            } else {
                activities.sort(new Comparator<Activity>() {
                    @Override
                    public int compare(Activity o1, Activity o2) {
                        return compareByDateTime(o1, o2);
                    }

                    private int compareByDateTime(Activity a1, Activity a2) {
                        // A missing start time on either side counts as equal, so such activities
                        // keep their relative order. Equal start times are ordered by end time.
                        if ((a1.getStartDateTime() == null) || (a2.getStartDateTime() == null)) {
                            return 0;
                        } else {
                            int result = a1.getStartDateTime().compareTo(a2.getStartDateTime());
                            if (result == 0) {
                                if ((a1.getEndDateTime() == null) || (a2.getEndDateTime() == null)) {
                                    return 0;
                                } else {
                                    result = a1.getEndDateTime().compareTo(a2.getEndDateTime());
                                }
                            }
                            return result;
                        }
                    }
                });
                return activities;
            }
        }

        public ArrayList getDates() {
            // The days are returned in ascending order.
            ArrayList dates = new ArrayList(activitiesByDate.keySet());
            Collections.sort(dates);
            return dates;
        }

    }

}
