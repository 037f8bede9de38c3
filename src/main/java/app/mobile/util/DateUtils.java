/*
 * Shared static SimpleDateFormat instances are the central state here: callers pass one into
 * formatDate or parseDate, which lock on it, and the other helpers build on those two methods.
 * Date arithmetic uses a fresh Calendar on each call in the default time zone, so results follow
 * the device's zone and calendar.
 */
package app.mobile.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formats and date arithmetic. The server formats are fixed: dates "yyyy-MM-dd" (or
 * "yyyyMMdd"), times "HH:mm" or "HH:mm:ss". The display formats follow the device locale.
 * SimpleDateFormat is not thread-safe, so formatDate and parseDate synchronize on the format.
 */
public abstract class DateUtils {
    /**
     * These fields are shared by every caller; using one directly, rather than through formatDate
     * or parseDate, bypasses the lock those methods take.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat timeSecondsFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateTimeMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Dates and times of activities; parsing with minutes also accepts a time with seconds.
     */
    public static final SimpleDateFormat DATE_FORMAT = dateFormat;
    public static final SimpleDateFormat DATE_TIME_FORMAT = dateTimeMinuteFormat;

    /**
     * Crystal report value tuples after their "Date"/"DateTime"/"Time" prefix, e.g.
     * "(2024,3,31)", "(2024,3,31,14,30,0)" and "(14,30,0)".
     */
    public static final SimpleDateFormat dateTupleFormat = new SimpleDateFormat("(yyyy,M,d)");
    /**
     * Single-letter fields such as M and H parse one or two digits, so both 3 and 12 are read as
     * months.
     */
    public static final SimpleDateFormat dateTimeTupleFormat = new SimpleDateFormat("(yyyy,M,d,H,m,s)");
    public static final SimpleDateFormat timeTupleFormat = new SimpleDateFormat("(H,m,s)");

    public static final SimpleDateFormat longDateTimeFormat = new SimpleDateFormat("MMM d, yyyy HH:mm");
    public static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE");
    public static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy");

    /**
     * Medium date style of the current locale; rebuilt by refreshLocalDateFormat.
     */
    public static SimpleDateFormat localDateFormat = createLocalDateFormat();

    private static SimpleDateFormat createLocalDateFormat() {
        return (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM);
    }

    /**
     * Call this after the locale changes; until then localDateFormat keeps the old style.
     */
    public static void refreshLocalDateFormat() {
        localDateFormat = createLocalDateFormat();
    }

    public static String formatDate(DateFormat format, Date date) {
        // Locks on the format object itself, so two threads sharing one format take turns.
        synchronized (format) {
            return format.format(date);
        }
    }

    /**
     * Returns null when the text cannot be parsed.
     */
    public static Date parseDate(DateFormat format, String text) {
        try {
            synchronized (format) {
                // parse reads from the start of the text and ignores anything after the match, so
                // "10:15 extra" still parses with timeFormat.
                return format.parse(text);
            }
        } catch (ParseException e) {
            AppLogger.debug(e.getMessage());
            return null;
        }
    }

    /**
     * Returns "" when the text does not match the input format.
     */
    public static String reformatDate(String text, SimpleDateFormat inFormat, SimpleDateFormat outFormat) {
        Date date = parseDate(inFormat, text);
        // For example, text taken from compactDateFormat to dateFormat that cannot be parsed gives
        // "" instead of null.
        return date == null ? "" : formatDate(outFormat, date);
    }

    public static String nowFormatted(DateFormat format) {
        return formatDate(format, new Date());
    }

    /**
     * Today as a server date, e.g. "2024-03-31".
     */
    public static String today() {
        return formatDate(dateFormat, new Date());
    }

    public static Calendar getTodayMidnight() {
        Calendar cal = Calendar.getInstance();
        // Truncating a copy of the current time drops hours through milliseconds while keeping the
        // Calendar's zone.
        cal.setTime(truncateToDay(cal.getTime()));
        return cal;
    }

    public static Date addToDate(Date date, int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add clamps the day, so adding 1 MONTH to a 31st lands on the last day of a
        // shorter next month rather than past it.
        cal.add(field, amount);
        return cal.getTime();
    }

    /**
     * Midnight at the start of the date's day.
     */
    public static Date truncateToDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Midnight of the first day of the date's month.
     */
    public static Date getMonthStartOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(truncateToDay(date));
        // Truncating first leaves the time at midnight once the day is set to 1.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    /**
     * The last moment (23:59:59.999) of the last day of the date's month.
     */
    public static Date getMonthEndOf(Date date) {
        // The next month's start minus 1 ms: for a day in a 30-day month, that is the 30th at
        // 23:59:59.999.
        return new Date(addToDate(getMonthStartOf(date), Calendar.MONTH, 1).getTime() - 1);
    }

    public static Date getMonthStart() {
        return getMonthStartOf(new Date());
    }

    public static Date getMonthEnd() {
        return getMonthEndOf(new Date());
    }

    public static int getDayOfMonth(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * 0-based, as Calendar.MONTH.
     */
    public static int getMonthOf(Date date) {
        return get(date, Calendar.MONTH);
    }

    /**
     * A null date gives the current year.
     */
    public static int getYearOf(Date date) {
        return get(date == null ? new Date() : date, Calendar.YEAR);
    }

    private static int get(Date date, int field) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(field);
    }

    /**
     * -1, 0 or 1 as the first date is before, equal to or after the second.
     */
    public static int compareDates(Date date1, Date date2) {
        // signum maps any negative or positive compareTo result to -1 or 1.
        return Integer.signum(date1.compareTo(date2));
    }

    /**
     * Like compareDates; with dayOnly the time of day is ignored.
     */
    public static int compareDatesOptionalDay(Date date1, Date date2, boolean dayOnly) {
        // For example, 09:00 and 17:00 on the same day give 0 with dayOnly and -1 without it.
        return dayOnly ? compareDates(truncateToDay(date1), truncateToDay(date2)) : compareDates(date1, date2);
    }

    /**
     * Compares two "yyyy-MM-dd HH:mm:ss" texts (-1, 0 or 1); in that format text order is time
     * order.
     */
    public static int compareDateStrings(String date1, String date2) {
        // This works because the fields are fixed-width and zero-padded: "...09:05:00" sorts
        // before "...10:00:00" because '0' precedes '1'. Texts in other formats, or without
        // padding, do not keep this order.
        return Integer.signum(date1.compareTo(date2));
    }

    /**
     * True when date lies within start and end, both included.
     */
    public static boolean isBetween(Date start, Date end, Date date) {
        // A date equal to start or end counts as inside; a start later than the end always gives
        // false.
        return compareDates(start, date) <= 0 && compareDates(date, end) <= 0;
    }

    /**
     * The later date; a null date gives the other one.
     */
    public static Date maxDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            // Both null gives null.
            return date1 == null ? date2 : date1;
        }
        return date1.after(date2) ? date1 : date2;
    }

    /**
     * The earlier date; a null date gives the other one.
     */
    public static Date minDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return date1 == null ? date2 : date1;
        }
        return date1.before(date2) ? date1 : date2;
    }
}
