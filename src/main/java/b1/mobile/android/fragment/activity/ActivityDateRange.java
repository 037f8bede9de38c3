/*
 * Turns a date range into an array of ActivityDateKey values, one per day, by stepping a date
 * forward a day at a time and keying each step by its day-truncated date.
 */
package b1.mobile.android.fragment.activity;

import app.mobile.util.DateUtils;
import b1.mobile.mbo.activity.ActivityDateKey;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public abstract class ActivityDateRange
{
	public static ActivityDateKey[] createDayRange( Date beginDate, Date endDate )
	{
		List< ActivityDateKey > res = new LinkedList<>();
		Date sd = beginDate;

		// Both ends are included, and a begin date after the end date gives an empty array.
		while ( DateUtils.compareDates( sd, endDate ) <= 0 )
		{
			Date day = DateUtils.truncateToDay( sd );
			ActivityDateKey adk = new ActivityDateKey( day );
			res.add( adk );
			sd = DateUtils.addToDate( sd, Calendar.DAY_OF_MONTH, 1 );
		}

		return res.toArray( new ActivityDateKey[ 0 ] );
	}
}
