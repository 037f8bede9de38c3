/*
 * Draws a six-week month grid into a given layout and reports day taps to a listener. Each of the
 * six rows has seven day cells, and the grid starts on the Sunday on or before the 1st. setData
 * stores the month, the day numbers to mark and the dates that have data, then rebuilds every row;
 * setDate changes only the month until the next setData. Each cell holds a day-number TextView and
 * an ImageView marker. The text is styled by whether the day is in the month, is today or has
 * data, and the marker shows only for marked in-month days. The nested CalendarUtils does the date
 * arithmetic, with months counted 1 to 12.
 */
package b1.mobile.android.fragment.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mobile.util.DateUtils;
import app.mobile.util.StringUtils;
import b1.mobile.mbo.common.YearMonth;
import b1.sales.mobile.android.R;

import java.util.Calendar;
import java.util.Date;
import java.util.SortedSet;
import java.util.TreeSet;

public class CalendarGrid
{
	/**
	 * Parent that holds the weekday header views and receives the week rows, which are later found
	 * and removed by their shared id.
	 */
	private LinearLayout container;
	private Context context;
	/**
	 * Shown month, counted 1 to 12 as CalendarUtils expects. getCurrentDate hands out this object
	 * itself, so changing it moves the month without a redraw.
	 */
	private YearMonth currentDate = YearMonth.fromDate(new Date());
	private SortedSet< Integer > markedDays = new TreeSet<>(); // e.g. [ 1, 2, 3, 5, 15, 30 ]
	/**
	 * Dates treated as having data, matched against cells by their formatted text.
	 */
	private SortedSet< Date > markedDates = new TreeSet<>(); // e.g. [ oct-1-2013, oct-2-2013, nov-10-2012 ];
	/**
	 * While this is null, day taps do nothing.
	 */
	private OnDayClickListener listener = null;

	public CalendarGrid( Context context, LinearLayout calendarLayout )
	{
		this.context = context;
		container = calendarLayout;
	}

	/**
	 * All week rows share one id, so findViewById returns one at a time. The loop removes rows
	 * until none is left, which keeps a rebuild from stacking a second grid under the first.
	 */
	private void clearRows( LinearLayout mainLayout )
	{
		while ( true )
		{
			View innerLayout = mainLayout.findViewById( R.id.calendearRow );

			if ( innerLayout == null )
			{
				break;
			}

			mainLayout.removeView( innerLayout );
		}
	}

	/**
	 * Gives each cell a distinct view id from its week and weekday; week 1, Sunday gives idBase
	 * plus 7.
	 */
	private Integer dayId( int i, int j )
	{
		int maxDays = 7; // days in week
		int idBase = 134213632;

		return idBase + maxDays * i + j;
	}

