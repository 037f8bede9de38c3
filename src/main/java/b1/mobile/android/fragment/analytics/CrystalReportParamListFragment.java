/*
 * Collects the parameter values for one report and then runs it. newInstance stores the report
 * through setMyData, and onCreate reads it back. getData loads the report. If it has parameters,
 * rows are built, this fragment becomes every parameter's change listener, and the menu is rebuilt
 * with a Done action. Done is enabled only when every required parameter is met. Done requests the
 * serialized parameters, and once those report ready this screen is popped and the report is saved
 * and opened. A report without parameters requests them straight away.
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

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.fragment.DataAccessListFragment2;
import b1.mobile.android.widget.base.GenericListAdapter;
import b1.mobile.android.widget.base.IGenericListItemCollection;
import b1.mobile.android.widget.grouplist.GroupListItemCollection;
import b1.mobile.mbo.analytics.CrystalReport;
import b1.mobile.mbo.analytics.CrystalReportParam;
import b1.mobile.mbo.analytics.SerializedCrystalReportParamList;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import b1.mobile.mbo.base.BusinessObject;

@DynamicTitle(dynamic="getTitle")
public class CrystalReportParamListFragment extends DataAccessListFragment2 implements IDataChangeListener {
    private static final String REPORT_KEY = "REPORT_KEY";

    public static CrystalReportParamListFragment newInstance(CrystalReport report) {
        CrystalReportParamListFragment f = new CrystalReportParamListFragment();
        Bundle args = new Bundle();
        args.putSerializable(REPORT_KEY, report);
        f.setMyData(args);
        return f;
    }

    /**
     * Created only once the report has loaded with parameters; until then getCustomizedListAdapter
     * returns null.
     */
    GenericListAdapter mListAdapter;
    GroupListItemCollection mListItemCollection = new GroupListItemCollection();
    CrystalReport report;
    ReportParamListBuilder listItemBuilder = new ReportParamListBuilder();


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    public void initData(Bundle bundle) {
        this.report = (CrystalReport)bundle.getSerializable(REPORT_KEY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getMyData());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // A report without parameters gets no Done action, because it is run as soon as it loads.
        if(!report.hasParameters()) {
            return;
        }
        final MenuItem done = menu.add(1, Menu.FIRST, 1, R.string.COMMON_DONE);
        done.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Computed only when the menu is built; onDataChanged calls invalidateOptionsMenu, so the
        // state is checked again after every edit.
        done.setEnabled(isParamRequiredMeet());

        done.setOnMenuItemClickListener((MenuItem item) -> {
            report.prepareSerializedParam().get(getDataAccessListener());
            return false;
        });
    }

    @Override
    public void onDataAccessFailed(BusinessObject businessObject, Throwable throwable) {
        // A java.lang.Error only shows a toast. Any other failure is wrapped in a VolleyError
        // carrying the localized load-failure text and passed to the base handling.
        if(throwable instanceof Error) {
            Toast.makeText(getActivity(), ResourceUtil.getStringById(R.string.REPORT_FAILED_LOAD), Toast.LENGTH_LONG).show();
        } else {
            super.onDataAccessFailed(businessObject, new VolleyError(ResourceUtil.getStringById(R.string.REPORT_FAILED_LOAD), throwable));
        }
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        super.onDataAccessSuccess(bo);

        // Both the report load and the serialized parameter request use the same listener, so the
        // object's identity tells which one finished.
        if(bo == report) {
            if(report.hasParameters()) {
                ArrayList<CrystalReportParam> params = report.getParamList();
                for(CrystalReportParam param : params) {
                    param.setListener(this);
                }

                // Replaces the collection and adapter outright, so later clicks in onListItemClick
                // read the freshly built rows.
                mListItemCollection = listItemBuilder.withParams(params).build();
                mListAdapter = new GenericListAdapter(mListItemCollection);

                invalidateOptionsMenu();
            } else {
                // no need to check valid of the user inputted value, since there is no parameters.
                report.prepareSerializedParam().get(getDataAccessListener());
            }
        }

        if(bo instanceof SerializedCrystalReportParamList) {
            SerializedCrystalReportParamList param = (SerializedCrystalReportParamList)bo;
            // The screen is popped and the report opened only when the serialized list says it is
            // ready; otherwise nothing happens.
            if(param.isReadyToOpen()) {
                getActivity().getSupportFragmentManager().popBackStack();
                param.saveAndOpen();
            }
        }
    }

    @Override
    public void onDataChanged(Object originObject, Object dataChangedObject) {
        mListAdapter.notifyDataSetChanged();

        invalidateOptionsMenu();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any load still pending for the report once the fragment leaves its activity.
        report.cancelDataAccess();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int pos, long id) {
        super.onListItemClick(listView, view, pos, id);

        navigateTo(mListItemCollection.getItem(pos));
    }

    /**
     * Stops at the first parameter whose required value is missing; an empty parameter list counts
     * as met and gives true.
     */
    private boolean isParamRequiredMeet() {
        boolean result = true;

        for (CrystalReportParam param : report.getParamList()) {
            if (param.isRequiredMeet() == false) {
                result = false;
                break;
            }
        }
        return result;
    }
}
