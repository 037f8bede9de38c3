/*
 * Wraps a Date as a comparable, cloneable key. The constructor and clone each copy the Date.
 * Ordering is delegated to DateUtils with its flag set to true.
 */
package b1.mobile.mbo.activity;

import app.mobile.util.DateUtils;

import java.util.Date;

public class ActivityDateKey implements Comparable, Cloneable
{
	private Date date = null;
	
	public ActivityDateKey(Date dt)
	{
		// dt must be non-null, because it is cloned directly.
		date = (Date)dt.clone();
	}
	
	public Date getDate() {
		return date;
	}
	
	@Override
	public Object clone()
	{
		return new ActivityDateKey(date);
	}
	
	@Override
	public int compareTo(Object another)
	{
		if (another instanceof ActivityDateKey)
		{
			ActivityDateKey anotherAdk = (ActivityDateKey)another;
			
			return DateUtils.compareDatesOptionalDay(date, anotherAdk.date, true);
		}
		
		// Any value that is not an ActivityDateKey compares as smaller than this key.
		return 1;
	}
	
	@Override
	public String toString()
	{
		return (date == null ? "" : DateUtils.localDateFormat.format(date));
	}
}
