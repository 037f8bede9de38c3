/*
 * Shows a paged, searchable, sortable list of inventory items grouped under alphabetical index
 * sections. A fetch goes through getData into the shared inventories object. When that same object
 * comes back in onDataAccessSuccess, each item is wrapped in a decorator and appended to the
 * indexed collection, then the adapter and the quick-index sections are refreshed. refresh copies
 * the sort choice from helper and restarts at page 0, loadMore advances the page, and both keyword
 * search and the sort callback lead into refresh. Inventory broadcasts mark the data stale through
 * resetLoaded, and detaching cancels any fetch still in flight.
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

import b1.mobile.android.AppContext;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.SortPopupBase;
import app.mobile.android.widget.ItemCallback;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import mobile.android.widget.indexedlist.AlphaIndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexedListSectionAdapter;
import b1.mobile.mbo.inventory.Inventory;
import b1.mobile.mbo.inventory.InventoryList;
import app.mobile.util.SearchMenu;
import b1.mobile.view.QuickIndexListView;
import app.mobile.util.BroadcastHelper;
import b1.mobile.mbo.base.BusinessObject;
import app.resources2.LayoutRes;

public class BaseItemListFragment extends DataAccessListFragment2 {

    protected View rootView;
    protected QuickIndexListView quickIndexListView;
    /**
     * One business object is reused for every page, sort and search; its pageIndex, orderByField,
     * isAscending and keyword fields carry the query state from one call to the next.
     */
    protected InventoryList inventories = new InventoryList();
    protected IGenericListItemCollection<InventoryListItemDecorator> listItemCollection = new AlphaIndexedListItemCollection<InventoryListItemDecorator>();
    /**
     * The adapter wraps this same collection, so items added to the collection appear once
     * notifyDataSetChanged is called.
     */
    protected GenericListAdapter listAdapter = new IndexedListSectionAdapter(listItemCollection);
    protected SortPopupBase helper;
    public SortInterface sortListViewInterface = new SortInterface();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated, so the layout is inflated only on
        // the first call.
        if (rootView == null) {
            rootView = inflater.inflate(getLayout(), null);
        }
        ListView rv = (ListView) rootView.findViewById(android.R.id.list);
        if (rv instanceof QuickIndexListView) {
            quickIndexListView = (QuickIndexListView) rv;
        }
        // A reused rootView may still be attached to the container of the previous view; it is
        // detached because a view that has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        addSortMenu(menu);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        inventories.cancelDataAccess();
    }

    @Override
    protected BusinessObject getBusinessObject() {
        return inventories;
    }

    @Override
    public void onDataAccessSuccess(BusinessObject businessObject) {
        super.onDataAccessSuccess(businessObject);
        // Only results for this fragment's own inventories instance update the list; any other
        // business object passed to the listener is ignored.
        if (inventories == businessObject) {
            refreshListData(inventories);
        }
    }

    protected void addSortMenu(Menu menu) {
        isSupportSort();
    }

    @Override
    protected boolean isSupportRefresh() {
        return true;
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    protected boolean isSupportSort() {
        return true;
    }

    @Override
    protected void getData() {
        inventories.get(getDataAccessListener());
    }

    /**
     * Appends one decorator per item and never clears the collection itself, so with paging a
     * second page adds to the rows of the first; the sort direction is set from the list before
     * any item is added.
     */
    protected void refreshListData(InventoryList boList) {
        ((AlphaIndexedListItemCollection) listItemCollection).setAscend(boList.isAscending);
        for (Inventory itemDetail : boList) {
            listItemCollection.addItem(new InventoryListItemDecorator(itemDetail));
        }
        getCustomizedListAdapter().notifyDataSetChanged();
        // Sections are rebound only when the layout's list is a QuickIndexListView.
        if (quickIndexListView != null) {
            quickIndexListView.bindSections(getCustomizedListAdapter());
        }
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Sort key and direction are read from helper on every refresh, so a new sort choice takes
        // effect here, and pageIndex 0 restarts paging at the first page.
        inventories.orderByField = helper.sortKey;
        inventories.isAscending = helper.ascending;

        inventories.pageIndex = 0;
        getData();
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Example: after pages 0 and 1 are loaded, pageIndex becomes 2 and getData fetches that
        // page with the current keyword and sort.
        inventories.pageIndex += 1;
        getData();
    }

    @Override
    protected boolean isSupportSearch() {
        return true;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    SearchMenu.SearchKeyword searchInterface = new SearchMenu.SearchKeyword() {

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public void updateKeyword(String keyword) {
            super.updateKeyword(keyword);
            // refresh the content only if the new keyword is not same as old one
            if (!keyword.equals(BaseItemListFragment.this.inventories.keyword)) {
                // Example: entering "pen" twice triggers one refresh; changing it to "pens" stores
                // the new keyword and reloads from page 0.
                BaseItemListFragment.this.inventories.keyword = keyword;
                BaseItemListFragment.this.refresh();
            }
        }
    };

    @Override
    protected SearchMenu.SearchKeyword getSearchInterface() {
        return searchInterface;
    }

    protected int getLayout() {
        return LayoutRes.view_index_list;
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast only marks the data as not loaded; when the reload happens is decided by
            // the base class.
            resetLoaded();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bind the BroadcastReceiver to the inventory change events
        BroadcastHelper.getInstance(AppContext.getApplication()).registerReceiver(mBroadcastReceiver, new IntentFilter("inventory-changes"));
        // The same receiver instance is registered for both actions and is unregistered once in
        // onDestroy.
        BroadcastHelper.getInstance(AppContext.getApplication()).registerReceiver(mBroadcastReceiver, new IntentFilter("inventory-status-change"));
    }

    @Override
    public void onDestroy() {
        // unregister broadcast receiver
        BroadcastHelper.getInstance(AppContext.getApplication()).unregisterReceiver(mBroadcastReceiver);

        super.onDestroy();

    }

    /**
     * Callback given to the sort UI; choosing a sort reruns refresh, which then picks up helper's
     * new key and direction.
     */
    public class SortInterface implements ItemCallback {

        @Override
        public void onAction() {
            refresh();
        }
    }
}
