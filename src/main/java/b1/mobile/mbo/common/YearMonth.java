/*
 * Represents a calendar month as a year plus a 1-based month, with conversion to and from dates
 * and to an integer key year*100+month. nextMonth() and previousMonth() change the object in
 * place, so clone() is how to get an independent copy first.
 */
package b1.mobile.mbo.common;

import app.mobile.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class YearMonth {
    private int year;
    private int month;

    public YearMonth(int year, int month)
    {
        this.year = year;
        this.month = month;
    }

    public static Integer toKeyFromDate(Date date)
    {
        return YearMonth.fromDate(date).toKey();
    }

    public static YearMonth fromDate(Date date)
    {
        // One is added to the DateUtils month to fit the 1-based month kept here.
        return new YearMonth (
                DateUtils.getYearOf(date),
                DateUtils.getMonthOf(date) + 1);
    }

    public static YearMonth fromKey(int key)
    {
        // Example: key 1207 gives year 12 and month 7, the inverse of toKey().
        int year = key / 100;
        int month = key % 100;

        return new YearMonth(year, month);
    }

    @Override
    public YearMonth clone()
    {
        return new YearMonth(this.getYear(), this.getMonth());
    }

    public Date getFirstDay()
    {
        Calendar cal = Calendar.getInstance();
        // Calendar months are 0-based, so month 3 becomes 2; the time of day stays at the current
        // time, since set() changes only year, month and day.
        cal.set(year, month - 1, 1);
        return cal.getTime();
    }

    public Date getFirstDayAdjusted() {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        return DateUtils.getMonthEndOf(cal.getTime());//return the date of the last day in the month.
    }

    public int getMonth()
    {
        return month;
    }

    public int getYear()
    {
        return year;
    }

    public void nextMonth()
    {
        month += 1;
        // Month 12 rolls over to month 1 of the next year.
        if(month > 12)
        {
            month = 1;
            year += 1;
        }
    }

    public void previousMonth()
    {
        month -= 1;
        // Month 1 rolls back to month 12 of the previous year.
        if(month <= 0)
        {
            month = 12;
            year -= 1;
        }
    }

    public int toKey()
    {
        return year * 100 + month;
    }
}
