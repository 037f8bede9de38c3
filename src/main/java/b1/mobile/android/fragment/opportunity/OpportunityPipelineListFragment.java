/*
 * Shows the sales pipeline as one row per stage from the shared PipelineStageList singleton. Each
 * stage row can expand into up to five opportunities and a load-more row. stageOpportunityLists
 * holds one OpportunityList per stage at the same index as stageList, and buildSource rebuilds
 * every row from those lists. Only the open-status tab loads the stage list itself; it then
 * broadcasts "opportunity-loaded", and tabs for other statuses rebuild from the already-loaded
 * singleton. Tapping a stage fetches its opportunities or clears them, and each finished fetch
 * triggers buildSource again.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import b1.mobile.android.SalesApplication;
import b1.mobile.android.fragment.DataAccessListFragment2;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListItem;
import b1.mobile.android.widget.base.IGenericListItem;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.opportunity.OpportunityList;
import b1.mobile.mbo.opportunity.PipelineStageList;
import b1.mobile.mbo.opportunity.SalesStage;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;
import app.mobile.util.BroadcastHelper;
import b1.mobile.mbo.base.BusinessObject;
import opportunity.OpportunityEditor;
import opportunity.PipelineStageHelper;

import java.util.ArrayList;

@DynamicTitle(static_res = R.string.PIPELINE)
public class OpportunityPipelineListFragment extends DataAccessListFragment2 {
	protected SimpleListItemCollection listItems = new SimpleListItemCollection();
	protected PipelineListAdapter adapter = new PipelineListAdapter(listItems);
	public boolean filterEnabled = true;

	protected String filterStatus;

	private PipelineStageList stageList = PipelineStageList.getInstance();
	private PipelineStageHelper stageIndexer = new PipelineStageHelper(stageList);

	/**
	 * Parallel to stageList: entry i is the OpportunityList for stage i. buildSource relies on
	 * that order.
	 */
	private ArrayList stageOpportunityLists = new ArrayList();

	private BroadcastReceiver loadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// The open tab reloads stages on change broadcasts, and the "opportunity-loaded"
			// broadcast then follows. Other tabs wait for that broadcast and reset their loaded
			// state rather than loading stages themselves.
			if (intent.getAction().equals("opportunity-loaded")) {
				if (!isOpenStatus())
					resetLoaded();
				else
					setListShown(true);
			} else {
				if (isOpenStatus())
					getData();
			}
		}
	};

	private boolean isOpenStatus() {
		// filterStatus must already be set from the "Filter" argument; a null value here would
		// throw.
		return filterStatus.equals("sos_Open");
	}

	private void buildStageLists() {
		// Does nothing until the shared stage list has data. Tabs that are not open are built
		// later, when "opportunity-loaded" arrives.
		if (stageList.isDataLoaded()) {
			isLoaded = true;
			stageOpportunityLists.clear();

			for (SalesStage stage : stageList) {
				OpportunityList opportunityList = new OpportunityList();
				opportunityList.docStatus = filterStatus;
				// Each stage's list is filtered by this tab's status and the stage's key, and
				// sorted by CustomerName. Each list starts empty until the stage is expanded.
				opportunityList.orderByField = "CustomerName";
				opportunityList.currentStageNo = stage.stageKey;
				stageOpportunityLists.add(opportunityList);
			}
			buildSource();
			setListShown(true);
		}
	}

	protected void buildSource() {
		listItems.clear();

		// Decorators are created afresh on each pass. A stage counts as expanded exactly when its
		// list currently holds opportunities.
		for (int index = 0; index < stageList.size(); index++) {
			PipelineStageDecorator stageDecorator;
			// The open tab uses PipelineOpenStageDecorator, whose title adds the stage's
			// opportunity count.
			if (isOpenStatus())
				stageDecorator = new PipelineOpenStageDecorator(stageList.get(index));
			else
				stageDecorator = new PipelineStageDecorator(stageList.get(index));

			listItems.addItem(stageDecorator);

			if (((OpportunityList) stageOpportunityLists.get(index)).size() > 0) {
				stageDecorator.isExpaned = true;
				addOpportunityItems(stageList.get(index), (OpportunityList) stageOpportunityLists.get(index));
			} else {
				stageDecorator.isExpaned = false;
			}
		}

		setListAdapter(adapter);
	}

	@Override
	protected BaseAdapter getCustomizedListAdapter() {
		return adapter;
	}

	@Override
	protected void getData() {
		// stageList is a shared singleton, so its status is set to this tab's filter before it is
		// used.
		stageList.status = filterStatus;
		if (isOpenStatus())
			stageList.loadData(this);
		else {
			// Other statuses skip the network load and only build from stage data the open tab has
			// already loaded.
			isLoaded = true;
			buildStageLists();
		}
	}

	@Override
	protected IGenericListItemCollection getListItemCollection() {
		return listItems;
	}

	/**
	 * Paging, pull-to-refresh and search are all turned off for the pipeline list.
	 */
	@Override
	protected boolean isPaging() {
		return false;
	}

	@Override
	protected boolean isSupportRefresh() {
		return false;
	}

	@Override
	protected boolean isSupportSearch() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = getArguments();
		if (extras != null) {
			filterStatus = extras.getString("Filter");
			stageList.status = filterStatus;
			filterEnabled = extras.getBoolean("Fitler_Enabled", filterEnabled);
		}

		BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(loadReceiver, new IntentFilter("opportunity-changes"));
		BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(loadReceiver, new IntentFilter("opportunity-status-change"));
		// Registers for all three actions, so this fragment hears both data changes and the open
		// tab's load completion.
		BroadcastHelper.getInstance(SalesApplication.getInstance()).registerReceiver(loadReceiver, new IntentFilter("opportunity-loaded"));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu2, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu2, menuInflater);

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

		if (businessObject == stageList) {
			// Re-sequences the stage indexer before the lists are rebuilt, so indexOf in
			// onListItemClick matches the new stage order.
			stageIndexer.updateSequence(isOpenStatus());

			stageOpportunityLists.clear();
			for (SalesStage stage : stageList) {
				OpportunityList opportunityList = new OpportunityList();
				opportunityList.docStatus = filterStatus;
				opportunityList.orderByField = "CustomerName";
				opportunityList.currentStageNo = stage.stageKey;
				stageOpportunityLists.add(opportunityList);
			}

			buildSource();

			// Tells the other status tabs that the shared stage list is ready to build from.
			Intent intent = new Intent("opportunity-loaded");
			BroadcastHelper.getInstance(SalesApplication.getInstance()).sendBroadcast(intent);

		} else if (businessObject instanceof OpportunityList) {
			// A stage's opportunities have arrived from get(this), so all rows are rebuilt to show
			// them.
			buildSource();
		}
	}

	@Override
	public void onDestroy() {
		BroadcastHelper.getInstance(SalesApplication.getInstance()).unregisterReceiver(loadReceiver);
		super.onDestroy();
	}

	@Override
	public void onListItemClick(final ListView l, final View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		IGenericListItem listItem = listItems.getItem(position);

		if (listItem instanceof PipelineStageDecorator) {
			final PipelineStageDecorator stageDecorator = (PipelineStageDecorator) listItem;
			SalesStage stage = stageDecorator.getData();

			// A negative index means the indexer does not find the stage, and the list is left
			// untouched.
			int index = stageIndexer.indexOf(stage);

			// Collapsing empties the stage's list and rebuilds at once. Expanding starts a fetch,
			// and the rows appear when onDataAccessSuccess calls buildSource.
			if (stageDecorator.isExpaned) {
				if (index >= 0)
					((OpportunityList) stageOpportunityLists.get(index)).clear();
				buildSource();
			} else {
				if (index >= 0)
					((OpportunityList) stageOpportunityLists.get(index)).get(this);
			}

			stageDecorator.isExpaned = !stageDecorator.isExpaned;

		} else if (listItem instanceof PipelineOpportunityDecorator) {
			Bundle bundle = new Bundle();
			bundle.putLong("OPPORTUNITY ID", ((PipelineOpportunityDecorator) listItem).getData().sequentialNo);
			openFragment(OpportunityDetailFragment.class, bundle);

		} else if (listItem instanceof PipelineLoadMoreDecorator) {
			// Sends the same "Filter" and "Stage" keys that OpportunityLoadMoreListFragment reads
			// in onCreate, so it opens filtered to this stage.
			Bundle bundle = new Bundle();
			String stageNo = ((PipelineLoadMoreDecorator) listItem).getData();
			bundle.putString("Filter", filterStatus);
			bundle.putString("Stage", stageNo);

			openFragment(OpportunityLoadMoreListFragment.class, bundle);

		} else {
			return;
		}

	}

	@Override
	protected void refresh() {
		super.refresh();

		getData();
	}

	// Shows at most five opportunities per stage, followed by a load-more row when there are more.
	protected void addOpportunityItems(final SalesStage stage, final OpportunityList opportunityList) {
		int size = opportunityList.size();
		for (int index = 0; index < size && index < 5; index++) {
			listItems.addItem(new PipelineOpportunityDecorator(opportunityList.get(index)));
		}

		// For example, 8 opportunities give 5 rows plus a load-more row, while exactly 5 give 5
		// rows and no load-more row.
		if (size > 5)
			listItems.addItem(new PipelineLoadMoreDecorator(stage.stageKey, filterStatus));
	}

	@Override
	protected void setListDivider(ListView list) {
		list.setDivider(null);
		// Uses the pipeline divider drawable at a height of 1 pixel in place of the default
		// divider.
		list.setDivider(ResourceUtil.getDrawable(R.drawable.pipeline_divider));
		list.setDividerHeight(1);
	}

	protected void openAddFragment() {
		openFragment(OpportunityAddFragment.newInstance(OpportunityEditor.createEmptyOpportunity()));
	}

	/**
	 * Row data is the stage key passed on to the load-more list. The filter status only sets the
	 * title's colour.
	 */
	class PipelineLoadMoreDecorator extends GenericListItem<String> {
		static final int LAYOUT = R.layout.view_pipeline_load_more;
		private String filter;

		public PipelineLoadMoreDecorator(final String stageNo, final String filter) {
			super(stageNo, LAYOUT, true);
			this.filter = filter;
		}

		@Override
		public boolean isInteractive() {
			return true;
		}

		@Override
		public void prepareView(final View view) {
			super.prepareView(view);

			TextView titleTV = (TextView) view.findViewById(R.id.title);

			titleTV.setTextColor(OpportunityEditor.getStatusColorForName(filter));
		}
	}
}
