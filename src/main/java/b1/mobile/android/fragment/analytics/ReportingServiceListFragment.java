/*
 * Lists the reporting services available for Crystal reports and opens the parameter screen for
 * the tapped one. getData requests the ReportingServiceList with the fragment's data access
 * listener; on success each service in that list is wrapped in a ReportingServiceItemDecorator and
 * added to the collection the adapter shows. Refresh clears the rows before reloading, so a reload
 * does not duplicate them.
 */
package b1.mobile.android.fragment.analytics;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.fragment.DataAccessListFragment3;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.analytics.ReportingService;
import b1.mobile.mbo.analytics.ReportingServiceList;
import b1.sales.mobile.android.R;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res = R.string.CRYSTALREPORT)
public class ReportingServiceListFragment extends DataAccessListFragment3 {

    ReportingServiceList reportList = new ReportingServiceList();

    SimpleListItemCollection listItemCollection = new SimpleListItemCollection();

    GenericListAdapter listAdapter = new GenericListAdapter(listItemCollection);

    @Override
    protected boolean isSupportRefresh() {
        return true;
    }

    @Override
    protected void refresh() {
        listItemCollection.clear();
        getData();
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return listItemCollection;
    }

    @Override
    protected void getData() {
        reportList.get(getDataAccessListener());
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        super.onDataAccessSuccess(bo);

        if (bo instanceof ReportingServiceList) {
            // Reads the reportList field rather than bo; the instanceof check only confirms that
            // the list load is what finished.
            for (ReportingService report : reportList) {
                listItemCollection.addItem(new ReportingServiceItemDecorator(report));
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        ReportingServiceParamListFragment fragment = ReportingServiceParamListFragment.newInstance(
                ((ReportingServiceItemDecorator) listItemCollection.getItem(position)).getData().copy());
        openFragment(fragment);
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return listAdapter;
    }
}
