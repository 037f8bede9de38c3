/*
 * Shows one business-partner Address as a fixed five-row list of label and value pairs. Each row
 * is built from its position on every request rather than stored, so a bind shows the Address
 * fields as they are at that moment.
 */
package b1.mobile.android.fragment.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.mobile.util.ResourceUtil;
import b1.mobile.android.AppContext;
import b1.mobile.businesslogic.activity.B1ActivityBiz;
import b1.mobile.mbo.businesspartner.Address;
import b1.sales.mobile.android.R;

class AddressAdapter extends BaseAdapter
{
	LayoutInflater inflater;
	Address address;

	public AddressAdapter( LayoutInflater inflater, Address address )
	{
		this.address = address;
		this.inflater = inflater;
	}

	/**
	 * Maps positions 0 to 4 to country, state, city, street and zip code. Positions of 5 or more
	 * give null, and a negative position gives a row whose key and value stay unset.
	 */
	private B1ActivityBiz.KV getRow( int position )
	{
		if ( position >= 5 )
		{
			return null;
		}
		final B1ActivityBiz.KV row = new B1ActivityBiz.KV();
		switch ( position )
		{
			case 0:
			{
				row.key = ResourceUtil.getStringById( R.string.COUNTRY );
				// Country and state codes are turned into display names through B1ActivityBiz, and
				// the state lookup needs the country as well.
				row.value = B1ActivityBiz.getCountryName( address.country );
				break;
			}
			case 1:
			{
				row.key = ResourceUtil.getStringById( R.string.STATE );
				row.value = B1ActivityBiz.getStateName( address.country, address.state );
				break;
			}
			case 2:
			{
				row.key = ResourceUtil.getStringById( R.string.CITY );
				row.value = address.city;
				break;
			}
			case 3:
			{
				row.key = ResourceUtil.getStringById( R.string.STREET );
				row.value = address.street;
				break;
			}
			case 4:
			{
				row.key = ResourceUtil.getStringById( R.string.ROOM );
				row.value = address.zipCode;
				break;
			}
		}
		return row;
	}

	@Override
	public int getCount()
	{
		// Must match the number of cases in getRow, or rows will come back null or be left out.
		return 5;
	}

	@Override
	public Object getItem( int position )
	{
		return getRow( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent )
	{
		// A recycled view is reused as it is, and only a missing one is inflated, with no parent
		// because the list adds it itself.
		if( convertView == null )
		{
			convertView = inflater.inflate( R.layout.view_title_value, null );
		}

		TextView title = (TextView) convertView.findViewById( R.id.title );
		TextView value = (TextView) convertView.findViewById( R.id.value );

		// The title color comes from the app's current color scheme and is set again on each bind.
		title.setTextColor( (AppContext.getInstance().getColorScheme().getTitleColor()) );

		B1ActivityBiz.KV row = getRow( position );
		title.setText( row.key );
		value.setText( row.value );

		return convertView;
	}

}
