/*
 * Static helpers that derive display text and defaults for an Activity: who handles it, its
 * address, and localized labels for its type and priority codes. getHandledByType classifies the
 * assignment, and getHandledByDisplay and isAssignedToCurrentUser branch on that result. Country
 * and state names come from shared singleton lists that are loaded in the background on first use,
 * so early calls return the raw codes. New activities get their values from initActivityDefaults,
 * and clearAssignment resets every field the handled-by logic reads.
 */
package b1.mobile.businesslogic.activity;

import android.content.Context;
import android.text.TextUtils;

import b1.mobile.android.VersionController;
import b1.mobile.android.AppContext;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.ActivityList;
import b1.mobile.mbo.activity.ActivityRecipientLine;
import b1.mobile.mbo.businesspartner.Countries;
import b1.mobile.mbo.businesspartner.Country;
import b1.mobile.mbo.businesspartner.State;
import b1.mobile.mbo.businesspartner.States;
import b1.mobile.mbo.user.UserList;
import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;

import b1.mobile.dao.DataAccessListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.resources2.StringIds;

import b1.mobile.mbo.base.BusinessObject;

/**
 * Activity related business logic.
 */

public abstract class ActivityBiz {

    /**
     * Who an activity is assigned to, as derived by getHandledByType.
     */
    public enum ActivityHandledByType {
        None, User, Recipient
    }

    /**
     * A set assignTo wins even when the recipient fields are also set. Recipient needs both
     * assignToRecipient and a loaded recipient; anything else is None. Callers may dereference
     * act.recipient only after getting Recipient.
     */
    public static ActivityHandledByType getHandledByType(final Activity act) {
        if (act.assignTo != null) {
            return ActivityHandledByType.User;
        } else {
            if (act.assignToRecipient != null) {
                if(act.recipient != null)
                    return ActivityHandledByType.Recipient;
                else
                    return ActivityHandledByType.None;
            } else {
                return ActivityHandledByType.None;
            }
        }
    }

    /**
     * Returns an empty string, never null, for None; for Recipient the name comes from the
     * recipient object.
     */
    public static String getHandledByDisplay(final Activity act) {
        ActivityHandledByType handledByType = getHandledByType(act);
        if (handledByType == ActivityHandledByType.User) {
            // Look the name up in the user list only when handledByName is
            // missing and the handled-by enhancement is not available.
            if (!VersionController.isActivityHandledByEnhancement() && TextUtils.isEmpty(act.handledByName)) {
                return UserList.getInstance().getUserDisplayByKey(act.assignTo);
            } else {
                return act.handledByName;
            }
        } else if (handledByType == ActivityHandledByType.Recipient) {
            return act.recipient.nameDisplay();
        } else {
            return "";
        }
    }

