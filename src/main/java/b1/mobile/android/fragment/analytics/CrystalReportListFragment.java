/*
 * Lists the available reports and opens the parameter screen for the one tapped. getData asks the
 * report list to load through the shared data access listener. On success, each report is wrapped
 * in a row decorator and appended to items, which the adapter displays. refresh clears the rows
 * before loading again. A tap passes a copy of the chosen report to
 * CrystalReportParamListFragment.
 */
package b1.mobile.android.fragment.analytics;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.fragment.DataAccessListFragment3;
import app.mobile.android.widget.SimpleListItemCollection;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.mbo.analytics.CrystalReport;
import b1.mobile.mbo.analytics.CrystalReportList;
import b1.sales.mobile.android.R;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(static_res=R.string.CRYSTALREPORT)
public class CrystalReportListFragment extends DataAccessListFragment3 {
    CrystalReportList reports = new CrystalReportList();
    SimpleListItemCollection items = new SimpleListItemCollection();
    /**
     * The adapter wraps this same items collection, so rows added to items are the rows the list
     * shows.
     */
    GenericListAdapter adapter = new GenericListAdapter(items);

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return adapter;
    }

    @Override
    protected void getData() {
        reports.get(getDataAccessListener());
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return items;
    }

    @Override
    protected boolean isSupportRefresh() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        super.onDataAccessSuccess(bo);
        // Only a successful load of the report list adds rows; other business objects pass through
        // to the base handling only.
        if(bo instanceof CrystalReportList) {
            // Iterates the reports field that getData loaded, not the bo argument.
            for(CrystalReport report : reports) {
                items.addItem(new CrystalReportListItemDecorator(report));
            }
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int pos, long id) {
        super.onListItemClick(listView, view, pos, id);

        // The row at pos is always a CrystalReportListItemDecorator, because those are the only
        // items this fragment adds.
        CrystalReport report = ((CrystalReportListItemDecorator)items.getItem(pos)).getData();
        openFragment(CrystalReportParamListFragment.newInstance(report.copy()));
    }

    @Override
    protected void refresh() {
        // onDataAccessSuccess appends rows, so without this clear every refresh would duplicate
        // the list.
        items.clear();
        getData();
    }
}
