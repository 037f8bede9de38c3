/*
 * Builds the pipeline pager with one OpportunityPipelineListFragment tab per OpportunityEditor
 * status, plus a final tab handled by a page-select listener. Each tab fragment receives its
 * status under "Filter" and a disabled filter flag. The constructor sets the tab titles before
 * onCreate uses them.
 */
package b1.mobile.android.fragment.opportunity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;
import opportunity.OpportunityEditor;

@DynamicTitle(static_res = R.string.PIPELINE)
public class OpportunityPipelineListViewPagerFragment extends OpportunityListBaseViewPagerFragment {
	/**
	 * Titles are resolved when the fragment is constructed. Indexes 0 to 2 are paired with status
	 * tabs by position, and index 3 is used for the final tab.
	 */
	private String[] VIEW_PAGER_TITLE = new String[] { ResourceUtil.getStringById(R.string.OPEN),
			ResourceUtil.getStringById(R.string.WON_OPPOR), ResourceUtil.getStringById(R.string.LOST_OPPOR),
			ResourceUtil.getStringById(R.string.OPPORTUNITIES_13) };

	public OpportunityPipelineListViewPagerFragment() {
		// The fields are set in the constructor so they are in place before the base class's
		// onCreate runs.
		isPipeline = false;
		viewpagerTitle = VIEW_PAGER_TITLE;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		clearTab();

		for (int i = 0; i < OpportunityEditor.statuses.length; i++) {
			Fragment fragment = new OpportunityPipelineListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("Filter", OpportunityEditor.statuses[i]);
			// The "Fitler_Enabled" key matches the one OpportunityPipelineListFragment reads.
			// Passing false turns its filter flag off for pager tabs.
			bundle.putBoolean("Fitler_Enabled", false);
			fragment.setArguments(bundle);
			addTab(viewpagerTitle[i], fragment, null, 0);
		}

		// The last tab holds an empty Fragment; only its PageSelectListener acts when that page is
		// selected.
		addTab(viewpagerTitle[3], new Fragment(), new PageSelectListener(), 0);
	}

	@Override
	protected void switchFragment(int index) {
		View view = getView();
		// The switch is skipped while the fragment has no view, such as before creation or after
		// the view is destroyed.
		if (view != null)
			switchFragment(index, view);
	}

}
