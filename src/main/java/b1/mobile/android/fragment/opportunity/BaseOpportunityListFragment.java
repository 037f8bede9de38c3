/*
 * Base for opportunity list screens that page, search and refresh. One OpportunityList carries the
 * query state, pageIndex and keyword, and getData always fetches with whatever that state
 * currently holds. loadMore moves to the next page and refresh goes back to page 0. A changed
 * search keyword leads to a refresh. Subclasses pick the list item type through the Decorator
 * parameter.
 */
package b1.mobile.android.fragment.opportunity;

import android.widget.BaseAdapter;

import b1.mobile.android.fragment.DataAccessListFragment2;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.opportunity.OpportunityList;
import app.mobile.util.SearchMenu.SearchKeyword;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res= R.string.OPPORTUNITY_13)
public abstract class BaseOpportunityListFragment<Decorator extends GenericListItem> extends
		DataAccessListFragment2{

	/**
	 * Shared query state: every getData call reads its pageIndex and keyword, so these must be
	 * updated before fetching.
	 */
	protected OpportunityList opportunityList = new OpportunityList();
	protected SimpleListItemCollection itemCollection = new SimpleListItemCollection<Decorator>();
	/**
	 * The adapter wraps the same collection that getListItemCollection returns, so items placed
	 * there appear in the list.
	 */
	protected GenericListAdapter itemAdapter = new GenericListAdapter(itemCollection);
	
	@Override
	protected boolean isPaging() {

		return true;
	}

	@Override
	protected void getData() {
		opportunityList.get(getDataAccessListener());

	}

	@Override
	protected void loadMore() {
		super.loadMore();
		// Increments after the base loadMore and before fetching. For example, pageIndex 0 becomes
		// 1 and page 1 is requested.
		opportunityList.pageIndex++;
		getData();
	}

	@Override
	protected void refresh() {
		super.refresh();
		// Resets to the first page before fetching. For example, after three loadMore calls
		// pageIndex goes from 3 back to 0.
		opportunityList.pageIndex = 0;
		getData();
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter() {

		return itemAdapter;
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {

		return itemCollection;
	}

	@Override
	protected boolean isSupportSearch() {

		return true;
	}

	@Override
	protected SearchKeyword getSearchInterface() {
		return searchListener;
	};

	SearchKeyword searchListener = new SearchKeyword() {
		@Override
		public String getTitle() {
			// The search entry has an empty title.
			return "";
		}

		@Override
		public void updateKeyword(String keyword) {
			super.updateKeyword(keyword);
			// Reloads only when the keyword really differs, so submitting the same text again does
			// not refetch. The current keyword must be non-null, because equals is called on it.
			if (!opportunityList.keyword.equals(keyword)) {
				opportunityList.keyword = keyword;
				refresh();
			}
		}
	};
	
	@Override
	protected boolean isSupportRefresh() {
		return true;
	}
}
