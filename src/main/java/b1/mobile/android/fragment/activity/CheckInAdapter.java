/*
 * Lists check-in records, one check_in_item row each, filling the address, date and time views
 * from each item's location, date and time; the base class handles the list and view reuse.
 */
package b1.mobile.android.fragment.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import b1.mobile.mbo.activity.ActivityCheckIn;
import b1.sales.mobile.android.R;

import java.util.List;

class CheckInAdapter extends LayoutListAdapter
{
	public CheckInAdapter( LayoutInflater inflater, List items )
	{
		super( inflater, items, R.layout.check_in_item );
	}

	/**
	 * Each item must be an ActivityCheckIn, or the casts throw ClassCastException.
	 */
	@Override
	public void bindView( int position, View view )
	{
		( (TextView) view.findViewById( R.id.address ) ).setText( ( (ActivityCheckIn) items.get( position ) ).location );
		( (TextView) view.findViewById( R.id.date ) ).setText( ( (ActivityCheckIn) items.get( position ) ).date );
		( (TextView) view.findViewById( R.id.time ) ).setText( ( (ActivityCheckIn) items.get( position ) ).time );
	}
}