	private int getScreenWidth()
	{
		return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Rebuilds the whole grid from currentDate, markedDays and markedDates, and is called only
	 * from setData.
	 */
	private void buildCalendar()
	{
		int y = currentDate.getYear();
		int m = currentDate.getMonth();
		final int maxDays = 7;
		final int maxWeeks = 6;
		LinearLayout calendarRowLayout;
		LinearLayout calendarCellLayout;

		// set names of week days
		setWeekdayNames();

		// build month
		Calendar dt = CalendarUtils.getGridStart( y, m );

		// clear before building
		clearRows( container );

		// Runs six times, with i - 2 giving weeks 0 to 5. Six weeks hold any month: a 31-day month
		// whose 1st is a Saturday ends in the sixth row.
		for ( int i = 2; i < maxWeeks + 2; i++ )
		{
			// add week row
			calendarRowLayout = new LinearLayout( context, null, 0, R.style.calendarRowStyle );
			calendarRowLayout.setId( R.id.calendearRow );
			// The row is added before its margins are read below, because only then does it have
			// layout params to cast.
			container.addView( calendarRowLayout );
			for ( int j = 0; j < maxDays; j++ )
			{
				// init id and style for cell layout
				Integer id = dayId( i - 2, j );
				LinearLayout.LayoutParams lp;
				int sizeCell;
				LinearLayout.LayoutParams cellLayoutParams;
				int calendarCellLayoutStyle = getCellStyle( id, i, j, dt );

				// create cell layout
				calendarCellLayout = new LinearLayout( context, null, 0, calendarCellLayoutStyle ); // cell layout
				calendarCellLayout.setOrientation( LinearLayout.VERTICAL );
				calendarCellLayout.setId( id );

				// define cell layout params and set for cell layout
				lp = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.WRAP_CONTENT );
				lp.weight = 1;
				calendarCellLayout.setLayoutParams( lp );

				int curDay = dt.get( Calendar.DAY_OF_MONTH );
				int calendarDayCellTextStyle = getDayTextStyle( y, m, dt );

				// day of month
				TextView dtv = new TextView( context, null, 0, calendarDayCellTextStyle ); // text layout
				dtv.setText( Integer.toString( curDay ) );
				dtv.setId( R.id.day );
				// dt is reassigned each pass and cannot be captured, so the handler keeps its own
				// copy and reports the tapped cell's date.
				final Calendar dtf = (Calendar) dt.clone();
				dtv.setOnClickListener( new View.OnClickListener()
				{
					@Override
					public void onClick( View view )
					{
						if ( listener != null )
						{
							listener.onDayClick( dtf, view );
						}
					}
				} );

				// define day layout params and set for day layout
				int calendarRowLayoutMarginRL = ( (ViewGroup.MarginLayoutParams) calendarRowLayout.getLayoutParams() ).leftMargin;
				// Only left margins and paddings are read, and each is doubled to stand for both
				// sides.
				int calendarRowLayoutPaddingRL = calendarRowLayout.getPaddingLeft();
				int calendarCellLayoutParamsLayoutParamsMRL = ( (ViewGroup.MarginLayoutParams) calendarCellLayout.getLayoutParams() ).leftMargin;
				int calendarCellLayoutParamsLayoutParamsPRL = calendarCellLayout.getPaddingLeft();

				// determine cell size
				sizeCell = ( getScreenWidth() - ( calendarRowLayoutMarginRL * 2 ) - ( calendarRowLayoutPaddingRL * 2 ) )
						/ maxDays - ( calendarCellLayoutParamsLayoutParamsMRL * 2 ) - ( calendarCellLayoutParamsLayoutParamsPRL * 2 );
				// The square cell side is the screen width less row margins and padding, split
				// seven ways, less the cell's own margins and padding. With width 1080, row margin
				// 8, row padding 4, cell margin 2 and cell padding 2: (1080 - 16 - 8) / 7 = 150 by
				// integer division, then 150 - 4 - 4 = 142 pixels.
				LinearLayout.LayoutParams lpCellLayoutParams = new LinearLayout.LayoutParams( sizeCell, sizeCell );
				lpCellLayoutParams.gravity = Gravity.CENTER;
				calendarCellLayout.addView( dtv, lpCellLayoutParams );

				int calendarCellImageViewStyle = getMarkerStyle( y, m, dt );
				ImageView iv = new ImageView( context, null, 0, calendarCellImageViewStyle );
				cellLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
				cellLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				cellLayoutParams.setMargins( 0, 10, 0, 0 );
				iv.setLayoutParams( cellLayoutParams );
				calendarCellLayout.addView( iv );
				calendarRowLayout.addView( calendarCellLayout );

				// nextDay returns a new Calendar, so dt is replaced here rather than changed.
				dt = CalendarUtils.nextDay( dt );
			}
		}
	}

