/*
 * Second step of choosing a logon target. It lists the company databases of one instance, fetched
 * through SldAgent in onStart, and writes the chosen company's id, name and localization into
 * LoginSession. The selection helper gets the session's current company id as its key. After
 * confirming, it notifies the shared listener with nulls. It then pops the logon fragment stack,
 * either back to the instance chooser or, when companyOnly is set, all the way.
 */
package b1.mobile.android.fragment.login.loginChoose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.LogonActivity;
import app.mobile.http.agent.SldAgent;
import b1.mobile.mbo.fake.authenticate.CompanyEntity;
import b1.mobile.mbo.fake.authenticate.InstanceEntity;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.resources2.StringIds;

public class LoginChooseDBFragment extends LoginChooseFragment<CompanyEntity> {
    private InstanceEntity instance;
    private boolean companyOnly = false;

    /**
     * Passes the session's current company id to the base class as the selection key.
     */
    public LoginChooseDBFragment(InstanceEntity instance, IDataChangeListener dataChangeListener) {
        super(dataChangeListener, LoginSession.getCompanyId());
        this.instance = instance;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(getResources().getText(StringIds.CHOOSE_COMPANY));
        // The save button is relabelled with the common OK text.
        saveButton.setText(StringIds.COMMON_OK);
    }

    @Override
    protected void confirmSelection() {
        // The base save listener calls this only when the selected index is above -1.
        CompanyEntity company = (CompanyEntity) getItemAt(choiceHelper.getSelectedIndex());
        // When companyOnly is set, the session's instance name is left unchanged. Otherwise the
        // name of this fragment's instance is stored.
        if (!companyOnly) {
            LoginSession.setDatabaseInstanceName(instance.instanceName);
        }
        LoginSession.setCompanyId(company.company);
        LoginSession.setCompanyName(company.companyName);
        LoginSession.setLocalization(company.localization);

        // The listener is notified with null data and context after the session is updated and
        // before any fragment is popped.
        this.dataChangeListener.onDataChanged(null, null);
        boolean fromLogon = companyOnly;

        LogonActivity logonActivity = (LogonActivity) getActivity();
        if (fromLogon) {
            logonActivity.popAllFragments();
        } else {
            // Pops back to the instance chooser, found by its class name, so the user lands on the
            // instance list again.
            logonActivity.popFragmentsTo(LoginChooseInstanceFragment.class.getName());

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // No fetch runs when companyOnly is set or no instance was given. The list then keeps
        // whatever setData last supplied.
        if (companyOnly) {
            return;
        }
        if (instance == null) {
            return;
        }
        showLoading();
        // The request goes to Connect's sld_Path for this instance. The response string is parsed
        // by CompanyEntity.generateCompanyList.
        new SldAgent().fetchInstanceCompanyDatabases(Connect.getInstance().sld_Path,
            instance,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    setData(CompanyEntity.generateCompanyList(response));
                    // The data is stored even after the fragment is detached. The indicator is
                    // hidden only while an activity is attached.
                    if (getActivity() != null) {
                        hideLoading();
                    }
                }
            },
            new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Like the success path, this acts only while the fragment is still attached
                    // to an activity.
                    LogonActivity activity = (LogonActivity) getActivity();
                    if (activity != null) {
                        hideLoading();
                        activity.getDataAccessListener().onDataAccessFailed(null, error);
                    }
                }
            });

    }

}
