package b1.mobile.android.fragment.activity;

import android.view.View;

import b1.mobile.mbo.activity.ActivityListBuilder;
import b1.mobile.mbo.activity.ActivityListForCalendar;
import b1.mobile.mbo.common.YearMonth;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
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

	private void loadActivities( YearMonth yearMonth, SortedSet< Integer > daysOfMonth )
	{
		// mark activities on calendar
		SortedSet< Date > days = new TreeSet<>();
		// The highlighted day is whatever was selected most recently, even in another month, or
		// now if nothing was selected yet.
		days.add( selectedDate == null ? new Date() : selectedDate ); // mark today, or selected day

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

		// load data: the calendar's own list of the days with activities, by month
		loadActivities( yearMonth, null );

		ActivityListForCalendar.getInstance().getDayListWithActivities( yearMonth, new ActivityListForCalendar.DataCallback()
		{
			@Override
			public void onDataLoaded( HashMap< Integer, SortedSet< Integer > > data )
			{
				// the calendar moved on while this month loaded: load the shown month instead
				if ( calendar.getCurrentDate().toKey() != yearMonth.toKey() )
				{
					reload();
					return;
				}
				loadActivities( yearMonth, data.get( yearMonth.toKey() ) );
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
			// Re-attaches the wrapper set in setCalendar, which records selectedDate and then
			// calls the listener.
			setCalendar( calendar );
		}
	}

}
