/*
 * Shows one status tab of opportunities as a list. Each page reads its pager and status filter
 * from its arguments. Before each load it copies the pager's current sort key, sort direction and
 * the status into the list query. Each returned opportunity is wrapped in an
 * OpportunityListItemDecorator. Clicking a row opens OpportunityDetailFragment by sequential
 * number, and the add item opens an add screen when online. One receiver, registered for both
 * "opportunity-changes" and "opportunity-status-change", calls resetLoaded.
 */
package b1.mobile.android.fragment.opportunity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.SortPopupBase;
import app.mobile.android.widget.ItemCallback;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.mbo.opportunity.Opportunity;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;
import app.mobile.util.BroadcastHelper;
import b1.mobile.mbo.base.BusinessObject;
import opportunity.OpportunityEditor;

@DynamicTitle(static_res = R.string.OPPORTUNITY_13)
public class OpportunityListFragment extends BaseOpportunityListFragment<OpportunityListItemDecorator> {
	
    /**
     * Sent to the query as docStatus.
     */
    protected String statusFilter;
    /**
     * Its sort helper is read by each page, so every page of the pager uses the same sort.
     */
    OpportunityListBaseViewPagerFragment pagerFragment;

    /**
     * The two keys are read back by initData.
     */
    public static Bundle createArguments(OpportunityListBaseViewPagerFragment fragment ,
            String statusFilter) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OPPORTUNITYLISTBASEVIEWPAGERFRAGMENT_KEY", fragment);
        bundle.putString("FILTER_KEY", statusFilter);
        return bundle;
    }

    public static OpportunityListFragment newInstance(OpportunityListBaseViewPagerFragment fragment ,
            String statusFilter) {
        Bundle bundle = createArguments(fragment, statusFilter);
        OpportunityListFragment f = new OpportunityListFragment();
        f.setMyData(bundle);
        return f;
    }

    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetLoaded();
        }
    };

    /**
     * Given to the sort menu so that choosing a sort reloads this page.
     */
    public class RefreshCallback implements ItemCallback {
        @Override
        public void onAction() {
            refresh();
        }
    }
    
    @Override
    protected void getData() {
        // Fills pagerFragment and statusFilter from the stored arguments if they are not set yet,
        // since the pager's sort helper is read just below.
        if (pagerFragment == null) {
            initData(getMyData());
        }
        SortPopupBase popup = pagerFragment.getSortHelper();
        opportunityList.orderByField = popup.sortKey;
        opportunityList.isAscending = popup.ascending;
        opportunityList.docStatus = statusFilter;
        super.getData();
    }
    
    public void initData(Bundle bundle) {
    	pagerFragment = (OpportunityListBaseViewPagerFragment)bundle.getSerializable("OPPORTUNITYLISTBASEVIEWPAGERFRAGMENT_KEY");
    	statusFilter = bundle.getString("FILTER_KEY");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getMyData());
        // The same receiver is registered for two actions, and onDestroy unregisters it once.
        BroadcastHelper.getInstance(SalesApplication.getInstance()).register(refreshReceiver,
                new IntentFilter("opportunity-changes"));
        
        BroadcastHelper.getInstance(SalesApplication.getInstance()).register(refreshReceiver,
        		new IntentFilter("opportunity-status-change"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The sort menu comes from the pager's shared helper; choosing a sort triggers refresh
        // through RefreshCallback.
        pagerFragment.getSortHelper().createSortMenu(menu, new RefreshCallback());

        MenuItem addPlanMenuItem = menu.add(1, 1, 1, R.string.COMMON_ADD);
        addPlanMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        addPlanMenuItem.setIcon(R.drawable.icon_add);
        addPlanMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (NetworkUtils.isOnline()) {
                    openAddFragment();
                } else {
                    Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.ALERT_INTERNET_REQUIRED),
                            Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        super.onDataAccessSuccess(bo);
        // Only the list result adds rows; they are appended to itemCollection and not cleared
        // here.
        if (opportunityList == bo) {
            for (Opportunity o : opportunityList) {
                itemCollection.addItem(new OpportunityListItemDecorator(o));
            }
        }
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.getInstance(SalesApplication.getInstance()).unregister(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        Bundle bundle = new Bundle();
        // The key must match the one OpportunityDetailFragment.onCreate reads.
        bundle.putLong("OPPORTUNITY ID",
                ((Opportunity) ((GenericListItem) itemCollection.getItem(position)).getData()).sequentialNo);

        openFragment(OpportunityDetailFragment.class, bundle);
    }

    @Override
    protected void refresh() {
        super.refresh();

        // After the base refresh, the adapter is rebound to the collection and set on the list
        // again.
        itemAdapter.setItems(itemCollection);
        setListAdapter(itemAdapter);
    }

    /**
     * Starts from an empty opportunity; the partner page overrides this to pre-fill its partner.
     */
    protected void openAddFragment() {
        openFragment(OpportunityAddFragment.newInstance(OpportunityEditor.createEmptyOpportunity()));
    }

}
