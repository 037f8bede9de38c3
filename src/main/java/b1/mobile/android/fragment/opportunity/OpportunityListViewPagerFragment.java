/*
 * Builds the opportunity list pager with one OpportunityListFragment tab per OpportunityEditor
 * status, plus a final tab whose page-select listener handles that page.
 */
package b1.mobile.android.fragment.opportunity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;
import opportunity.OpportunityEditor;

@DynamicTitle(static_res = R.string.OPPORTUNITIES_13)
public class OpportunityListViewPagerFragment extends OpportunityListBaseViewPagerFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Clears any existing tabs before adding, so the pager holds only the tabs added here.
		clearTab();

		for (int i = 0; i < OpportunityEditor.statuses.length; i++) {
			// Status i is paired with title i, so viewpagerTitle must list titles in the same
			// order as OpportunityEditor.statuses.
			OpportunityListFragment fragment = OpportunityListFragment.newInstance(this, OpportunityEditor.statuses[i]);
			addTab(viewpagerTitle[i], fragment, null, 0);
		}

		// This extra tab always takes title index 3 and holds an empty Fragment; only its
		// PageSelectListener acts on selection.
		addTab(viewpagerTitle[3], new Fragment(), new PageSelectListener(), 0);
	}

}
