/*
 * Base pager for opportunity lists with Open, Won, Lost and Pipeline tabs. Subclasses put list
 * pages in the first three tabs. Choosing the fourth does not show a page: switchFragment creates
 * the pipeline pager once and shows it through MainActivity, or goes back when isPipeline is
 * false. The class also gives the default sort and supplies the status table used by the sort
 * menu.
 */
package b1.mobile.android.fragment.opportunity;

import androidx.fragment.app.Fragment;

import b1.mobile.android.activity.MainActivity;
import b1.mobile.android.fragment.BaseViewPagerFragment;
import app.mobile.util.ItemCollection;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;
import opportunity.OpportunityEditor;

public abstract class OpportunityListBaseViewPagerFragment extends BaseViewPagerFragment {
    /**
     * Indexed by tab position; index 3 is the Pipeline tab.
     */
    private String[] VIEW_PAGER_TITLE = { ResourceUtil.getStringById(R.string.OPEN),
            ResourceUtil.getStringById(R.string.WON_OPPOR),
            ResourceUtil.getStringById(R.string.LOST_OPPOR),
            ResourceUtil.getStringById(R.string.PIPELINE) };
    protected boolean isPipeline = true;
    protected Fragment switchTargetFragment;
    protected String[] viewpagerTitle = VIEW_PAGER_TITLE;

    /**
     * The page the pager falls back to when the pipeline position is reached by swiping; index 2
     * is the Lost tab.
     */
    public final int LastSelectedPage = 2;

    public OpportunityListBaseViewPagerFragment() {
        // The default is applied only when no sort key is set yet: CustomerName, descending.
        if (helper.sortKey == null) {
            helper.sortKey = "CustomerName";
            helper.ascending = false;
        }
    }

    @Override
    protected ItemCollection getSortItemCollection() {
        return OpportunityEditor.getStatusTable();
    }

    @Override
    public void onFragmentPageSelected(int position) {
        // The pipeline tab opens another screen, so the pager stays on the last list page.
        if (position >= 3) {
            switchFragment(LastSelectedPage);
            mViewPager.setCurrentItem(LastSelectedPage);
        } else {
            switchFragment(position);
        }
    }

    protected class PageSelectListener implements TabSelectListener {
        @Override
        public boolean shouldSelectTab(int position) {
            // Returning false keeps the Pipeline tab from becoming selected while the other screen
            // opens.
            if (position >= 3) {
                switchFragment();
                return false;
            }
            return true;
        }
    }

    protected void openFragment() {
        if (MainActivity.class.isInstance(getActivity())) {
            MainActivity a = (MainActivity) getActivity();
            if (isPipeline) {
                a.showFragment(switchTargetFragment);
            } else {
                a.onBackPressed();
            }
        }
    }

    protected void switchFragment() {
        // The pipeline pager is created once and reused on later switches.
        if (isPipeline && switchTargetFragment == null) {
            switchTargetFragment = new OpportunityPipelineListViewPagerFragment();
        }

        openFragment();
    }
}
