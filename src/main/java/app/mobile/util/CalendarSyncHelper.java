/*
 * Runs on the calling thread: syncToCalendar reports the start, picks a target calendar through
 * the calendar provider, hands each activity to addEvent and reports the end. addEvent looks in
 * the provider for a matching event before inserting, so repeating a sync of the same list adds
 * nothing new. The caller needs calendar read and write permission for the queries and the insert.
 */
package app.mobile.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;

import androidx.fragment.app.FragmentActivity;

import java.util.Date;
import java.util.TimeZone;

import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.ActivityList;

/**
 * Copies activities into the first calendar of the device that the app may write to. An activity
 * whose event (same title and start) is already there is not added again.
 */
public class CalendarSyncHelper {

    /**
     * Both calls come on the thread that called syncToCalendar, before and after all of the
     * provider work.
     */
    public interface CalendarSyncListener {
        void onSyncStarted();

        void onSyncFinished();
    }

    private FragmentActivity activity;
    private CalendarSyncListener listener;

    public CalendarSyncHelper(FragmentActivity activity, CalendarSyncListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void syncToCalendar(ActivityList activities) {
        listener.onSyncStarted();
        ContentResolver resolver = activity.getContentResolver();
        Long calendarId = null;
        // Only calendars with at least contributor access can take new events; ordering by _ID
        // makes the calendar with the lowest id the one chosen.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, CalendarContract.Calendars._ID);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
            cursor.close();
        }
        // When there is no writable calendar nothing is added, yet onSyncFinished still follows
        // onSyncStarted.
        if (calendarId != null) {
            for (int i = 0; i < activities.size(); i++) {
                addEvent(resolver, calendarId, activities.get(i));
            }
        }
        listener.onSyncFinished();
    }

    private void addEvent(ContentResolver resolver, long calendarId, Activity act) {
        Date start = act.getStartDateTime();
        // An activity without a start time cannot become an event and is skipped.
        if (start == null) {
            return;
        }
        Date end = act.getEndDateTime();
        String title = StringUtils.nullToEmpty(act.remarks);
        // The duplicate key is the calendar, the title and the start in milliseconds, so a changed
        // remark or start time adds a second event.
        Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI, new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=?",
                new String[]{String.valueOf(calendarId), title, String.valueOf(start.getTime())}, null);
        // A null cursor counts as no match, so the event is inserted.
        if (cursor != null) {
            boolean exists = cursor.moveToFirst();
            cursor.close();
            if (exists) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, act.content);
        values.put(CalendarContract.Events.EVENT_LOCATION, B1ActivityBiz.getAddressDisplay(act));
        values.put(CalendarContract.Events.DTSTART, start.getTime());
        // An end that is missing or earlier than the start gives a zero-length event: start 10:00
        // with end 09:00 stores DTEND 10:00.
        values.put(CalendarContract.Events.DTEND, (end == null || end.before(start) ? start : end).getTime());
        // The insert needs a time zone; the device's default zone is used.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        resolver.insert(CalendarContract.Events.CONTENT_URI, values);
    }
}
