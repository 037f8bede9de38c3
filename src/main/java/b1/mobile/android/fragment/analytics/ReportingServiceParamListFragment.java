/*
 * Shows and submits the parameters of one reporting service. newInstance stores the service in the
 * fragment's bundle, onCreate reads it back, and getData loads its details. When that load
 * succeeds with parameters, this fragment becomes each parameter's change listener,
 * ReportParamListBuilder builds the grouped rows and the menu is rebuilt; without parameters the
 * serialized parameter list is requested at once. Done sends the same request, and when its result
 * is ready to open, the screen is popped and the report is saved and opened.
 */
package b1.mobile.android.fragment.analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.analytics.CrystalReportParam;
import b1.mobile.mbo.analytics.ReportingService;
import b1.mobile.mbo.analytics.SerializedCrystalReportParamList;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import b1.mobile.mbo.base.BusinessObject;

public class ReportingServiceParamListFragment extends DataAccessListFragment2 implements IDataChangeListener {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_customized_listview, null);
    }

    @Override
    protected BaseAdapter getCustomizedListAdapter() {
        return mListAdapter;
    }

    @Override
    protected void getData() {
        report.get(getDataAccessListener());
    }

    @Override
    protected IGenericListItemCollection getListItemCollection() {
        return mListItemCollection;
    }

    public String getTitle() {
        return report.name;
    }

    /**
     * Stays null until the first successful report load; parameters get this fragment as listener
     * in that same step, so onDataChanged finds it set.
     */
    GenericListAdapter mListAdapter;

    GroupListItemCollection mListItemCollection = new GroupListItemCollection();

    ReportingService report;
    private static final String REPORT_KEY = "REPORT_KEY";
    ReportParamListBuilder listItemBuilder = new ReportParamListBuilder();

    public void initData(Bundle args) {
        report = (ReportingService) args.getSerializable(REPORT_KEY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData(getMyData());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Without parameters there is nothing to fill in, and onDataAccessSuccess submits the
        // request itself.
        if (!report.hasParameters()) {
            // do not add button, if no parameters
            return;
        }

        MenuItem done = menu.add(1, 1, 1, R.string.COMMON_DONE);
        done.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Evaluated each time the menu is built; onDataChanged invalidates the menu so each edit
        // re-checks the required parameters.
        done.setEnabled(isParamRequiredMeet());
        done.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                SerializedCrystalReportParamList params = report.prepareSerializedParam();
                params.get(getDataAccessListener());
                return false;
            }
        });
    }

    @Override
    public void onDataAccessFailed(BusinessObject bo, Throwable throwable) {
        // Throwables of type Error only raise a toast and skip the base handling; anything else is
        // wrapped in a VolleyError carrying the failed-load message before the superclass handles
        // it.
        if (throwable instanceof Error) {
            Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.REPORT_FAILED_LOAD), Toast.LENGTH_LONG)
                    .show();
        } else {
            super.onDataAccessFailed(bo, new VolleyError(ResourceUtil.getStringById(R.string.REPORT_FAILED_LOAD),
                    throwable));
        }
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        super.onDataAccessSuccess(bo);

        // Both the report load and the serialized parameter request report here; identity with the
        // report field tells them apart.
        if (bo == report) {
            if (report.hasParameters()) {
                ArrayList<CrystalReportParam> params = report.getParamList();
                for (CrystalReportParam param : params) {
                    param.setListener(this);
                }

                mListItemCollection = listItemBuilder.withParams(params).build();
                mListAdapter = new GenericListAdapter(mListItemCollection);
                invalidateOptionsMenu();
            } else {
                SerializedCrystalReportParamList params = report.prepareSerializedParam();
                params.get(getDataAccessListener());
            }
        }

        if (bo instanceof SerializedCrystalReportParamList) {
            SerializedCrystalReportParamList list = (SerializedCrystalReportParamList) bo;
            // This screen is popped before saveAndOpen runs; a result that is not ready yet
            // changes nothing.
            if (list.isReadyToOpen()) {
                getActivity().getSupportFragmentManager().popBackStack();
                list.saveAndOpen();
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        navigateTo(mListItemCollection.getItem(position));
    }

    @Override
    public void onDataChanged(Object who, Object extra) {
        mListAdapter.notifyDataSetChanged();
        invalidateOptionsMenu();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels only the report's own pending access; a serialized parameter request already
        // sent is not cancelled here.
        report.cancelDataAccess();
    }

    /**
     * True when every parameter meets its requirement, and so also for an empty list.
     */
    private boolean isParamRequiredMeet() {
        ArrayList<CrystalReportParam> reportParams = report.getParamList();
        for (CrystalReportParam param : reportParams) {
            if (!param.isRequiredMeet()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The service travels as a Serializable in the fragment's bundle and is read back by initData.
     */
    public static ReportingServiceParamListFragment newInstance(ReportingService report) {
        Bundle args = new Bundle();
        args.putSerializable(REPORT_KEY, report);

        ReportingServiceParamListFragment fragment = new ReportingServiceParamListFragment();
        fragment.setMyData(args);

        return fragment;
    }
}
