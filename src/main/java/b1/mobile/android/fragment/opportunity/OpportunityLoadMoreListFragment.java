/*
 * Shows a sortable list of opportunities that can be narrowed by status and stage from the
 * fragment arguments, such as those sent by the pipeline's load-more row. Sort choices are copied
 * onto the shared opportunityList before each reload, and loaded opportunities are wrapped as
 * OpportunityListItemDecorator rows. Change broadcasts registered in onCreate reset the loaded
 * state until onDestroy unregisters them.
 */
package b1.mobile.android.fragment.opportunity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.SortPopupBase;
import app.mobile.android.widget.ItemCallback;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;
import app.mobile.util.BroadcastHelper;
import b1.mobile.mbo.base.BusinessObject;
import opportunity.OpportunityEditor;

@DynamicTitle(static_res = R.string.SALES_OPPORTUNITIES)
public class OpportunityLoadMoreListFragment extends BaseOpportunityListFragment<OpportunityListItemDecorator> {
	public boolean filterEnabled = true;
	protected SortPopupBase sortOptions = new SortPopupBase();

	/**
	 * Runs when a sort option is picked. It copies the popup's key and direction onto the list
	 * first, so the reload queries with the new order.
	 */
	public class SortChangeListener implements ItemCallback {
		@Override
		public void onAction() {
			opportunityList.orderByField = sortOptions.sortKey;
			opportunityList.isAscending = sortOptions.ascending;

			reloadList();
		}
	}

	private BroadcastReceiver changeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Fires on both "opportunity-changes" and "opportunity-status-change", so edits made
			// elsewhere mark this list as stale.
			resetLoaded();
		}
	};

	private void reloadList() {
		super.refresh();

		// After the base refresh, the adapter is given the item collection again and re-attached
		// so the list view shows the reloaded rows.
		itemAdapter.setItems(itemCollection);
		setListAdapter(itemAdapter);
	}

	@Override
	public View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_sorted_listview, null);
		// The sort popup is built inside the inflated layout, using the status table from
		// OpportunityEditor.
		sortOptions.createView(inflater, view, OpportunityEditor.getStatusTable());

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = getArguments();
		if (extras != null) {
			// "Filter" and "Stage" match the keys that OpportunityPipelineListFragment puts in its
			// load-more bundle. Without arguments, the list keeps whatever status and stage it
			// already had.
			opportunityList.docStatus = extras.getString("Filter");
			opportunityList.currentStageNo = extras.getString("Stage");
			filterEnabled = extras.getBoolean("Fitler_Enabled", filterEnabled);
		}

		BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(changeReceiver, new IntentFilter("opportunity-changes"));
		BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(changeReceiver, new IntentFilter("opportunity-status-change"));

		// The popup and the list get the same default of CustomerName ascending, so the first load
		// matches what the sort menu shows.
		sortOptions.ascending = true;
		sortOptions.sortKey = "CustomerName";

		opportunityList.isAscending = true;
		opportunityList.orderByField = "CustomerName";
	}

	@Override
	public void onCreateOptionsMenu(Menu menu2, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu2, menuInflater);

		// The add item is placed in group 1, with id 1 and order 1, after the sort entries.
		sortOptions.createSortMenu(menu2, new SortChangeListener());

		MenuItem addItem = menu2.add(1, 1, 1, R.string.COMMON_ADD);
		addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		addItem.setIcon(R.drawable.icon_add);
		addItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final MenuItem item) {
				openAddFragment();
				return false;
			}
		});
	}

	@Override
	public void onDataAccessSuccess(BusinessObject businessObject) {
		super.onDataAccessSuccess(businessObject);

		// Reacts only when the finished object is this fragment's own list. Each opportunity is
		// appended to itemCollection, which is not cleared here.
		if (opportunityList == businessObject) {
			for (Opportunity opportunity : (BaseBusinessObjectList<Opportunity>) opportunityList) {
				itemCollection.addItem(new OpportunityListItemDecorator(opportunity));
			}
		}
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before the base teardown, matching the two registrations
		// made in onCreate.
		BroadcastHelper.getInstance(SalesApplication.getInstance()).unregisterReceiver(changeReceiver);
		super.onDestroy();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// position indexes itemCollection directly. The detail fragment is opened with the
		// opportunity's sequentialNo under "OPPORTUNITY ID".
		Opportunity curItem = ((OpportunityListItemDecorator) itemCollection.getItem(position)).getData();

		Bundle bundle = new Bundle();
		bundle.putLong("OPPORTUNITY ID", curItem.sequentialNo);
		openFragment(OpportunityDetailFragment.class, bundle);
	}

	/**
	 * Opens the add screen on a new empty opportunity from OpportunityEditor.
	 */
	protected void openAddFragment() {
		openFragment(OpportunityAddFragment.newInstance(OpportunityEditor.createEmptyOpportunity()));
	}
}
