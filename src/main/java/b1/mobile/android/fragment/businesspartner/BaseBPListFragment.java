/*
 * Shared paged, searchable list of business partners backed by one BusinessPartnerList. getData
 * fetches using that list's current pageIndex, keyword and sort fields. refresh resets pageIndex
 * to 0 and loadMore increments it before fetching, while a changed search keyword triggers
 * refresh. The empty view swaps visibility with the swipe-refresh container, which is looked up
 * from the root view kept by createView.
 */
package b1.mobile.android.fragment.businesspartner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b1.mobile.android.fragment.BaseViewPagerFragment;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.fragment.SortPopupBase;
import app.mobile.android.widget.ItemCallback;
import b1.mobile.mbo.businesspartner.BusinessPartnerList;
import app.mobile.util.SearchMenu;
import b1.mobile.view.QuickIndexListView;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;

import b1.mobile.mbo.base.BusinessObject;

public abstract class BaseBPListFragment extends DataAccessListFragment2 {
    protected BusinessPartnerList businessPartnerList = new BusinessPartnerList();
    QuickIndexListView quickIndexListView;
    protected BaseViewPagerFragment viewPagerFragment;
    protected View rootView = null;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in rootView, because the empty-view methods later look up the
        // swipe-refresh layout from it.
        View view = inflater.inflate(LayoutRes.view_bp_list, null);

        // setListItemAdapter binds sections on this view, so createView must have run before an
        // adapter is set.
        quickIndexListView = (QuickIndexListView) view.findViewById(android.R.id.list);

        this.rootView = view;

        return view;
    }

    @Override
    protected BusinessObject getBusinessObject() {
        // The base class works with this list object for paging, searching and listeners.
        return businessPartnerList;
    }

    @Override
    protected void getData() {
        businessPartnerList.get(getDataAccessListener());
    }


    @Override
    protected SearchMenu.SearchKeyword getSearchInterface() {
        return searchInterface;
    }

    public ItemCallback getSearchHelper() {
        return null;
    }

    SearchMenu.SearchKeyword searchInterface = new SearchMenu.SearchKeyword() {
        @Override
        public String getTitle() {
            // The search title is empty.
            return "";
        }

        @Override
        public void updateKeyword(String key) {
            super.updateKeyword(key);
            // An unchanged keyword is ignored, so repeating the same query does not reload from
            // page 0.
            if (!key.equals(businessPartnerList.keyword)) {
                businessPartnerList.keyword = key;
                refresh();
            }
        }
    };

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected boolean isSupportSearch() {
        return true;
    }

    @Override
    protected boolean isSupportRefresh() {
        return true;
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        // The page is advanced before fetching, so the request asks for the next page rather than
        // repeating the current one.
        businessPartnerList.pageIndex++;
        getData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the list's outstanding request once the fragment no longer has a host.
        businessPartnerList.cancelDataAccess();
    }

    /**
     * viewPagerFragment must be set before this is called. This only copies the sort key and
     * direction; the new order takes effect on the next getData, such as from refresh.
     */
    protected void applySortOrder() {
        SortPopupBase sortHelper = viewPagerFragment.getSortHelper();
        businessPartnerList.orderByField = sortHelper.sortKey;
        businessPartnerList.isAscending = sortHelper.ascending ;
    }

    @Override
    protected void refresh() {
        super.refresh();
        businessPartnerList.pageIndex = 0;
        getData();
    }

    protected void setListItemAdapter(ListAdapter adapter) {
        quickIndexListView.bindSections(adapter);
    }


    @Override
    protected void showEmptyView() {
        if (emptyView != null) {
            // The empty state is shown only when no network work is pending, so it does not appear
            // while a page is still loading.
            if(mNetworkProcessCounter.isIdle()) {
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe_refresh_layout);
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void hideEmptyView() {
        if (emptyView != null) {
            // Hiding skips the idle check, so results always restore the list container.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe_refresh_layout);
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
