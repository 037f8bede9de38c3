/*
 * Shows business partners from a RichBusinessPartnerList built with "cLid" in an alphabetically
 * indexed list whose items live in alphaItems, the collection the adapter renders. onCreate reads
 * the bundle stored by newInstance and prepares the list, view types and sort order. It also
 * registers a local receiver that onDestroy removes. onDataAccessSuccess wraps each loaded partner
 * in a BPRichLeadDecorator chosen by the pager's sort key. The options menu offers sort choices
 * and an add-partner entry, and tapping a row opens the partner's details by card code.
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

import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.BaseViewPagerFragment;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import mobile.android.widget.indexedlist.AlphaIndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexedListItemCollection;
import mobile.android.widget.indexedlist.IndexedListSectionAdapter;
import mobile.android.widget.indexedlist.IndexStrategies;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.businesspartner.RichBusinessPartnerList;
import app.mobile.util.ResourceUtil;
import app.mobile.util.NetworkUtils;
import b1.sales.mobile.android.R;
import app.mobile.android.widget.ItemCallback;
import b1.mobile.mbo.base.BusinessObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BPRichLeadFragment extends BaseBPListFragment {

    /**
     * The same collection backs the adapter and is returned by getListItemCollection, so the base
     * class and the adapter see the same rows.
     */
    AlphaIndexedListItemCollection alphaItems = new AlphaIndexedListItemCollection();
    IndexedListSectionAdapter adapter = new IndexedListSectionAdapter(alphaItems);
    /**
     * Set during field initialization through getSearchHelper. It is handed to the sort menu so
     * that picking a sort reapplies the order and refreshes the list.
     */
    public RefreshListener refreshListener = getSearchHelper();

    private BroadcastReceiver resetReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            resetLoaded();
        }
    };

    /**
     * Arguments go through setMyData rather than setArguments, and onCreate reads them back with
     * getMyData. The pager fragment is stored as a Serializable under "PAGERFRAGMENT_KEY".
     */
    public static BPRichLeadFragment newInstance(BPListViewPagerFragment viewPagerFragment, String filter)
    {
        Bundle args = new Bundle();
        args.putSerializable("PAGERFRAGMENT_KEY", viewPagerFragment);
        args.putString("Filter", filter);
        BPRichLeadFragment fragment = new BPRichLeadFragment();
        fragment.setMyData(args);
        return fragment;
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter()
    {
        return adapter;
    }

    @Override
    protected void getData()
    {
        // The loaded list comes back through the data access listener; onDataAccessSuccess only
        // builds rows when the returned object is this same list.
        businessPartnerList.get(getDataAccessListener());
    }

    @Override
    protected IGenericListItemCollection getListItemCollection()
    {
        return alphaItems;
    }

    public void initData(Bundle data)
    {
        viewPagerFragment = (BaseViewPagerFragment) data.getSerializable("PAGERFRAGMENT_KEY");
        businessPartnerList = new RichBusinessPartnerList("cLid");
        // Registers the lead row layout and the section header layout before any items are added.
        alphaItems.addViewType(R.layout.view_bp_lead);
        alphaItems.addViewType(IndexedListItemCollection.IndexedListSectionHeader.LAYOUT);
        applySortOrder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initData(getMyData());

        // Uses the same resetReceiver instance that onDestroy unregisters. Any broadcast
        // with the "bp-add" action clears the loaded state, so the list is fetched again next
        // time.
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).registerReceiver(
                resetReceiver,
                new IntentFilter("bp-add"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The sort menu lives on the pager fragment's sort helper, which onDataAccessSuccess also
        // reads for sortKey and ascending.
        viewPagerFragment.getSortHelper().createSortMenu(menu, refreshListener);
        MenuItem addItem = menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, R.string.ADD_BP);
        addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        addItem.setIcon(R.drawable.icon_add);
        addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // Adding a partner needs a connection; offline, a long toast is shown and no
                // fragment opens. Returning false leaves the click unconsumed.
                if (NetworkUtils.isNetworkConnected())
                {
                    openFragment(BPAddFragment.class, null);
                }
                else
                {
                    Toast.makeText(getActivity(), ResourceUtil.getStringById((R.string.ALERT_INTERNET_REQUIRED)), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
    }

    @Override
    public void onDataAccessSuccess(BusinessObject object)
    {
        super.onDataAccessSuccess(object);
        // When offline, the freshly returned list is emptied, so no rows are added, but the
        // adapter is still notified and reattached below.
        if (!NetworkUtils.isNetworkConnected())
            businessPartnerList.clear();

        // Takes the ascending flag from the pager's sort helper so section ordering matches the
        // chosen sort.
        alphaItems.setAscend(viewPagerFragment.getSortHelper().ascending);

        // Callbacks for any other object skip row building and only refresh the adapter.
        if (businessPartnerList == object)
        {
            for (BusinessPartner bp : (BaseBusinessObjectList<BusinessPartner>) businessPartnerList)
            {
                // create a different items according to sorting
                if (viewPagerFragment.getSortHelper().sortKey == "CardName")
                {
                    // CardName and CardCode sorts show the quick index and add each row through
                    // addItem with the matching index strategy. Any other sort key hides the index
                    // and appends plain decorators with addToList.
                    quickIndexListView.setIndexVisibility(View.VISIBLE);
                    alphaItems.addItem(new BPRichLeadDecorator(bp, IndexStrategies.cardNameStrategy));
                }
                else if (viewPagerFragment.getSortHelper().sortKey == "CardCode")
                {
                    quickIndexListView.setIndexVisibility(View.VISIBLE);
                    alphaItems.addItem(new BPRichLeadDecorator(bp, IndexStrategies.cardCodeStrategy));
                }
                else
                {
                    quickIndexListView.setIndexVisibility(View.GONE);
                    alphaItems.addToList(new BPRichLeadDecorator(bp));
                }
            }
        }
        // Notifies and then reattaches the adapter so the list view shows the rows added above.
        adapter.notifyDataSetChanged();
        setListItemAdapter(adapter);

    }

    @Override
    public void onDestroy()
    {
        // Unregisters the same receiver instance that onCreate registered, before the base class
        // tears down.
        LocalBroadcastManager.getInstance(SalesApplication.getInstance()).unregisterReceiver(resetReceiver);

        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        // Maps the clicked position through alphaItems. Only the partner's cardCode is passed on,
        // under "bp", for BPDetailFragment to load.
        final BPRichLeadDecorator obj = (BPRichLeadDecorator) alphaItems.getItem(position);
        Bundle args = new Bundle();
        BusinessPartner bp = (BusinessPartner) obj.getData();
        args.putString("bp", bp.cardCode);
        openFragment(BPDetailFragment.class, args);
    }

    /**
     * Reapplies the sort order before refreshing, so a changed sort takes effect on the reloaded
     * data.
     */
    public class RefreshListener implements ItemCallback
    {
        @Override
        public void onAction()
        {
            applySortOrder();
            refresh();
        }
    }

    @Override
    public RefreshListener getSearchHelper()
    {
        // Each call returns a new listener; the field above keeps the one given to the sort menu.
        return new RefreshListener();
    }
}
