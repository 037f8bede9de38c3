/*
 * Shows a paged, searchable, sortable list of inventory items. createView inflates the sorted-list
 * layout once and reuses it, detaching it from its previous parent each time. refresh copies the
 * sort controller's key and direction into the InventoryList query, resets the page to 0 and
 * fetches, while loadMore moves pageIndex forward and fetches the next page. Each successful fetch
 * wraps the returned Inventory records in decorators and appends them to the alphabetically
 * indexed collection behind the adapter. Two inventory broadcast actions call resetLoaded, a
 * changed search keyword triggers a refresh, and tapping a row opens the detail fragment with that
 * item's code.
 */
package b1.mobile.android.fragment.Inventory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.SortPopupBase;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import mobile.android.widget.indexedlist.AlphaIndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexedListSectionAdapter;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.InventoryList;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;
import app.mobile.util.SearchMenu;
import b1.sales.mobile.android.R;

import app.mobile.util.BroadcastHelper;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.ITEMS)
public class InventoryListFragment extends DataAccessListFragment2
{
	/**
	 * Inflated once and kept across createView calls, so the list, the sort bar and the loaded
	 * pages survive when the fragment's view is recreated.
	 */
	private View rootView;

	protected InventoryList inventory = new InventoryList();
	/**
	 * Holds the decorated rows; this class only ever appends to it.
	 */
	protected AlphaIndexedListItemCollection itemCollection = new AlphaIndexedListItemCollection<InventoryListItemDecorator>();

	protected IndexedListSectionAdapter adapter = new IndexedListSectionAdapter(itemCollection);

	protected SortPopupBase sortController = new SortPopupBase();

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.view_sorted_listview, null);

			// The default ordering is by item code, ascending, which matches the first entry of
			// getSortItemCollection.
			sortController.sortKey = "ItemCode";
			sortController.ascending = true;
			sortController.createView(inflater, rootView, getSortItemCollection());
		}

		// A View can have only one parent, so the cached rootView is detached from the container
		// it was last added to before it is returned again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null)
			parent.removeView(rootView);

		// A pending reset clears the search keyword and reloads from page 0, then flips needsReset
		// back to false so that it happens once.
		if (needsReset)
		{
			inventory.keyword = "";
			refresh();

			needsReset = !needsReset;
		}

		return rootView;
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter()
	{
		return adapter;
	}

	@Override
	protected void getData()
	{
		// The fetch uses whatever keyword, order and pageIndex are set on inventory at this
		// moment; results come back through onDataAccessSuccess.
		inventory.get(getDataAccessListener());
	}

	@Override
	protected IGenericListItemCollection getListItemCollection()
	{
		return itemCollection;
	}

	@Override
	protected SearchMenu.SearchKeyword getSearchInterface()
	{
		return searchListener;
	}

	protected ItemCollection getSortItemCollection()
	{
		// Each entry pairs a localized label with the field name that refresh copies into
		// inventory.orderByField.
		ItemCollection sortItems = new ItemCollection("InventoryStatus");
		sortItems.addItem(ResourceUtil.getStringById(R.string.ITEM_CODE), "ItemCode");
		sortItems.addItem(ResourceUtil.getStringById(R.string.ITEM_NAME), "ItemName");
		sortItems.addItem(ResourceUtil.getStringById(R.string.ITEM_GROUP), "ItemsGroupCode");

		return sortItems;
	}

	@Override
	protected boolean isPaging()
	{
		return true;
	}

	@Override
	protected boolean isSupportRefresh()
	{
		return true;
	}

	@Override
	protected boolean isSupportSearch()
	{
		return true;
	}

	@Override
	protected void loadMore()
	{
		super.loadMore();
		// Page numbers restart at 0 in refresh; for example, a refresh followed by two loadMore
		// calls requests page 2.
		inventory.pageIndex++;
		getData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Both actions share changeReceiver, which onDestroy unregisters.
		BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(changeReceiver, new IntentFilter("inventory-changes"));
		BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(changeReceiver, new IntentFilter("inventory-status-change"));

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onDataAccessSuccess(BusinessObject serviceInstance)
	{
		super.onDataAccessSuccess(serviceInstance);
		// The sort direction is taken from the sort controller on every result, so the
		// collection's indexing follows the order the query used.
		itemCollection.setAscend(sortController.ascending);

		// Results reported for any other business object are ignored.
		if (inventory == serviceInstance)
		{
			for (Inventory i : inventory)
			{
				InventoryListItemDecorator iItem = new InventoryListItemDecorator(i);

				itemCollection.addItem(iItem);
			}
		}
	}

	@Override
	public void onDestroy()
	{
		BroadcastHelper.getInstance(SalesApplication.getInstance()).unregisterReceiver(changeReceiver);

		super.onDestroy();
	}

	@Override
	public void onListItemClick(ListView parent, View v, int position, long id)
	{
		super.onListItemClick(parent, v, position, id);

		Bundle args = new Bundle();
		// position is used directly as an index into itemCollection.
		InventoryListItemDecorator iListItem = (InventoryListItemDecorator) itemCollection.getItem(position);
		args.putString("ITEM CODE", ((Inventory) iListItem.getData()).itemCode);

		openFragment(InventoryDetailFragment.class, args);
	}

	@Override
	protected void refresh()
	{
		super.refresh();
		// The sort settings are read at refresh time rather than when the sort changes, so each
		// refresh uses the controller's current key and direction and restarts at page 0.
		inventory.orderByField = sortController.sortKey;
		inventory.isAscending = sortController.ascending;
		inventory.pageIndex = 0;

		getData();
	}

	private boolean needsReset = false;

	private BroadcastReceiver changeReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			resetLoaded();
		}
	};

	SearchMenu.SearchKeyword searchListener = new SearchMenu.SearchKeyword()
	{
		@Override
		public String getTitle()
		{
			return "";
		}

		@Override
		public void updateKeyword(String keyword)
		{
			super.updateKeyword(keyword);

			// Only a keyword that differs from the current query triggers a refresh, so submitting
			// the same text again does not reload page 0.
			if (!keyword.equals(inventory.keyword))
			{
				inventory.keyword = keyword;
				refresh();
			}
		}
	};
}