    /**
     * False when no user is logged in or act is null, and always false for None.
     */
    public static boolean isAssignedToCurrentUser(final Activity act) {
        Long loginUser = UserList.getInstance().getCurrentUserKey();
        if (loginUser == null || act == null) {
            return false;
        }
        ActivityHandledByType handledByType = getHandledByType(act);
        if (handledByType == ActivityHandledByType.User) {
            return act.assignTo.longValue() == loginUser.longValue();
        } else if (handledByType == ActivityHandledByType.Recipient) {
            for (ActivityRecipientLine recipientLine : act.recipient.lines) {
                String userKey = recipientLine.recipientCode;
                // Recipient codes are strings, so the login key is compared as its decimal text:
                // key 42 matches only the code "42".
                if (userKey != null && userKey.equals(loginUser.toString())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Joins room, street, city, state name and country name with single spaces. Null parts become
     * empty but their separators stay, so room "5" and city "X" alone give "5  X  ".
     */
    public static String getAddressDisplay(Activity activity) {
        String State = getStateName(activity.country, activity.state);
        String Country = getCountryName(activity.country);

        StringBuilder activitydadress = new StringBuilder();
        activitydadress.append(StringUtils.nullToEmpty(activity.room));
        activitydadress.append(" ");
        activitydadress.append(StringUtils.nullToEmpty(activity.street));
        activitydadress.append(" ");
        activitydadress.append(StringUtils.nullToEmpty(activity.city));
        activitydadress.append(" ");
        activitydadress.append(StringUtils.nullToEmpty(State));
        activitydadress.append(" ");
        activitydadress.append(StringUtils.nullToEmpty(Country));
        return activitydadress.toString();
    }

    /**
     * Listener whose callbacks all do nothing, so lookups can start a load without waiting for or
     * reacting to its result.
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
     * Falls back to the code itself when the list is empty or no country matches. On an empty list
     * it starts a load and returns at once, so the first call shows the code and later calls, once
     * the load has filled the singleton, show the name.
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
     * Same load-then-fallback rule as getCountryName, except the load also starts when States
     * reports it has not loaded. The country's list is fetched before that check, so a null or
     * empty list just yields stateCode.
     */
    public static String getStateName(String country, String stateCode) {
        ArrayList<State> stateList = States.getInstance().getCountryStates(country);
        if (!States.getInstance().isDataLoaded() || States.getInstance().size() <= 0) {
            States.getInstance().loadData(createEmptyListener());
            return stateCode;
        }
        if (stateList != null && stateList.size() > 0) {
            for (State state : stateList) {
                // StringUtils.isEqual is used here so that a null stateCode is tolerated.
                if (StringUtils.isEqual(state.code, stateCode)) {
                    return state.name;
                }
            }
        }
        return stateCode;
    }

    /**
     * Any code outside the five listed, including null, is shown with the "other" label.
     */
    public static String getActivityTypeDisplay(String activityTypeCode) {
        Context context = AppContext.getApplication().getApplicationContext();
        int StringId;
        if ("cn_Conversation".equals(activityTypeCode)) {
            StringId = StringIds.ACTIVITY_PHONE_CALL;
        } else if ("cn_Meeting".equals(activityTypeCode)) {
            StringId = StringIds.ACTIVITY_MEETING;
        } else if ("cn_Task".equals(activityTypeCode)) {
            StringId = StringIds.ACTIVITY_TASK;
        } else if ("cn_Note".equals(activityTypeCode)) {
            StringId = StringIds.ACTIVITY_NOTE;
        } else if ("cn_Campaign".equals(activityTypeCode)) {
            StringId = StringIds.ACTIVITY_CAMPAIGN;
        } else {
            StringId = StringIds.ACTIVITY_OTHER;
        }

		return context.getString(StringId);
    }

    /**
     * Inverse of getActivityTypeDisplay, found by comparing against the current localized labels;
     * text that matches none yields "cn_Other".
     */
    public static String getActivityTypeCode(String activityTypeDisplay) {
        Context context = AppContext.getApplication().getApplicationContext();
        String code = "cn_Other";
        if (StringUtils.isEqual(activityTypeDisplay, context.getString(StringIds.ACTIVITY_PHONE_CALL))) {
            code = "cn_Conversation";
        } else if (StringUtils.isEqual(activityTypeDisplay, context.getString(StringIds.ACTIVITY_MEETING))) {
            code = "cn_Meeting";
        } else if (StringUtils.isEqual(activityTypeDisplay, context.getString(StringIds.ACTIVITY_TASK))) {
            code = "cn_Task";
        } else if (StringUtils.isEqual(activityTypeDisplay, context.getString(StringIds.ACTIVITY_NOTE))) {
            code = "cn_Note";
        } else if (StringUtils.isEqual(activityTypeDisplay, context.getString(StringIds.ACTIVITY_CAMPAIGN))) {
            code = "cn_Campaign";
        } else if (StringUtils.isEqual(activityTypeDisplay, context.getString(StringIds.ACTIVITY_OTHER))) {
            code = "cn_Other";
        }
        return code;
    }

    /**
     * Only "pr_High" and "pr_Low" have their own labels; "pr_Normal", null and unknown codes all
     * show the medium label.
     */
    public static String getPriorityDisplay(String priorityCode) {
        Context context = AppContext.getApplication().getApplicationContext();
        int StringId;
        if ("pr_High".equals(priorityCode)) {
            StringId = StringIds.PRIORITY_HIGH;
        } else if ("pr_Low".equals(priorityCode)) {
            StringId = StringIds.PRIORITY_LOW;
        } else {
            StringId = StringIds.PRIORITY_MEDIUM;
        }

        return context.getString(StringId);
    }

    /**
     * Unmatched text yields "pr_Normal", the same code the medium label maps to.
     */
    public static String getPriorityCode(String priorityDisplay) {
        Context context = AppContext.getApplication().getApplicationContext();
        String pri = "pr_Normal";
        if (StringUtils.isEqual(priorityDisplay, context.getString(StringIds.PRIORITY_HIGH))) {
            pri = "pr_High";
        } else if (StringUtils.isEqual(priorityDisplay, context.getString(StringIds.PRIORITY_MEDIUM))) {
            pri = "pr_Normal";
        } else if (StringUtils.isEqual(priorityDisplay, context.getString(StringIds.PRIORITY_LOW))) {
            pri = "pr_Low";
        }
        return pri;
    }

    public static Activity createActivity() {
        Activity act = new Activity();
        initActivityDefaults(act);
        return act;
    }

    /**
     * Overwrites type, priority, schedule, handler and activity type in place; cloneActivity
     * relies on this to reset a copied activity.
     */
    public static void initActivityDefaults(Activity act) {
        act.activity = "cn_Conversation";
        act.priority = "pr_Normal";

        Date startDate = new Date();
        // End is 15 minutes after now. Date and time are formatted separately, so an end past
        // midnight carries the next day's date: a start of 23:50 gives an end of 00:05 on the
        // following day.
        Date endDate = DateUtils.addToDate(startDate, Calendar.MINUTE, 15);
        act.startDate = DateUtils.dateFormat.format(startDate);
        act.endDueDate = DateUtils.dateFormat.format(endDate);
        act.startTime = DateUtils.timeFormat.format(startDate);
        act.endTime = DateUtils.timeFormat.format(endDate);
        // With no login user known the activity stays unassigned, which makes getHandledByType
        // return None.
        if(ActivityList.getCurrentLoginUser() != null) {
            act.handledByName = ActivityList.getCurrentLoginUser().UserName;
            act.assignTo = ActivityList.getCurrentLoginUser().InternalKey;
        }

        act.activityType = -1L;
        act.activityTypeName = null;
    }

    /**
     * Nulls every assignment field, so afterwards getHandledByType returns None and
     * getHandledByDisplay returns "".
     */
    public static void clearAssignment(Activity act) {
        act.assignTo = null;
        act.handledByName = null;
        act.assignToRecipient = null;
        act.recipient = null;
        act.handleByDisplay = null;
        act.assignee = null;
    }

    /**
     * Serializable key/value pair. toString returns value, so anything rendered through toString
     * shows the value, not the key.
     */
    public static class KV implements Serializable {
        public String key;
        public String value;

        public KV(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public KV() {
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
