package b1.mobile.android.fragment.activity;

import android.view.View;

import app.mobile.util.DateUtils;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.activity.Activity;
import b1.mobile.mbo.activity.ActivityList;
import b1.mobile.mbo.activity.ActivityListBuilder;
import b1.mobile.mbo.common.YearMonth;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Connects a CalendarGrid to the activity list: it reloads marks whenever the shown month changes
 * and records the last clicked day.
 */
public class CalendarPresenter
{
	ActivityListBuilder listBuilder;
	private CalendarGrid calendar = null;
	private CalendarGrid.OnDayClickListener listener = null;

	public Date selectedDate = null; // date of the last clicked day in any month

	public CalendarPresenter( ActivityListBuilder listBuilder )
	{
		this.listBuilder = listBuilder;
	}

	private Date startOf( Integer yearMonth )
	{
		return YearMonth.fromKey( yearMonth ).getFirstDayAdjusted();
	}

	private Date endOf( Integer yearMonth )
	{
		return YearMonth.fromKey( yearMonth ).getFirstDay();
	}

	private void loadActivities( YearMonth yearMonth, Date dateStart, Date dateEnd, ActivityList activities )
	{
		// mark activities on calendar
		SortedSet< Date > days = new TreeSet<>();
		// The highlighted day is whatever was selected most recently, even in another month, or
		// now if nothing was selected yet.
		days.add( selectedDate == null ? new Date() : selectedDate ); // mark today, or selected day

		SortedSet< Integer > daysOfMonth = new TreeSet<>();
		if ( activities != null )
		{
			Iterator< Activity > iterator = activities.iterator();
			while ( iterator.hasNext() )
			{
				Date[] times = B1ActivityBiz.getTimeSlots( iterator.next(), dateStart, dateEnd );
				for ( Date date : times )
				{
					daysOfMonth.add( DateUtils.getDayOfMonth( date ) );
				}
			}
		}

		// setData rebuilds the whole grid, so this runs once with no activities and again once
		// data arrives.
		calendar.setData( yearMonth, days, daysOfMonth );
	}

	private void reload()
	{
		if ( calendar == null )
		{
			return;
		}

		final YearMonth yearMonth = calendar.getCurrentDate();
		// The names are crossed: start comes from endOf (first day) and end from startOf (adjusted
		// first day); a swap here changes the range passed to getTimeSlots.
		final Date dateStart = endOf( yearMonth.toKey() );
		final Date dateEnd = startOf( yearMonth.toKey() );

		// load data
		loadActivities( yearMonth, dateStart, dateEnd, null );

		listBuilder.build().get( new DataAccessListener()
		{
			@Override
			public void onPostDataAccess()
			{
				// not implemented
			}

			@Override
			public void onPreDataAccess()
			{
				// not implemented
			}

			@Override
			public void onPostDataAccess( BusinessObject bo )
			{
				// not implemented
			}

			@Override
			public void onPreDataAccess( BusinessObject bo )
			{
				// not implemented
			}

			@Override
			public void onDataAccessFailed( BusinessObject bobject, Throwable error )
			{
				loadActivities( yearMonth, dateStart, dateEnd, null );
			}

			@Override
			public void onDataAccessSuccess( BusinessObject bo )
			{
				loadActivities( yearMonth, dateStart, dateEnd, (ActivityList) bo );
			}
		} );
	}

	// ----- Interface ------//

	public YearMonth getCurrentDate()
	{
		return calendar.getCurrentDate();
	}

	public void nextMonth()
	{
		if ( calendar == null )
		{
			return;
		}

		// Changes the YearMonth the grid holds in place, and reload then reads it back from the
		// grid.
		calendar.getCurrentDate().nextMonth();
		reload();
	}

	public void previousMonth()
	{
		if ( calendar == null )
		{
			return;
		}

		calendar.getCurrentDate().previousMonth();
		reload();
	}

	public void setDate( YearMonth date )
	{
		if ( calendar == null )
		{
			return;
		}

		calendar.setDate( date );
		reload();
	}

	// ----- Calendar event handling ----//

	public void setCalendar( CalendarGrid value )
	{
		if ( calendar != null )
		{
			// detach event
			calendar.setOnDayClickListener( null );
		}

		calendar = value;

		if ( calendar != null )
		{
			// attach event
			calendar.setOnDayClickListener( new CalendarGrid.OnDayClickListener()
			{
				@Override
				public void onDayClick( Calendar day, View v )
				{
					// Throws if no listener was set through setOnDayClickListener, because
					// listener is then null.
					selectedDate = day.getTime();
					listener.onDayClick( day, v );
				}
			} );
		}
	}

	public void setOnDayClickListener( CalendarGrid.OnDayClickListener value )
	{
		listener = value;
		if ( calendar != null )
		{
			// Replaces the wrapper set in setCalendar, so selectedDate stops updating after this
			// call.
			calendar.setOnDayClickListener( value );
		}
	}

}