	// 1-7 May 2016 fall on Sunday through Saturday
	private void setWeekdayNames()
	{
		// Each header gets the name of a fixed Sunday-to-Saturday run of dates formatted by
		// weekdayFormat, so the names come from that formatter rather than from fixed strings.
		Calendar dT = Calendar.getInstance();
		dT.set( 2016, 4, 1 );

		( (TextView) container.findViewById( R.id.calendarSunday ) ).setText( DateUtils.weekdayFormat.format( dT.getTime() ) );

		dT.set( 2016, 4, 2 );
		( (TextView) container.findViewById( R.id.calendarMonday ) ).setText( DateUtils.weekdayFormat.format( dT.getTime() ) );

		dT.set( 2016, 4, 3 );
		( (TextView) container.findViewById( R.id.calendarTuesday ) ).setText( DateUtils.weekdayFormat.format( dT.getTime() ) );

		dT.set( 2016, 4, 4 );
		( (TextView) container.findViewById( R.id.calendarWednesday ) ).setText( DateUtils.weekdayFormat.format( dT.getTime() ) );

		dT.set( 2016, 4, 5 );
		( (TextView) container.findViewById( R.id.calendarThursday ) ).setText( DateUtils.weekdayFormat.format( dT.getTime() ) );

		dT.set( 2016, 4, 6 );
		( (TextView) container.findViewById( R.id.calendarFriday ) ).setText( DateUtils.weekdayFormat.format( dT.getTime() ) );

		dT.set( 2016, 4, 7 );
		( (TextView) container.findViewById( R.id.calendarSaturday ) ).setText( DateUtils.weekdayFormat.format( dT.getTime() ) );
	}

	/**
	 * The marker is hidden unless the day is in the shown month and its day number is in
	 * markedDays. In that case today's cell gets the today style and any other cell gets the black
	 * style.
	 */
	int getMarkerStyle( int y, int m, Calendar dt )
	{
		boolean markDay = false;
		int res = R.style.calendarCellImageViewStyleHidden;

		// isInMonth comes first because isMarked looks only at the day number, which would also
		// match neighboring-month days in the grid.
		if ( CalendarUtils.isInMonth( dt, y, m ) )
		{
			markDay = isMarked( dt );
		}

		if ( markDay )
		{
			// isToday takes year and month from the shown month and compares only the day number,
			// so it is reached only for in-month days.
			if ( CalendarUtils.isToday( dt, y, m ) )
			{
				res = R.style.calendarCellImageViewStyleToday;
			}
			else
			{
				boolean iiv = hasDataOn( dt );
				// same marker whether or not the day has data
				if ( iiv )
				{
					res = R.style.calendarCellImageViewStyleBlack;
				}
				else
				{
					res = R.style.calendarCellImageViewStyleBlack;
				}
			}
		}
		return res;
	}

	/**
	 * Returns one cell layout style for every cell.
	 */
	int getCellStyle( int i, int y, int m, Calendar dt )
	{
		int res = R.style.calendarCellLayoutStyle;
		return res;
	}

	/**
	 * Days outside the shown month get the other-month style. An in-month day gets the current-day
	 * style if it is today, the selected style if hasDataOn finds it, and the no-data style
	 * otherwise. For example, with markedDates holding only today, every other in-month day uses
	 * the no-data style.
	 */
	int getDayTextStyle( int y, int m, Calendar dt )
	{
		int res;

		if ( CalendarUtils.isInMonth( dt, y, m ) )
		{
			// day is in selected month
			if ( CalendarUtils.isToday( dt, y, m ) )
			{
				// today's date
				res = R.style.calendarCellTextViewStyle_currentDay;
			}
			else
			{
				// other dates - select color based on presence of data for date
				boolean iiv = hasDataOn( dt );
				if ( iiv )
				{
					res = R.style.calendarCellTextViewStyle_Selected;

				}
				else
				{
					res = R.style.calendarCellTextViewStyle_day_nodata;

				}
			}
		}
		else
		{
			// day from other month
			res = R.style.calendarCellTextViewStyle_day_otherMonth;
		}

		return res;
	}

	public YearMonth getCurrentDate()
	{
		return currentDate;
	}

	/**
	 * days must not be null, since addAll would throw. A null markedDays clears all markers. The
	 * grid is rebuilt at once.
	 */
	public void setData( YearMonth currDate, SortedSet< Date > days, SortedSet< Integer > markedDays )
	{
		currentDate = currDate.clone();

		this.markedDays.clear();
		if ( markedDays != null )
		{
			this.markedDays.addAll( markedDays );
		}

		markedDates.clear();
		markedDates.addAll( days );

		buildCalendar();
	}

