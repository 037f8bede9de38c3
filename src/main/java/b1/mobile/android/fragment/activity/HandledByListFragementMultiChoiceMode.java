/*
 * Adds a Done item to the options menu of a handled-by tab when the shared pager says a selection
 * exists. Done lets the pager save both tabs' selections in one call.
 */
package b1.mobile.android.fragment.activity;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.sales.mobile.android.R;

/**
 * Base of the two handled-by tabs (users, recipients): each tab keeps its pager and its first
 * selection; Done saves the selection of both tabs through the pager.
 */
public abstract class HandledByListFragementMultiChoiceMode extends DataAccessListFragment2 {

    /**
     * While this is null, no Done item is added.
     */
    protected ActivityHandledByListViewPagerFragment pagerFragment;
    protected String selectedKeys;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Done is offered once either tab holds a selection; tabs call invalidateOptionsMenu on change.
        if (pagerFragment != null && pagerFragment.shouldShowDone()) {
            // Group, id and order are all 1, and returning true from the click marks the item as
            // handled.
            MenuItem doneMenuItem = menu.add(1, 1, 1, R.string.COMMON_DONE);
            doneMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            doneMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    pagerFragment.saveAllHandledBys();
                    return true;
                }
            });
        }
    }
}
