/*
 * First step of choosing a logon target. It connects to the SLD through ServerSession with the
 * server URL and user code. When that succeeds, it fetches the database instance list through
 * SldAgent and shows it. Picking an instance stores its name in LoginSession and pushes a
 * LoginChooseDBFragment for it, which shares the same listener. Failures at either stage are
 * passed to the LogonActivity's data access listener if the fragment is still attached.
 */
package b1.mobile.android.fragment.login.loginChoose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.LogonActivity;
import app.mobile.http.agent.ServerSession;
import app.mobile.http.agent.SldAgent;
import b1.mobile.mbo.fake.authenticate.InstanceEntity;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.callback.AsyncCallback;

import app.resources2.StringIds;

public class LoginChooseInstanceFragment extends LoginChooseFragment<InstanceEntity> {
    private String serverUrl;
    private String userCode;

    public LoginChooseInstanceFragment(String serverUrl, String userCode, IDataChangeListener dataChangeListener) {
        // The session's current instance name is the selection key for this list.
        super(dataChangeListener, LoginSession.getDatabaseInstanceName());
        this.serverUrl = serverUrl;
        this.userCode = userCode;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText(getResources().getText(StringIds.CHOOSE_INSTANCE));
    }

    @Override
    protected void confirmSelection() {
        InstanceEntity instance = (InstanceEntity) getItemAt(choiceHelper.getSelectedIndex());
        LoginSession.setDatabaseInstanceName(instance.instanceName);
        LogonActivity logonActivity = (LogonActivity) getActivity();
        logonActivity.addFragment(new LoginChooseDBFragment(instance, dataChangeListener));
        // Cleared right away, so save works again when the user returns here from the company
        // list.
        selectionDone = false;
    }

    protected AsyncCallback requestCallback = new AsyncCallback() {

        @Override
        public void callFailed(Throwable exp) {
            // The guard and back navigation are restored before the attach check, so this happens
            // even when the fragment is detached.
            selectionDone = false;
            enableBackPress();
            LogonActivity logonActivity = (LogonActivity) getActivity();
            if (logonActivity == null) {
                return;
            }
            hideLoading();
            logonActivity.getDataAccessListener().onDataAccessFailed(null, exp);
        }

        @Override
        public void callSuccess(String resultMsg) {
            selectionDone = false;
            enableBackPress();

            // The instance list is requested only after the SLD connection succeeds, using
            // Connect's sld_Path.
            new SldAgent().fetchDatabaseInstances(Connect.getInstance().sld_Path,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The list is stored even when the fragment is detached. Only hiding the
                        // indicator needs an attached activity.
                        setData(InstanceEntity.generateInstanceList(response));
                        if (getActivity() != null) {
                            hideLoading();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogonActivity logonActivity = (LogonActivity) getActivity();
                        if (logonActivity == null) {
                            return;
                        }
                        hideLoading();
                        logonActivity.getDataAccessListener().onDataAccessFailed(null, error);
                    }
                });

        }

        @Override
        public void onPostExecute() {
            // Hides the indicator that onPreExecute showed for the connect request.
            hideLoading();
        }

        @Override
        public void onPreExecute() {
            showLoading();
        }
    };

    /**
     * Created once per fragment instance, so the connect runs only on the first onStart and not
     * when the user comes back from the company list.
     */
    ServerSession instanceTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (instanceTask == null) {
            instanceTask = new ServerSession(requestCallback);
            instanceTask.connectSld(serverUrl, userCode);
        }
    }

}
