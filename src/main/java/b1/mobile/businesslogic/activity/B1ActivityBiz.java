/*
 * Android-side helpers for activities: localized type and priority lists, priority styling of a
 * TextView, address copying, continuation and clone creation, calendar slicing, start/end time
 * syncing and saving through the data layer. The type and priority lists are built lazily into
 * static fields and then reused. syncStartDateTime and syncEndDateTime split the editable ForEdit
 * strings into the separate date and time fields, and each may call the other to keep start before
 * end. saveActivityData picks the update proxy and hands off to saveActivity, which sets
 * personalFlag before saving.
 */
package b1.mobile.businesslogic.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import b1.mobile.android.SalesApplication;
import b1.mobile.dao.DataAccessFactory;
import b1.mobile.dao.DataUpdateObject;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.KVObject;
import b1.mobile.mbo.activity.KVObjectList;
import b1.mobile.mbo.businesspartner.Address;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.Countries;
import b1.mobile.mbo.businesspartner.Country;
import b1.mobile.mbo.businesspartner.State;
import b1.mobile.mbo.businesspartner.States;
import app.mobile.util.ResourceUtil;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;
import app.mobile.util.AppLogger;
import b1.sales.mobile.android.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import b1.mobile.dao.DataAccess;
import b1.mobile.dao.DataAccessListener;
import app.mobile.util.BroadcastHelper;

import b1.mobile.mbo.base.BusinessObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity related business logic.
 * It is Android specific.
 */
public abstract class B1ActivityBiz {
	/**
	 * Cached by getActivityTypes. It is package-private, so code in the same package can read or
	 * replace it.
	 */
	static KVObjectList activityTypeList;
    /**
     * Cached by getPriorityList; null until the first call.
     */
    private static KVObjectList priorityList;

    /**
     * "pr_Normal" and any code other than high or low resolve to the medium label.
     */
    public static String getPriorityDisplayName(String code) {
        Context context = SalesApplication.getInstance().getApplicationContext();
        int resId;

        if ("pr_High".equals(code))
            resId = R.string.PRIORITY_HIGH;
        else if ("pr_Low".equals(code))
            resId = R.string.PRIORITY_LOW;
        else
            resId = R.string.PRIORITY_MEDIUM;

        return context.getString(resId);
    }

    /**
     * Built once: the display names are resolved at the first call and kept, and the list is
     * marked loaded so consumers need not fetch it. Order is high, normal, low.
     */
    public static KVObjectList getPriorityList() {
        if (priorityList == null) {
            priorityList = new KVObjectList();

            String[] keys = new String[] { "pr_High",
                    "pr_Normal", "pr_Low" };

            for (int i = 0; i < keys.length; i++) {
                String code = keys[i];
                priorityList.add(new KVObject(code,
                        getPriorityDisplayName(code), "priority"));
            }
            priorityList.setLoaded();
        }
        return priorityList;
    }

    /**
     * priority must be non-null, since equals is called on it.
     */
    public static boolean isNormalPriority(String priority) {
        return priority.equals("pr_Normal");
    }

    public static boolean isHighPriority(String priority) {
        return priority.equals("pr_High");
    }

    /**
     * Anything that is neither normal nor high, including unknown codes, gets the low colour and
     * label; getPriorityDisplayName instead treats unknown codes as medium. A null priority throws
     * from isNormalPriority.
     */
    public static void applyPriorityStyle(String priority, TextView tv) {
        int strId;
        if (isNormalPriority(priority)) {
            tv.setTextColor(ResourceUtil.getColor2(R.color.priority_medium));
            strId = R.string.PRIORITY_MEDIUM;
        } else if (isHighPriority(priority)) {
            tv.setTextColor(ResourceUtil.getColor2(R.color.priority_high));
            strId = R.string.PRIORITY_HIGH;
        } else {
            tv.setTextColor(ResourceUtil.getColor2(R.color.priority_low));
            strId = R.string.PRIORITY_LOW;
        }
        String priString = ResourceUtil.getStringById(strId);
        tv.setText(priString);
    }

