/*
 * Hosts a tabbed pager of business partner lists, one customer tab and one lead tab, and keeps one
 * sort popup in step with the selected tab. The constructor fills the customer sort keys and
 * creates a SortPopupFragment that starts on CardName ascending. Selecting a tab goes through
 * onTabClickListener to proceedSortByTabSelection, which rebuilds that tab's keys, points the
 * popup's sortChangeListener at the tab's list fragment search helper, and pushes the keys into
 * the popup. sortItems is the collection that getSortItemCollection returns. customerFragment and
 * leadFragment must be assigned before any tab is selected, because their search helpers are read.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.fragment.BaseViewPagerFragment;
import b1.mobile.android.fragment.SortPopupBase;
import b1.mobile.android.fragment.SortPopupFragment;
import b1.mobile.mbo.login.LoginInformation;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class BaseBPListViewPagerFragment extends BaseViewPagerFragment {

    /**
     * Card type codes for the two tabs, index-aligned with FILTER_TITLE: index 0 is customers and
     * index 1 is leads.
     */
    protected static final String[] FILTER_SYMBOL = {
            "cCustomer",
            "cLid"
    };

    /**
     * Resolved once per instance when the fragment is constructed, so string resources must
     * already be reachable then.
     */
    protected String[] FILTER_TITLE = {
            ResourceUtil.getStringById(StringIds.CUSTOMER),
            ResourceUtil.getStringById(StringIds.LEAD)};

    protected ItemCollection sortItems = new ItemCollection("BusinessPartner");
    protected ItemCollection sortItemsForLeader = new ItemCollection("BusinessPartner");

    public BaseBPListFragment customerFragment;
    public BaseBPListFragment leadFragment;

    /**
     * Runs the sort setup for the new tab before the switch and always returns true, so selection
     * is never blocked.
     */
    public BaseViewPagerFragment.TabSelectListener onTabClickListener = new BaseViewPagerFragment.TabSelectListener() {
        @Override
        public boolean shouldSelectTab(int tabIndex) {
            proceedSortByTabSelection(tabIndex);
            return true;
        }
    };

    public void createTabs() {
        clearTab();
    }

    /**
     * Card name and card code are always offered. The analytics keys are added only when analytics
     * is enabled and the login is not SQL, and churn probability also needs its version flag. For
     * example, with analytics on, a non-SQL login and churn enabled, the collection holds nine
     * keys.
     */
    protected void generateCustomerSortItems() {
        sortItems.clearItems();
        sortItems.addItem(ResourceUtil.getStringById(StringIds.BP_NAME), "CardName");
        sortItems.addItem(ResourceUtil.getStringById(StringIds.BP_CODE), "CardCode");

        if (AppContext.getApplication().isAnalyticsEnabled()
                && !LoginInformation.getInstance().isSQL()) {

            sortItems.addItem(ResourceUtil.getStringById(StringIds.RECENCY), "Recency");
            sortItems.addItem(ResourceUtil.getStringById(StringIds.FREQUENCY), "Frequency");
            sortItems.addItem(ResourceUtil.getStringById(StringIds.ACCOUNT_BALANCE),
                "CurrentAccountBalance");

            sortItems.addItem(ResourceUtil.getStringById(StringIds.MONETARY), "Monetary");
            sortItems.addItem(ResourceUtil.getStringById(StringIds.R_F_M), "RFM");
            sortItems.addItem(ResourceUtil.getStringById(StringIds.PRD), "PRD");

            if(VersionController.shouldEnableChurn()) {
                sortItems.addItem(ResourceUtil.getStringById(StringIds.CHURN_TITLE), "ChurnProbability");
            }
        }
    }

    /**
     * Sort items are built during construction, so the ResourceUtil lookups must already work
     * here. The default sort is by name, ascending.
     */
    public BaseBPListViewPagerFragment() {
        this.generateCustomerSortItems();
        this.helper = new SortPopupFragment();
        this.helper.sortKey = "CardName";
        this.helper.ascending = true;

        this.layout = LayoutRes.fragment_viewpager_pop;
    }

    /**
     * Lead keys differ from customer keys in their analytics part: recent activity, open
     * opportunities and potential amount.
     */
    protected void generateLeadSortItems() {
        sortItemsForLeader.clearItems();
        sortItemsForLeader.addItem(ResourceUtil.getStringById(StringIds.BP_NAME), "CardName");
        sortItemsForLeader.addItem(ResourceUtil.getStringById(StringIds.BP_CODE), "CardCode");

        if (AppContext.getApplication().isAnalyticsEnabled()
                && !LoginInformation.getInstance().isSQL()) {

            sortItemsForLeader.addItem(ResourceUtil.getStringById(StringIds.RECENT_ACTIVITY),
                "LastActivityDays");
            sortItemsForLeader.addItem(ResourceUtil.getStringById(StringIds.OPEN_OPP),
                "NumOfOpenOppotunity");
            sortItemsForLeader.addItem(ResourceUtil.getStringById(StringIds.POTENTIAL_AMOUNT),
                "TotalPotentialAmount");
        }

        // After this, sortItems and sortItemsForLeader refer to the same collection.
        // getSortItemCollection and the popup refresh therefore see the lead keys, and a later
        // customer rebuild clears and refills that shared collection.
        sortItems = sortItemsForLeader;
    }

    @Override
    protected ItemCollection getSortItemCollection() {
        return sortItems;
    }

    @Override
    public void initView() {
        super.initView();
        // The divider_head view only exists once the base class has inflated and set up rootView,
        // so it is hidden after super.initView().
        rootView.findViewById(ViewIds.divider_head).setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTabs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFragmentPageSelected(int position) {
        super.onFragmentPageSelected(position);
    }

    /**
     * Index 0 selects the customer tab and any other index selects the lead tab. Both branches
     * reuse the same popup helper and change only its key set and its listener.
     */
    @Override
    public void proceedSortByTabSelection(int i) {
        SortPopupBase sortHelper;
        BaseBPListFragment baseBPListFragment;
        if (i == 0) {
            this.generateCustomerSortItems();
            sortHelper = helper;
            baseBPListFragment = customerFragment;
        } else {
            this.generateLeadSortItems();
            sortHelper = helper;
            baseBPListFragment = leadFragment;
        }
        // Sort changes from the popup now reach the selected tab's list. This throws if that tab's
        // fragment has not been assigned yet.
        sortHelper.sortChangeListener = baseBPListFragment.getSearchHelper();
        ((SortPopupFragment) helper).refreshSortItems(sortItems);
    }
}
