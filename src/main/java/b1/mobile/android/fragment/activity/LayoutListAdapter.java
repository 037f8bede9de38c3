/*
 * Base list adapter that inflates one layout per row, reuses recycled rows and leaves the filling
 * of each row to a subclass's bindView, which reads the shared items list.
 */
package b1.mobile.android.fragment.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.LinkedList;
import java.util.List;

public abstract class LayoutListAdapter extends BaseAdapter
{
	protected List items;
	protected LayoutInflater inflater = null;
	protected int layoutId = 0;

	public LayoutListAdapter( LayoutInflater inflater, List items, int layoutId )
	{
		this.items = items;

		// A null list becomes an empty one, so getCount returns 0 rather than throwing.
		if ( this.items == null )
		{
			this.items = new LinkedList();
		}

		this.inflater = inflater;
		this.layoutId = layoutId;
	}

	public abstract void bindView( int index, View template );

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem( int index )
	{
		// Indexes past the end give null, while a negative index still reaches List.get and
		// throws.
		if ( index >= items.size() )
		{
			return null;
		}
		return items.get( index );
	}

	@Override
	public long getItemId( int index )
	{
		return index;
	}

	@Override
	public View getView( int index, View convertView, ViewGroup parent )
	{
		if ( convertView == null )
		{
			convertView = inflater.inflate( layoutId, null );
		}

		// bindView runs on fresh and recycled views alike, so it must set every field the row
		// shows.
		bindView( index, convertView );
		return convertView;
	}
}