    /**
     * Success returns the literal "SUCCESS", four failure states return localized messages, and
     * any other status returns an empty string, so callers can test for "SUCCESS".
     */
    public static String getPlayServicesStatus(Context context) {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        switch (status) {
            case ConnectionResult.SUCCESS:
                return "SUCCESS";
            case ConnectionResult.SERVICE_DISABLED:
                return ResourceUtil
                        .getStringById(R.string.GOOGLEPLAY_SERVICE_DISABLED);
            case ConnectionResult.SERVICE_INVALID:
                return ResourceUtil.getStringById(R.string.GOOGLEPLAY_SERVICE_INVALID);
            case ConnectionResult.SERVICE_MISSING:
                return ResourceUtil.getStringById(R.string.GOOGLEPLAY_SERVICE_MISSING);
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return ResourceUtil
                        .getStringById(R.string.GOOGLEPLAY_UPDATE_REQUIRED);
        }
        return "";
    }

    /**
     * Prefers the card name and falls back to the card code when the name is empty. With no
     * activity or no partner it shows the localized "none" text.
     */
    public static String getBusinessPartnerName(Activity activity) {
        String cardName = ResourceUtil.getStringById(R.string.COMMON_NONE);
        if (null != activity && null != activity.bp) {
            cardName = StringUtils.isEmpty(activity.bp.cardName) ? activity.bp.cardCode
                    : activity.bp.cardName;
        }
        return cardName;
    }

