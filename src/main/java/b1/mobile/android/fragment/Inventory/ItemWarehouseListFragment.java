/*
 * Shows per-warehouse stock rows for an item passed in the arguments under INVENTORY. onCreate
 * builds a single group only when the item has at least one warehouse entry. That group puts a row
 * from getAllItemWarehouse first, then one row per warehouse. getData is empty, so nothing further
 * is loaded.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.fragment.DataAccessListFragment3;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.ItemWarehouse;
import b1.sales.mobile.android.R;

import java.util.List;

import b1.mobile.android.DynamicTitle;

/**
 * Description	:Lists the stock of an item per warehouse.
 */
@DynamicTitle(static_res = R.string.INVENTORY_BY_WAREHOUSE)
public class ItemWarehouseListFragment extends DataAccessListFragment3 {

	Inventory inventory = null;
	GroupListItemCollection listItems = new GroupListItemCollection();
	GenericListAdapter listAdapter = new GenericListAdapter(listItems);

	@Override
	protected void getData() {

	}

	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return listAdapter;
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return listItems;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inventory = (Inventory) getArguments().getSerializable("INVENTORY");
		List<ItemWarehouse> items = inventory.itemWarehouses;
		// With no warehouse entries the list stays empty, and the all-warehouses row is not added
		// either.
		if (items != null && items.size() > 0) {
			listItems.setNeedFirstDivider(false);
			listItems.addGroup(buildGroup());
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The position indexes the group collection, and row 0 of that collection is the combined
		// all-warehouses row.
		navigateTo(listItems.getItem(position));
	}

	GroupListItemCollection.ItemList buildGroup() {
		GroupListItemCollection.ItemList group = new GroupListItemCollection.ItemList();
		group.add(new ItemWarehouseListItemDecorator(inventory
				.getAllItemWarehouse()));
		if (inventory.itemWarehouses != null) {
			for (ItemWarehouse warehouse : inventory.itemWarehouses) {
				group.add(new ItemWarehouseListItemDecorator(warehouse));
			}
		}
		return group;
	}
}