	/**
	 * Scans markedDates in order. Two dates match when their dateFormat strings are equal, so
	 * parts of the date that format leaves out do not affect the match.
	 */
	boolean hasDataOn( Calendar dt )
	{
		String dateToCheck = DateUtils.dateFormat.format( dt.getTime() );

		for ( Date d : markedDates )
		{
			if ( StringUtils.areEqual( dateToCheck, DateUtils.dateFormat.format( d ) ) )
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks only the day of month, with no year or month, so callers must first make sure dt lies
	 * in the shown month.
	 */
	boolean isMarked( Calendar dt )
	{
		boolean res = false;

		int day = dt.get( Calendar.DAY_OF_MONTH );
		if ( markedDays.contains( day ) )
		{
			res = true;
		}

		return res;
	}

	// --- Click handling ---//

	public interface OnDayClickListener
	{
		public void onDayClick( Calendar day, View v );
	}

	/**
	 * Passing null turns day taps off.
	 */
	public void setOnDayClickListener( OnDayClickListener listener )
	{
		this.listener = listener;
	}

	/**
	 * Only changes the month; the grid is not redrawn until setData runs.
	 */
	public void setDate( YearMonth date )
	{
		currentDate = date.clone();
	}

	/**
	 * Date helpers for the grid. All of them take months as 1 to 12 and convert to Calendar's
	 * 0-based months.
	 */
	abstract static class CalendarUtils
	{
		// first day to place into grid: the Sunday on or before the 1st of the
		// given month (month is 1 - 12)
		static Calendar getGridStart( int year, int month )
		{
			Calendar dt = Calendar.getInstance();

			// The time of day stays that of the moment the Calendar was created.
			dt.set( year, month - 1, 1 ); // 1st day of month

			// get the dow of the 1st day of month
			int dom = dt.get( Calendar.DAY_OF_WEEK );

			// calc nr of days to rollback to get Sunday
			int dm = 0;
			// dm is the number of days back to Sunday. A 1st on a Wednesday gives -3, so the grid
			// opens with the Sunday three days earlier, matching the Sunday-first header.
			switch ( dom )
			{ // Calendar.DAY_OF_WEEK starts at 1 = Sunday
				case Calendar.SUNDAY:
				{
					dm = 0;
					break;
				}
				case Calendar.MONDAY:
				{
					dm = -1;
					break;
				}
				case Calendar.TUESDAY:
				{
					dm = -2;
					break;
				}
				case Calendar.WEDNESDAY:
				{
					dm = -3;
					break;
				}
				case Calendar.THURSDAY:
				{
					dm = -4;
					break;
				}
				case Calendar.FRIDAY:
				{
					dm = -5;
					break;
				}
				case Calendar.SATURDAY:
				{
					dm = -6;
					break;
				}
			}

			// rollback to Sunday before this day
			dt.add( Calendar.DAY_OF_MONTH, dm );

			return dt;
		}

		/**
		 * Returns a new Calendar one day later and leaves the argument unchanged.
		 */
		static Calendar nextDay( Calendar dt )
		{
			Calendar dtF = (Calendar) dt.clone();
			dtF.add( Calendar.DAY_OF_MONTH, 1 );

			return dtF;
		}

		static boolean isToday( Calendar dt, int y, int m )
		{
			// Today's fields are read from three separate calls to getTodayMidnight.
			int yT = DateUtils.getTodayMidnight().get( Calendar.YEAR );
			int mT = DateUtils.getTodayMidnight().get( Calendar.MONTH ) + 1; // we use m as 1 - 12
			int dT = DateUtils.getTodayMidnight().get( Calendar.DAY_OF_MONTH );
			int dC = dt.get( Calendar.DAY_OF_MONTH );

			if ( ( yT == y ) && ( mT == m ) && ( dC == dT ) )
			{
				return true;
			}
			return false;
		}

		static boolean isInMonth( Calendar dt, int year, int month )
		{
			// Calendar.MONTH is 0-based, hence the + 1 before comparing.
			if ( ( dt.get( Calendar.YEAR ) == year ) && ( dt.get( Calendar.MONTH ) + 1 == month ) )
			{ // we use m as 1 - 12
				return true;
			}

			return false;
		}

	}
}
