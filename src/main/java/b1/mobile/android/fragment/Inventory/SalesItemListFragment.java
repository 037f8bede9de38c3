/*
 * Item list page shown inside an ItemViewPagerFragment. Sorting uses the pager's sort helper,
 * whose key and direction are copied onto the inventory query, and tapping a row opens
 * InventoryDetailFragment with that item's code under the "ITEM CODE" key.
 */
package b1.mobile.android.fragment.Inventory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import b1.mobile.android.fragment.SortPopupBase;
import b1.mobile.view.QuickIndexListView;

public class SalesItemListFragment extends BaseItemListFragment {
	protected ItemViewPagerFragment pagerFragment;
	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.createView(inflater, container, savedInstanceState);
		if (rootView != null) {
			// rootView comes from the superclass createView; its list is kept as a
			// QuickIndexListView.
			quickIndexListView = (QuickIndexListView) rootView.findViewById(android.R.id.list);
		}
		
		return rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);
		// pagerFragment is dereferenced here, so bindPagerFragment must run before the menu is
		// built whenever sorting is supported.
		if (isSupportSort())
			pagerFragment.getSortHelper().createSortMenu(menu, sortListViewInterface);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Bundle bundle = new Bundle();
		bundle.putString("ITEM CODE", listItemCollection.getItem(position).getData().itemCode);
		openFragment(InventoryDetailFragment.class, bundle);
	}
	
	/**
	 * Shares the pager's sort helper and copies its key and direction onto the query, so the list
	 * is ordered the same way as the pager's sort menu.
	 */
	public void bindPagerFragment(final ItemViewPagerFragment pagerFragment)
	{
		this.pagerFragment = pagerFragment;
		SortPopupBase sortHelper = pagerFragment.getSortHelper();
		helper = sortHelper;
		inventories.orderByField = sortHelper.sortKey;
		inventories.isAscending = sortHelper.ascending;
	}
}
