/*
 * Paged, searchable and sortable list of business documents, used as one tab inside a
 * BaseDocumentListPagerFragment. A subclass creates the BaseDocumentList query object, and
 * onCreate fills in its card code and status from the tab's arguments. The pager fragment holds
 * the sort helper and the search keyword that every tab shares. refresh copies them into the
 * query, resets to page 0 and fetches. Each load that reaches handleDataLoaded appends list items
 * built by the subclass, and a finished currency load rebuilds the whole list. pagerFragment must
 * be set before the menu is built or a refresh runs.
 */
package b1.mobile.android.fragment.document;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.BaseAdapter;

import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.SortPopupBase;
import app.mobile.android.widget.ItemCallback;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.businesspartner.BusinessPartner;
import b1.mobile.mbo.rensator.BaseDocument;
import b1.mobile.mbo.rensator.BaseDocumentList;
import b1.mobile.mbo.rensator.CurrencyList;
import app.mobile.util.SearchMenu;
import app.resources2.DrawableIds;
import app.resources2.StringIds;
import b1.mobile.mbo.base.BusinessObject;

/**
 * T is the row type that the subclass's createListItem builds from each document.
 */
public abstract class BaseDocumentListFragment<T extends IGenericListItem> extends DataAccessListFragment2 {
    /**
     * Set by the pager right after it creates this fragment; the search listener, applySortOrder
     * and addSortMenu use it without a null check.
     */
    public BaseDocumentListPagerFragment pagerFragment = null;
    protected BusinessPartner businessPartner;
    protected BaseDocumentList documentList;
    /**
     * When true, onCreateOptionsMenu adds only the sort menu and no Add action.
     */
    protected boolean addMenuHidden = false;
    protected SimpleListItemCollection<T> simpleListItems = new SimpleListItemCollection<T>();
    protected GenericListAdapter listAdapter = new GenericListAdapter(simpleListItems);
    protected boolean filterEnabled = true;
    /**
     * Its title is empty.
     */
    SearchMenu.SearchKeyword searchListener = new SearchMenu.SearchKeyword() {
        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public void updateKeyword(String keyword) {
            super.updateKeyword(keyword);
            // Typing the same keyword again triggers no reload.
            if (!keyword.equals(documentList.keyword)) {
                // The keyword is stored both in the query and on the pager, because applySortOrder
                // reloads the keyword from the pager on each refresh.
                documentList.keyword = keyword;
                pagerFragment.searchKeyWord = keyword;

                refresh();
            }
        }
    };

    /**
     * Used after a sort change: it refreshes with the new order and sets the adapter again over
     * the same collection.
     */
    private void reloadList() {
        refresh();
        listAdapter.setItems(simpleListItems);
        setListAdapter(listAdapter);
    }

    /**
     * Appends without clearing, so later pages from loadMore add to the rows already shown; only
     * the currency branch of handleDataLoaded clears first.
     */
    protected void buildDataSource() {
        for (BaseDocument salesDoucument : (BaseDocumentList<BaseDocument>) documentList) {
            simpleListItems.addItem(createListItem(salesDoucument));
        }
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected void getData() {
        // Currency data is loaded once with this fragment as the listener; its completion goes to
        // handleDataLoaded and rebuilds the rows.
        if (!CurrencyList.getInstance().isLoaded()) {
            CurrencyList.getInstance().loadData(this); // load common data
        }
        // Both requests can be in flight at once, and either may finish first.
        documentList.get(getDataAccessListener());
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return simpleListItems;
    }

    @Override
    protected SearchMenu.SearchKeyword getSearchInterface() {
        return searchListener;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean isSupportRefresh() {
        return true;
    }

    @Override
    protected boolean isSupportSearch() {
        return true;
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // Moves to the next page before fetching; applySortOrder sets it back to 0.
        documentList.pageIndex++;
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query object is created once and kept across onCreate calls.
        if (documentList == null) {
            documentList = createDocumentList();
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            businessPartner = (BusinessPartner) bundle.getSerializable("BUSINESS_PARTNER");
            if (businessPartner != null) {
                // A business partner in the arguments limits the list to that partner's card code.
                documentList.cardCode = businessPartner.cardCode;
            }

            String filter = bundle.getString("Filter");
            // Status and owner are reset to empty before the filter is applied, so only an Open or
            // OverDue filter sets a status.
            documentList.docStatus = "";
            documentList.ownerCode = "";
            // The match ignores case, so "open" also gives bost_Open; "All" and "DraftForApproval"
            // leave the status empty.
            if (filter != null && (filter.equalsIgnoreCase(BaseDocumentListPagerFragment.PAGE_OPEN) || filter
                    .equalsIgnoreCase(BaseDocumentListPagerFragment.PAGE_OVERDUE))) {
                documentList.docStatus = "bost_Open";
            }
            // Read under "Filter_enabled", the key the pager stores its value under.
            filterEnabled = bundle.getBoolean("Filter_enabled", filterEnabled);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        addSortMenu(menu);

        if (!addMenuHidden) {
            // add
            MenuItem add = menu.add(1, 1, 1, StringIds.COMMON_ADD);
            add.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            // isAddEnabled only chooses the icon; a tap always calls addItem.
            if (!isAddEnabled()) {
                add.setIcon(DrawableIds.icon_add_disable);
            } else {
                add.setIcon(DrawableIds.icon_add);
            }

            add.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    addItem();
                    return false;
                }
            });
        }
    }

    @Override
    public void onDataAccessSuccess(BusinessObject mbo) {
        super.onDataAccessSuccess(mbo);
        handleDataLoaded(mbo);
    }

    protected abstract void addItem();

    /**
     * After the base refresh, the sort key, the direction and the keyword are reloaded from the
     * pager and page 0 is fetched again.
     */
    @Override
    protected void refresh() {
        super.refresh();
        applySortOrder();
    }

    protected abstract T createListItem(BaseDocument document);

    protected abstract BaseDocumentList createDocumentList();

    /**
     * pagerFragment is read before the null check on documentList, so it must be set even when
     * there is no query yet.
     */
    protected void applySortOrder() {
        SortPopupBase sortHelper = pagerFragment.getSortHelper();
        if (documentList != null) {
            documentList.orderByField = sortHelper.sortKey;
            documentList.isAscending = sortHelper.ascending;
            documentList.keyword = pagerFragment.searchKeyWord;
            documentList.pageIndex = 0;
            getData();
        }
    }

    /**
     * The sort choices and the current key come from the pager's shared helper, and
     * SortChangeListener reloads this tab when they change.
     */
    protected void addSortMenu(Menu menu) {
        pagerFragment.getSortHelper().createSortMenu(menu, new SortChangeListener());
    }

    public boolean isAddEnabled() {
        return true;
    }

    public void handleDataLoaded(BusinessObject mbo) {
        // When currency data arrives, the rows are rebuilt from whatever documents are already
        // loaded, and the adapter is told directly.
        if (mbo instanceof CurrencyList) {
            simpleListItems.clear(); // currency load finished.
            buildDataSource();
            listAdapter.notifyDataSetChanged();
        } else if (mbo == documentList) {
            buildDataSource();
        }
    }

    /**
     * Invoked by the sort menu when the user picks an order; it reloads this tab.
     */
    public class SortChangeListener implements ItemCallback {

        @Override
        public void onAction() {
            reloadList();
        }
    }

}
