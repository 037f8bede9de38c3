/*
 * Tab container for the document list screens: onCreate builds one BaseDocumentListFragment per
 * filter symbol except the last. Each tab gets its own arguments: the optional business partner,
 * the filter symbol and a permission flag. After those tabs, a hook lets subclasses add an
 * approval-status tab. The pager also owns the sort helper, whose key is set to the default order
 * each time the view is created, and the search keyword that every tab reads on refresh.
 */
package b1.mobile.android.fragment.document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b1.mobile.android.fragment.BaseViewPagerFragment;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;
import app.resources2.StringIds;

/**
 * Sales document pagerfragment
 *
 */
public abstract class BaseDocumentListPagerFragment extends BaseViewPagerFragment {
    public static final String PAGE_ALL = "All";
    public static final String PAGE_OPEN = "Open";// filter to open status
    public static final String PAGE_DRAFT = "DraftForApproval";
    /**
     * Index of "DraftForApproval" in FILTER_SYMBOL.
     */
    protected static final int PAGE_DRAFT_INDEX = 2;
    /**
     * Parallel to FILTER_SYMBOL ("Open", "All", "DraftForApproval"): only the Open tab gets true,
     * passed as "Filter_enabled".
     */
    protected static final boolean[] FILTER_PERMISSION = {true, false, false};
    public static final String PAGE_OVERDUE = "OverDue";// filter to over
                                                        // due status.
    protected static final String[] FILTER_SYMBOL = {"Open", "All", "DraftForApproval"};
    /**
     * Shared by every tab; a tab's search listener writes it, and each tab's applySortOrder reads
     * it.
     */
    public String searchKeyWord = "";

    /**
     * Resolved through ResourceUtil when the instance is constructed, and kept in the same order
     * as FILTER_SYMBOL.
     */
    protected String[] FILTER_TITLE = {
        ResourceUtil.getStringById(StringIds.OPEN),
        ResourceUtil.getStringById(StringIds.ALL),
        ResourceUtil.getStringById(StringIds.APPROVAL_STATUS)
    };

    /**
     * Empty by default; createDocumentTab calls it after the regular tabs have been added.
     */
    protected void addApprovalStatusListFragment() {
    }

    public void createDocumentTab() {
        BusinessPartner businessPartner = null;
        Bundle bundle = getArguments();

        if (bundle != null) {
            businessPartner = (BusinessPartner) bundle.getSerializable("BUSINESS_PARTNER");
        }
        String[] filterTitle = getFilterTitle();
        String[] filterSymbol = getFilterSymbol();
        // The loop stops one short of the end, so with the default symbols only Open and All get
        // tabs here. getFilterTitle and FILTER_PERMISSION need an entry at every index below
        // filterSymbol.length - 1.
        for (int index = 0; index < filterSymbol.length - 1; index++) {
            BaseDocumentListFragment fragment = createDocumentListFragment();
            // Set before the tab is added, because the child fragment's menu and refresh code use
            // pagerFragment.
            fragment.pagerFragment = this;
            bundle = new Bundle();
            if (businessPartner != null) {
                bundle.putSerializable("BUSINESS_PARTNER", businessPartner);
            }

            bundle.putString("Filter", filterSymbol[index]);
            // This reuses the same bundle that holds the partner and the filter, so each tab gets
            // its own arguments object.
            bundle.putBoolean("Filter_enabled", FILTER_PERMISSION[index]);
            fragment.setArguments(bundle);
            addTab(filterTitle[index], fragment, null, 0);
        }

        addApprovalStatusListFragment();
    }

    protected abstract BaseDocumentListFragment createDocumentListFragment();

    /**
     * onCreateView applies this as the sort key.
     */
    protected String getDefaultOrderBy() {
        return "DocDate";
    }

    protected String[] getFilterSymbol() {
        return FILTER_SYMBOL;
    }

    protected String[] getFilterTitle() {
        return FILTER_TITLE;
    }

    /**
     * Each visible label maps to the field name that applySortOrder copies into the query's
     * orderByField.
     */
    @Override
    protected ItemCollection getSortItemCollection() {
        ItemCollection sortItem = new ItemCollection("SalesOpportunitiesStatus");
        sortItem.addItem(ResourceUtil.getStringById(StringIds.POSTING_DATE),
                "DocDate");
        sortItem.addItem(ResourceUtil.getStringById(StringIds.DOCUMENT_NO), "DocNum");
        sortItem.addItem(ResourceUtil.getStringById(StringIds.DOCUMENT_BP_NAME), "CardName");
        sortItem.addItem(ResourceUtil.getStringById(StringIds.DOC_TOTAL), "DocTotal");
        return sortItem;
    }

    public boolean isQuotation() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting to the view defers invalidateOptionsMenu until the current work on the main
        // thread is done, so the menu is rebuilt after the views have been created.
        getView().post(new Runnable() {
            @Override
            public void run() {
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    /**
     * Tabs are created here, before any view exists, so their arguments are in place before the
     * pager shows them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createDocumentTab();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base class builds the view, so every view creation starts with DocDate or
        // a subclass's default.
        helper.sortKey = getDefaultOrderBy();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
