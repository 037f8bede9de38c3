/*
 * Lists the prices of one inventory item without loading anything: getData is empty. onCreate
 * reads the Inventory passed under "INVENTORY" in the arguments and wraps each of its ItemPrice
 * entries in a decorator. These go into the collection that backs the adapter, and a tap navigates
 * to the tapped decorator.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.fragment.DataAccessListFragment3;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.ItemPrice;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res=R.string.PRICE_LIST)
public class ItemPriceListFragment extends DataAccessListFragment3 {

	Inventory inventory = null;

	SimpleListItemCollection listItemCollection = new SimpleListItemCollection();
	/**
	 * The adapter is bound to this same collection, so rows added in onCreate appear without
	 * further wiring.
	 */
	GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);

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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold an Inventory under "INVENTORY", or the loop below fails on null.
		inventory = (Inventory)getArguments().getSerializable("INVENTORY");
		for (ItemPrice item : inventory.itemPrices) {
			listItemCollection.addItem(new ItemPriceListItemDecorator(item));
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The parent click handling runs first, then navigation uses the decorator at the tapped
		// position.
		super.onListItemClick(l, v, position, id);
		navigateTo(listItemCollection.getItem(position));
	}

}
