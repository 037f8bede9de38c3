/*
 * Lists one business partner's addresses of a single kind as checkable rows and lets the user add
 * or edit them, with subclasses supplying the list, the default name, the address type and how a
 * default is stored. onCreate reads the listener and partner from the fragment's data, then
 * buildSource turns the subclass list into one group of rows, each opening an AddressEditFragment
 * that reports back through onDataChanged. selectedIndex records whether an edit started from an
 * existing row or from the new-address menu item, which decides whether the returned address is
 * appended. After each change the rows are rebuilt, the adapter is refreshed and the outer
 * listener is told.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.GroupWhiteItemDivider;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.ItemList;
import b1.mobile.mbo.businesspartner.Address;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import java.util.List;

public abstract class AllAddressesEditFragment extends DataAccessListFragment3 implements IDataChangeListener {

	protected BusinessPartner mBusinessPartner;
	/**
	 * The adapter wraps this same collection, so buildSource can refill it in place and
	 * notifyDataSetChanged then shows the new rows.
	 */
	GroupListItemCollection<GenericListItem> listItemCollection = new GroupListItemCollection<GenericListItem>();
	GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);
	/**
	 * -1 means the next saved address is a new one; a list position means an existing row was
	 * opened.
	 */
	private int selectedIndex = -1;

	public AllAddressesEditFragment() {
		listItemCollection.setNeedFirstDivider(false);
	}

	protected final static String MBUSSINESSPARTNER_KEY = "MBUSSINESSPARTNER_KEY";

	/**
	 * Builds one row per address with its name as title and its text as value; a null or empty
	 * list yields an empty group with no trailing divider.
	 */
	private ItemList allAddressesGroup() {
		ItemList itemList = new ItemList();
		List<Address> addressList = getAddressList();
		if (addressList != null) {
			if (addressList.size() > 0)
			{
				for (Address address : addressList) {
					GenericListItem ditem = ListItemFactory2.createTitleValueItemWithFragment(address.addressName, address.toString(), getAddressEditFragment(address));
					ditem.setCheckable();
					// Writes the default flag back onto the address object itself, and a row is
					// checked only when its name equals the default name, so a null default name
					// checks no row.
					address.isSetDefault = address.addressName.equals(getDefaultAddressName());
					ditem.setChecked(address.isSetDefault);
					
					itemList.add(ditem);
				}
				GroupWhiteItemDivider divider = new GroupListItemCollection.GroupWhiteItemDivider();
				itemList.add(divider);
			}
		}
		return itemList;
	}

	/**
	 * Each row gets its own editor holding the address under "Edited Address", with this fragment
	 * as the listener that receives the saved result.
	 */
	private AddressEditFragment getAddressEditFragment(Address address) {
		Bundle arg = new Bundle();
		arg.putSerializable("Edited Address", address);
		AddressEditFragment cv = AddressEditFragment.newInstance(this);
		cv.setArguments(arg);
		return cv;
	}

	/**
	 * Clearing first makes a rebuild replace the group instead of adding a second copy.
	 */
	protected void buildSource() {
		listItemCollection.clear();
		listItemCollection.addGroup(allAddressesGroup());
	}

	abstract protected List<Address> getAddressList();

	abstract protected String getDefaultAddressName();

	abstract protected void setAddressType(Address address);

	abstract protected void setDefaultAddress(Address address);

	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return listAdapter;
	}

	@Override
	protected void getData() {

	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return listItemCollection;
	}

	/**
	 * A place to store the data; it will be called in onCreate()
	 * 
	 * @param arguments
	 */
	public void initData(Bundle arguments) {
		// The listener is the screen to notify after each saved address; it may be null, which
		// onDataChanged allows for.
		mListener = (IDataChangeListener) arguments.getSerializable(ApiConstants.LISTENER_KEY_PARAM);

		mBusinessPartner = (BusinessPartner) arguments.getSerializable(MBUSSINESSPARTNER_KEY);

	}

	// set by initData(), which onCreate() calls
	protected IDataChangeListener mListener = null;

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run first, because buildSource reads the partner and the address list it
		// sets up.
		initData(getMyData());
		buildSource();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem item = menu.add(1, 1, 1, ResourceUtil.getStringById(R.string.NEW_ADDRESS));
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		item.setIcon(R.drawable.icon_add);
		item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				Address addr1 = new Address();
				setAddressType(addr1);
				AddressEditFragment cv = getAddressEditFragment(addr1);
				// Reset to -1 so the saved address is appended in onDataChanged instead of being
				// treated as an edit of the last tapped row.
				selectedIndex = -1;
				openFragment(cv);
				return false;
			}
		});
	}

	@Override
	public void onDataChanged(Object data, Object source) {
		if (data instanceof Address) {
			Address address = (Address) data;

			if (source instanceof AddressEditFragment) {
				// An address opened from a row (selectedIndex 0 or more) is not added to the list
				// again.
				if (selectedIndex < 0) {
					getAddressList().add(address);
				} 

				// A saved address flagged as default becomes the partner's default through the
				// subclass.
				if (address.isSetDefault) {
					setDefaultAddress(address);
				}

				if (mListener != null) {
					mListener.onDataChanged(address, this);
				}
			}
		}
		// Runs for any data, even data that is not an Address, so the rows and check marks always
		// match the current list.
		buildSource();
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Remembers the tapped row so that a save coming back from its editor is not appended.
		selectedIndex = position;
		IGenericListItem item = listItemCollection.getItem(position);
		navigateTo(item);
	}

}
