/*
 * Shows the customer list with RFM and churn details, backed by a RichBusinessPartnerList for
 * "cCustomer" and an AlphaIndexedListItemCollection that an IndexedListSectionAdapter renders.
 * newInstance stores the arguments, and onCreate passes them to initData, which sets
 * viewPagerFragment and businessPartnerList; the options menu and data callbacks rely on both.
 * getData starts the load, and onDataAccessSuccess wraps each partner in a
 * BPRichCustomerDecorator. The pager fragment's sort key decides whether rows are grouped with
 * headers and an index bar, or listed flat with churn shown for some sort keys. A "bp-add"
 * broadcast receiver is registered in onCreate and unregistered in onDestroy.
 */
package b1.mobile.android.fragment.businesspartner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Iterator;

import b1.mobile.android.SalesApplication;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import mobile.android.widget.indexedlist.AlphaIndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexedListSectionAdapter;
import mobile.android.widget.indexedlist.IndexStrategies;
import app.mobile.android.widget.ItemCallback;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.RichBusinessPartnerList;
import app.mobile.util.ResourceUtil;
import app.mobile.util.NetworkUtils;
import b1.mobile.mbo.base.BusinessObject;
import app.mobile.util.BroadcastHelper;

import b1.sales.mobile.android.R;

public class BPRichCustomerFragment extends BaseBPListFragment {

    /**
     * The adapter wraps this same collection, so items added to it appear after
     * notifyDataSetChanged.
     */
    AlphaIndexedListItemCollection itemCollection = new AlphaIndexedListItemCollection();
    IndexedListSectionAdapter adapter = new IndexedListSectionAdapter(itemCollection);

    /**
     * Calls the base class's resetLoaded whenever a "bp-add" broadcast arrives.
     */
    private BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetLoaded();
        }
    };

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return itemCollection;
    }

    /**
     * Re-applies the sort order before refresh so the reload uses the newly chosen key and
     * direction.
     */
    public class RefreshListener implements ItemCallback {
        @Override
        public void onAction() {
            applySortOrder();
            refresh();
        }
    }

    /**
     * This instance is handed to the sort menu built in onCreateOptionsMenu.
     */
    public RefreshListener refreshListener = new RefreshListener();

    /**
     * The pager fragment goes in under "PAGERFRAGMENT_KEY" via putSerializable, so it must be
     * Serializable, and the filter string goes in under "Filter".
     */
    public static BPRichCustomerFragment newInstance(BPListViewPagerFragment pagerFragment, String filter) {
        Bundle data = new Bundle();
        data.putSerializable("PAGERFRAGMENT_KEY", pagerFragment);
        data.putString("Filter", filter);
        BPRichCustomerFragment fragment = new BPRichCustomerFragment();
        fragment.setMyData(data);
        return fragment;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return adapter;
    }

    @Override
    protected void getData() {
        // Results come back through the base data-access listener, ending in onDataAccessSuccess
        // below.
        businessPartnerList.get(getDataAccessListener());
    }

    /**
     * Registers two view types, the customer row layout and the section header layout, then
     * applies the current sort order to the freshly created list.
     */
    public void initData(Bundle bundle) {
        viewPagerFragment = (BPListViewPagerFragment) bundle.getSerializable("PAGERFRAGMENT_KEY");
        businessPartnerList = new RichBusinessPartnerList("cCustomer");

        itemCollection.addViewType(BPRichCustomerDecorator.LAYOUT);
        itemCollection.addViewType(IndexedListItemCollection.IndexedListSectionHeader.LAYOUT);

        applySortOrder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getMyData());

        // Registered on the application context, so onDestroy must unregister it.
        BroadcastHelper.forContext(SalesApplication.getInstance()).registerReceiver(resetReceiver, new IntentFilter("bp-add"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Needs viewPagerFragment, which initData set during onCreate.
        viewPagerFragment.getSortHelper().createSortMenu(menu, refreshListener);

        // Adds the item with group 1, id 1 and order 1, shown in the action bar with its text when
        // there is room.
        MenuItem add = menu.add(1, 1, 1, R.string.ADD_BP);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        add.setIcon(R.drawable.icon_add);
        add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Adding a partner needs a connection; offline, only a toast is shown. Returning
                // false does not mark the click as consumed.
                if (NetworkUtils.isOnline()) {
                    // Add BP
                    openFragment(BPAddFragment.class, null);
                } else {
                    Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED), Toast.LENGTH_LONG).show();
                }
                return false;
            }

        });
    }

    @Override
    public void onDataAccessSuccess(BusinessObject businessObject) {
        super.onDataAccessSuccess(businessObject);
        // Offline, the list is emptied before the identity check, so the loop below adds no rows.
        if (!NetworkUtils.isOnline()) {
            businessPartnerList.clear();
        }
        // Only results for this fragment's own list fill the collection.
        if (businessPartnerList == businessObject) {
            // The sort direction is set on the collection before any item is added.
            itemCollection.setAscend(viewPagerFragment.getSortHelper().ascending);

            Iterator<BusinessPartner> iter = businessPartnerList.iterator();
            while (iter.hasNext()) {
                BusinessPartner item = iter.next();

                // Check if the data is grouped
                if (viewPagerFragment.getSortHelper().sortKey.equals("CardName")) {
                    // The sort key is the same for every item, so these visibility and header
                    // calls repeat with the same result. Both grouped modes pass disableChurn true
                    // and the matching index strategy, and use addItem rather than addToList.
                    quickIndexListView.setIndexVisibility(View.VISIBLE);
                    itemCollection.setShowHeader(true);
                    itemCollection.addItem(new BPRichCustomerDecorator(item, true, IndexStrategies.cardNameStrategy));
                } else if (viewPagerFragment.getSortHelper().sortKey.equals("CardCode")) {
                    itemCollection.setShowHeader(true);
                    quickIndexListView.setIndexVisibility(View.VISIBLE);
                    itemCollection.addItem(new BPRichCustomerDecorator(item, true, IndexStrategies.cardCodeStrategy));
                }
                else {
                    itemCollection.setShowHeader(false);
                    quickIndexListView.setIndexVisibility(View.GONE);
                    // Not in a group; churn is shown only when sorted by ChurnProbability or RFM
                    if (viewPagerFragment.getSortHelper().sortKey.equals("ChurnProbability")
                        || viewPagerFragment.getSortHelper().sortKey.equals("RFM")) {
                        // Churn figures are shown only in this branch, when the sort key is
                        // ChurnProbability or RFM.
                        itemCollection.addToList(new BPRichCustomerDecorator(item, false));
                    } else {
                        itemCollection.addToList(new BPRichCustomerDecorator(item, true));
                    }
                }
            }
        }
        // Runs even when businessObject is not this list, so the adapter is refreshed and
        // reattached after every successful load.
        adapter.notifyDataSetChanged();
        setListItemAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        BroadcastHelper.forContext(SalesApplication.getInstance()).unregisterReceiver(resetReceiver);
        super.onDestroy();
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Reads the clicked position directly from itemCollection and casts it to the customer
        // row, then opens details keyed by the card code under "bp".
        BPRichCustomerDecorator decorator = (BPRichCustomerDecorator) itemCollection.getItem(position);

        Bundle data = new Bundle();
        data.putString("bp", decorator.getData().cardCode);
        openFragment(BPDetailFragment.class, data);
    }

    @Override
    public RefreshListener getSearchHelper() {
        // Returns a new listener on each call rather than the refreshListener field.
        return new RefreshListener();
    }

}
