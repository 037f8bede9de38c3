/*
 * Shows a business partner's bill-to and ship-to addresses as two titled read-only groups, built
 * once in onCreate from lists passed in the fragment arguments. Each address row, made by
 * createAddressItem, opens AddressMapFragment with the address text and whether it is a bill-to
 * address. Tapping an interactive row first shows a dialog asking to allow map access; only the
 * confirm callback navigates, while cancelling leaves the user on the list.
 */
package b1.mobile.android.fragment.businesspartner;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.AppContext;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.fragment.googlemap.GoogleMapFragment;
import app.mobile.android.widget.InteractiveListItem;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.commonlistwidget.ListItemFactory2;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.GroupDivider;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.GroupTitle;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.GroupWhiteItemDivider;
import b1.mobile.android.widget.grouplist.GroupListItemCollection.ItemList;
import b1.mobile.mbo.businesspartner.Address;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import java.util.List;

import b1.mobile.android.DynamicTitle;

/**
 * This fragment would show all addresses of the business partner
 * 
 **/
@DynamicTitle(static_res = R.string.ALL_ADDRESSES)
public class AllAddressesFragment extends DataAccessListFragment3 {
	private GroupListItemCollection itemCollection;
	private GenericListAdapter listAdapter;
	/**
	 * Read once when the fragment is constructed and reused as the dialog text on every tap.
	 */
	private final String allowMapAccessMsg;
	
	public AllAddressesFragment() {
		itemCollection = new GroupListItemCollection();
		listAdapter = new GenericListAdapter(itemCollection);
		allowMapAccessMsg = ResourceUtil.getStringById(R.string.ALLOW_MAP_ACCESS_MSG);
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return listAdapter;
	}

	@Override
	protected void getData() {
		// All rows come from the arguments, so onPostDataAccess is called straight away with
		// nothing to load.
		onPostDataAccess();
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return itemCollection;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both lists are optional: a missing key gives null, and that group then holds only its
		// title.
		List<Address> billTo = (List<Address>) getArguments().getSerializable("billto");
		List<Address> shipTo = (List<Address>) getArguments().getSerializable("shipto");

		// Bill To Addresses
		ItemList billToItemList = new ItemList();
		billToItemList.add(new GroupTitle(R.string.BILL_TO));
		if (billTo != null)
			for (Address address : billTo)
				billToItemList.add(createAddressItem(address, true));
		itemCollection.addGroup(billToItemList);
		// Separates the bill-to group from the ship-to group; only the ship-to group ends with a
		// white divider.
		itemCollection.addItem(new GroupDivider());

		// Ship To Addresses
		ItemList shipToItemList = new ItemList();
		shipToItemList.add(new GroupTitle(R.string.SHIP_TO));
		if (shipTo != null)
			for (Address address : shipTo)
				shipToItemList.add(createAddressItem(address, false));
		shipToItemList.add(new GroupWhiteItemDivider());
		itemCollection.addGroup(shipToItemList);

		
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}
	/**
	 * Cancel does nothing, so the user simply stays on the list.
	 */
	private static void onDialogCancel(DialogInterface dialog, int which) { }
	private void navigateToItem(IGenericListItem item, DialogInterface dialog, int which) {
		navigateTo(item);
	}

	@Override
	public void onListItemClick(final ListView l, final View v, final int position, final long id) {
		super.onListItemClick(l, v, position, id);
		
		IGenericListItem item = getListItemCollection().getItem(position); 
		
		// Address rows open a map, so they go through the map-access dialog; navigation happens
		// only from its confirm callback, and the return skips the direct navigation below.
		if (item instanceof InteractiveListItem) {
			GoogleMapFragment.showAllowMapAccessDialog((BaseActivity) getActivity(), allowMapAccessMsg, (dialog, which) -> {navigateToItem(item, dialog, which);}, (dialog, which) -> {onDialogCancel(dialog, which);});
			return;
		}

		// Any other row is passed straight to navigateTo.
		navigateTo(item);
	}

	/**
	 * Creates an InteractiveListItem with the address specs for the given address.
	 * 
	 * @param address
	 *            Address object to build the appropriate list item.
	 * @param isBillTo
	 *            Whether it's a 'bill to' address.
	 * @return InteractiveListItem specific to the given address
	 */
	protected InteractiveListItem createAddressItem(Address address, boolean isBillTo) {
		// The bundle keys title, address and IS_BILL_TO are what the map screen receives; the row
		// shows the same name and text in the app's accent colour, with 0 as the second colour
		// argument.
		InteractiveListItem addressItem;
		Bundle args = new Bundle();
		args.putString("title", address.addressName);
		args.putString("address", address.toString());
		args.putBoolean("IS_BILL_TO", isBillTo);
		
		addressItem = ListItemFactory2.createTitleValueItemForActivityWithColors(address.addressName, address.toString(), AddressMapFragment.class, args, AppContext.getInstance().getColorScheme().getAccentColor(), 0);
		return addressItem;
	}

}