    /**
     * Receivers must register for the "activity-changes" action through the same BroadcastHelper
     * to hear about it.
     */
    public static void broadcastActivityChanges() {
        Intent intent = new Intent("activity-changes");
        BroadcastHelper.getInstance(SalesApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * The activity's room field carries the address zip code; copyToAddress maps it back the same
     * way.
     */
    public static void copyAddressToActivity(Activity a, Address address) {
        a.address = address;
        a.country = address.country;
        a.state = address.state;
        a.city = address.city;
        a.street = address.street;
        a.room = address.zipCode;
    }

    /**
     * Reuses an existing address object so its other fields survive, and always names and
     * describes it "Default".
     */
    public static void copyToAddress(Activity a) {
        if (a.address == null) {
            a.address = new Address();
        }
        Address address = a.address;

        address.addressName = "Default";
        address.addressDescription = "Default";

        address.city = a.city;
        address.state = a.state;
        address.country = a.country;
        address.street = a.street;
        address.zipCode = a.room;
    }

    /**
     * True only when all five address fields are empty; one filled field makes it false.
     */
    public static boolean hasNoAddress(Activity activity) {
        if (StringUtils.isEmpty(activity.country)
                && StringUtils.isEmpty(activity.state) && StringUtils.isEmpty(activity.city)
                && StringUtils.isEmpty(activity.room) && StringUtils.isEmpty(activity.street))
            return true;
        return false;
    }

    /**
     * A null source or a failed clone yields a fresh activity. A clone keeps its partner, address
     * and content, but initActivityDefaults then resets type, priority, schedule and handler to
     * new-activity values.
     */
    public static Activity cloneActivity(Activity source) {
        Activity ret = null;
        if (null == source) {
            ret = ActivityBiz.createActivity();
        } else {
            try {

                ret = source.clone();
                ActivityBiz.initActivityDefaults(ret);

            } catch (Exception e) {
                AppLogger.error(e, e.getMessage());
                ret = ActivityBiz.createActivity();
            }
        }
        return ret;
    }

    /**
     * Starts from createActivity so the schedule is fresh, then links the old activity through
     * previousActivityCode and copies its details and assignment. Objects such as bp and recipient
     * are shared with the old activity, not copied.
     */
    public static Activity createContinuation(Activity old) {
        Activity continuation = ActivityBiz.createActivity();
        continuation.previousActivityCode = old.activityCode;
        // Remarks become the localized "continue" label, six dashes, then the old remarks.
        continuation.remarks = String
                .format("%s ------ %s", ResourceUtil.getStringById(R.string.ACTIVITY_CONTINUE),
                        old.remarks);
        continuation.content = old.content;
        continuation.activityType = old.activityType;
        continuation.activityTypeName = old.activityTypeName;
        continuation.activity = old.activity;
        continuation.bp = old.bp;
        continuation.cardName = old.cardName;
        continuation.cardCode = old.cardCode;
        continuation.contactPersonCode = old.contactPersonCode;
        continuation.contactPersonName = old.contactPersonName;
        continuation.phone = old.phone;
        continuation.priority = old.priority;

        continuation.country = old.country;
        continuation.state = old.state;
        continuation.city = old.city;
        continuation.room = old.room;
        continuation.street = old.street;

        continuation.assignTo = old.assignTo;
        continuation.handledByName = old.handledByName;
        continuation.assignToRecipient = old.assignToRecipient;
        continuation.recipient = old.recipient;
        continuation.handleByDisplay = old.handleByDisplay;
        continuation.assignee = old.assignee;

        return continuation;
    }

    public static boolean isMeeting(Activity activity) {
        return activity != null
                && "cn_Meeting".equals(activity.activity);
    }

    public static boolean isNote(Activity activity) {
        return activity != null
                && "cn_Note".equals(activity.activity);
    }

    // Notes and activities without an end date end one second after their start.
    public static Date[] getTimeSlots(Activity activity, Date start, Date end) {
        // Parses the stored start date and time, and the end in the same way unless the activity
        // is a note or has no end date.
        SimpleDateFormat dateTimeFormat = DateUtils.dateTimeMinuteFormat;
        Date actStartDate = DateUtils.parseDate(dateTimeFormat, activity.startDate + " "
                + activity.startTime);
        Date actEndDate = DateUtils.addToDate(actStartDate, Calendar.SECOND, 1);
        if (!StringUtils.isEmpty(activity.endDueDate) && !isNote(activity)) {
            actEndDate = DateUtils.parseDate(dateTimeFormat, activity.endDueDate + " "
                    + activity.endTime);
        }
        // Clamps the window to the activity, then steps one day at a time from the clamped start
        // while it is before the clamped end. Example: an activity from day 1 10:00 to day 3 09:00
        // with a window of day 0 to day 5 gives day 1 10:00 and day 2 10:00, because day 3 10:00
        // is not before the end. No overlap gives an empty array.
        start = DateUtils.maxDate(start, actStartDate);
        end = DateUtils.minDate(end, actEndDate);
        List<Date> result = new LinkedList<>();
        Date loopdate = start;
        while (DateUtils.compareDates(loopdate, end) < 0) {
            result.add(loopdate);
            loopdate = DateUtils.addToDate(loopdate, Calendar.DATE, 1);
        }

        return result.toArray(new Date[]{});
    }

    /**
     * Rebuilds "date time" from the stored parts and reformats it from the minute format to the
     * long display format.
     */
    public static String getStartDateTimeDisplay(Activity activity) {
        return DateUtils.reformatDate(
                String.format("%s %s", activity.startDate, activity.startTime),
                DateUtils.dateTimeMinuteFormat, DateUtils.longDateTimeFormat);
    }

    /**
     * Empty end text clears all three end fields, removing the end. Otherwise the end date and
     * time are split out of the edit string; a parse error is logged and leaves in place any
     * fields already set.
     */
    public static void syncEndDateTime(Activity activity) {
        if (null == activity) {
            return;
        }

        boolean valid = !StringUtils.isEmpty(activity.endDateTimeForEdit);

        if (valid)
            try {
                activity.endDueDate = DateUtils.dateFormat.format(DateUtils.dateTimeMinuteFormat
                        .parse(activity.endDateTimeForEdit));
                activity.endTime = DateUtils.timeFormat.format(DateUtils.dateTimeMinuteFormat
                        .parse(activity.endDateTimeForEdit));

                Date start = DateUtils.dateTimeMinuteFormat
                        .parse(activity.startDateTimeForEdit);
                Date end = DateUtils.dateTimeMinuteFormat
                        .parse(activity.endDateTimeForEdit);

                // When start is not before end, start is pulled back to 15 minutes before end and
                // synced. Example: start 10:00 with end 09:50 gives start 09:35; syncStartDateTime
                // then sees start before end and stops, so the mutual calls end after one round.
                if (DateUtils.compareDates(start, end) >= 0) {
                    start = DateUtils.addToDate(end, Calendar.MINUTE, -15);
                    activity.startDateTimeForEdit = DateUtils.dateTimeMinuteFormat.format(start);
                    syncStartDateTime(activity);
                }
            } catch (Exception e) {
                AppLogger.error(e, "%s", e.getMessage());
            }
        else {
            activity.endDueDate = "";
            activity.endTime = "";
            activity.endDateTimeForEdit = "";
        }
    }

    /**
     * Empty start text changes nothing. Otherwise the start date and time are split out of the
     * edit string, and if an end exists it is checked against the new start.
     */
    public static void syncStartDateTime(Activity activity) {

        if (null == activity) {
            return;
        }

        boolean valid = !StringUtils.isEmpty(activity.startDateTimeForEdit);

        if (valid)
            try {
                activity.startDate = DateUtils.dateFormat.format(DateUtils.dateTimeMinuteFormat
                        .parse(activity.startDateTimeForEdit));
                activity.startTime = DateUtils.timeFormat.format(DateUtils.dateTimeMinuteFormat
                        .parse(activity.startDateTimeForEdit));

                if (!StringUtils.isEmpty(activity.endDueDate)) {
                    Date start = DateUtils.dateTimeMinuteFormat
                            .parse(activity.startDateTimeForEdit);
                    Date end = DateUtils.dateTimeMinuteFormat
                            .parse(activity.endDateTimeForEdit);
                    // When the end is not after the start, it moves to 15 minutes past the start
                    // and is synced: start 11:00 with end 10:30 gives end 11:15, after which
                    // syncEndDateTime finds the order correct.
                    if (DateUtils.compareDates(start, end) >= 0) {
                        end = DateUtils.addToDate(start, Calendar.MINUTE, 15);
                        activity.endDateTimeForEdit = DateUtils.dateTimeMinuteFormat.format(end);
                        syncEndDateTime(activity);
                    }
                }

            } catch (Exception e) {
                AppLogger.error(e, "%s", e.getMessage());
            }

    }

    /**
     * Compares the decimal text of the document type with "17".
     */
    public static boolean isOrderDocType(Activity activity) {
        if (activity == null || activity.docType == null)
            return false;
        // A missing activity or document type is not an order.
        return "17".equals(activity.docType.toString());
    }

    /**
     * Same check as isOrderDocType, against "23".
     */
    public static boolean isQuotationDocType(Activity activity) {
        if (activity == null || activity.docType == null)
            return false;
        return "23".equals(activity.docType.toString());
    }

    /**
     * Needs a non-negative document type and a non-empty document number.
     */
    public static boolean hasDocument(Activity activity) {
        if (activity == null)
            return false;
        Long docType = activity.docType;
        return docType != null && docType >= 0
                && !StringUtils.isEmpty(activity.docNum);
    }

    /**
     * Counts as inactive when any one of the inactive, closed or tentative flags is "tYES";
     * activity must be non-null.
     */
    public static boolean isInactive(Activity activity) {
        return "tYES".equals(activity.inactiveFlag)
                || "tYES".equals(activity.closed)
                || "tYES".equals(activity.tentativeFlag);
    }

    /**
     * Offers five codes; "cn_Campaign" has a display name but is not in this list. Built once and
     * cached like the priority list.
     */
    public static KVObjectList getActivityTypes() {
        if (activityTypeList == null) {
            activityTypeList = new KVObjectList();

            String[] keys = new String[]{"cn_Conversation",
                    "cn_Meeting", "cn_Task", "cn_Note",
                    "cn_Other"};

            for (int i = 0; i < keys.length; i++) {
                String code = keys[i];
                activityTypeList.add(new KVObject(code,
                        getActivityTypeDisplayName(code),
                        "activity"));
            }
            activityTypeList.setLoaded();
        }
        return activityTypeList;
    }

    /**
     * Same layout as ActivityBiz.getAddressDisplay: five parts separated by single spaces, with
     * missing parts left empty.
     */
    public static String getAddressDisplay(Activity activity) {
        String StateName = getStateName(activity.country, activity.state);
        String CountryName = getCountryName(activity.country);

        StringBuilder activitydadress = new StringBuilder();
        activitydadress.append(StringUtils.nullToEmpty(activity.room));
        activitydadress.append(" ");
        activitydadress.append(StringUtils.nullToEmpty(activity.street));
        activitydadress.append(" ");
        activitydadress.append(StringUtils.nullToEmpty(activity.city));
        activitydadress.append(" ");
        activitydadress.append(StringUtils.nullToEmpty(StateName));
        activitydadress.append(" ");
        activitydadress.append(StringUtils.nullToEmpty(CountryName));
        return activitydadress.toString();
    }

    /**
     * No-op listener so the country and state loads run without a callback.
     */
    private static DataAccessListener createEmptyListener() {
        return new DataAccessListener() {

            @Override
            public void onPreDataAccess() {}

            @Override
            public void onPreDataAccess(BusinessObject bo) {}

            @Override
            public void onPostDataAccess() {

            }

            @Override
            public void onPostDataAccess(BusinessObject bo) {}

            @Override
            public void onDataAccessSuccess(BusinessObject bo) {}

            @Override
            public void onDataAccessFailed(BusinessObject bo,Throwable exception) {}

        };

    }

    /**
     * An empty country list starts a load and returns the code. Otherwise it returns the matching
     * name, or the code when none matches.
     */
    public static String getCountryName(String code) {
        Countries countries = Countries.getInstance();
        if (countries.size() <= 0) {
            countries.loadData(createEmptyListener());
            return code;
        } else {
            for (int i = 0; i < countries.size(); i++) {
                Country country = (Country) countries.get(i);
                if (country.code.equals(code)) {
                    return country.name;
                }
            }
        }
        return code;
    }

    /**
     * Returns stateCode while the States singleton is unloaded or empty, starting a load. After
     * that it matches within the country's list and falls back to stateCode.
     */
    public static String getStateName(String country, String stateCode) {
        ArrayList<State> stateList = States.getInstance()
                .getCountryStates(country);
        if (!States.getInstance().isDataLoaded()
                || States.getInstance().size() <= 0) {
            States.getInstance().loadData(createEmptyListener());
            return stateCode;
        }
        if (stateList != null && stateList.size() > 0) {
            for (State state : stateList) {
                if (StringUtils.isEqual(state.code, stateCode)) {
                    return state.name;
                }
            }
        }
        return stateCode;
    }

    /**
     * Unknown or null types show the "other" label.
     */
    public static String getActivityTypeDisplayName(String activityType) {
        Context context = SalesApplication.getInstance().getApplicationContext();
        int resId;

        if ("cn_Conversation".equals(activityType))
            resId = R.string.ACTIVITY_PHONE_CALL;
        else if ("cn_Meeting".equals(activityType))
            resId = R.string.ACTIVITY_MEETING;
        else if ("cn_Task".equals(activityType))
            resId = R.string.ACTIVITY_TASK;
        else if ("cn_Note".equals(activityType))
            resId = R.string.ACTIVITY_NOTE;
        else if ("cn_Campaign".equals(activityType))
            resId = R.string.ACTIVITY_CAMPAIGN;
        else
            resId = R.string.ACTIVITY_OTHER;

        return context.getString(resId);
    }

    /**
     * Converts a minute-precision date-time string to the long display format.
     */
    public static String formatDisplayDate(String dt) {
        return DateUtils.reformatDate(dt, DateUtils.dateTimeMinuteFormat,
                DateUtils.longDateTimeFormat);
    }

    /**
     * personalFlag is set on data before saving: "tYES" when there is no partner object or the
     * card code is empty, otherwise "tNO". Null data is ignored and the listener is not called.
     */
    public static void saveActivity(Activity data, DataAccess access,
                                    DataAccessListener listener) {
        if (data == null)
            return;

        data.personalFlag = (data.bp == null
                || StringUtils.isEmpty(data.cardCode)) ? "tYES" : "tNO";
        access.save(data, listener);
    }

    /**
     * Saves through a proxy created for DataUpdateObject; null data returns before the proxy is
     * created.
     */
    public static void saveActivityData(Activity data,
                                        DataAccessListener listener) {
        if (data == null)
            return;

        DataAccess dua = DataAccessFactory
                .createProxy(DataUpdateObject.class);
        saveActivity(data, dua, listener);
    }

    /**
     * Same key/value pair as ActivityBiz.KV; toString shows the value.
     */
    public static class KV implements Serializable {
        public String key;
        public String value;

        public KV(String k, String v) {
            key = k;
            value = v;
        }

        public KV() {
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
