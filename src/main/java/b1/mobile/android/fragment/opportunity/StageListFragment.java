/*
 * Lists every stage line of the opportunity passed in the "OPPORTUNITY" argument. Rows are built
 * once in onCreate, in the order of OpportunitiesLineList, and getData loads nothing. Tapping a
 * row opens StageDetailFragment for that line.
 */
package b1.mobile.android.fragment.opportunity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.fragment.DataAccessListFragment3;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.opportunity.Opportunity;
import b1.mobile.mbo.opportunity.SalesOpportunitiesLine;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

@DynamicTitle(static_res = R.string.ALL_STAGES)
public class StageListFragment extends DataAccessListFragment3 {
    Opportunity opportunity;
    SimpleListItemCollection listItemCollection;
    GenericListAdapter listAdapter;

    public StageListFragment() {
        opportunity = null;
        listItemCollection = new SimpleListItemCollection();
        listAdapter = new GenericListAdapter(listItemCollection);
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        opportunity = (Opportunity) bundle.getSerializable("OPPORTUNITY");
        // Each row gets its own bundle holding the line under "STAGE" and the opportunity under
        // "OPPORTUNITY", which are the keys StageDetailFragment reads. An empty line list leaves
        // the list empty.
        for (SalesOpportunitiesLine line : opportunity.OpportunitiesLineList) {
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("STAGE", line);
            bundle1.putSerializable("OPPORTUNITY", opportunity);
            listItemCollection.addItem(new StageListItemDecorator(line, StageDetailFragment.class, bundle1));
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // navigateTo opens the fragment and bundle stored in the tapped decorator.
        navigateTo(listItemCollection.getItem(position));
    }
}
