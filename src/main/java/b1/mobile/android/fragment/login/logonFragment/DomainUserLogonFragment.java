/*
 * Abstract logon screen for domain users. Both constructors turn SSO on in LoginSession; the one
 * taking LoginInformation also copies the database instance id and name and sets the logged-in
 * flag from isOD. After validation, logonOnClick opens a ServerSession with connectSld. On HTTP
 * success, SldAgent.logonBySystemUser runs, and its response either starts onlineLogon when a
 * network is available or pushes LoginChooseUserCompanyFragment, which reports Connect back
 * through onDataChanged to start onlineLogon. The company selection fields are hidden once the
 * view exists.
 */
package b1.mobile.android.fragment.login.logonFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseUserCompanyFragment;
import app.mobile.http.agent.ServerSession;
import app.mobile.http.agent.SldAgent;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.ResourceUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.resources2.StringIds;

public abstract class DomainUserLogonFragment extends LogonFragment{
	
	public DomainUserLogonFragment() {
		super();
		LoginSession.setSsoEnabled("true");
	}

	public DomainUserLogonFragment(LoginInformation loginInformation) {
		super();
		LoginSession.setDatabaseInstanceId(loginInformation.DBInstanceID);
		// The logged-in flag takes the value of isOD.
		LoginSession.setLoggedIn(loginInformation.isOD());
		LoginSession.setDatabaseInstanceName(loginInformation.DBInstance);
		LoginSession.setSsoEnabled("true");
	}

	@Override
	protected boolean isValidatedToLogon() {
		// Checks run in order and only the first failure is toasted; the user name is trimmed
		// before checking, the password is not.
		if (hasEmpty(userNameEditText.getText().toString().trim())) {
			Toast.makeText(getActivity(), StringIds.NONULL_USERCODE, Toast.LENGTH_SHORT).show();
		} else if (hasEmpty(tokenEditText.getText().toString())) {
			Toast.makeText(getActivity(), StringIds.NONULL_PASSWORD, Toast.LENGTH_SHORT).show();
		} else if (hasEmpty(LoginSession.getActiveServerUrl(), LoginSession.getActiveUrl())) {
			Toast.makeText(getActivity(), StringIds.NONULL_SETTINGS, Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		
		// Any failed check clears the logging-in flag and re-enables back press so the user can
		// retry.
		islogining = false;
		enableBackPress();
		return false;
	}
	
	@Override
	protected void initUserHint() {
		String text = ResourceUtil.getStringById(StringIds.DOMAIN) + "\\" + ResourceUtil.getStringById(StringIds.USER_ID);
		userNameEditText.setHint(text);
	}	

	@Override
	protected void logonOnClick() {
		// A fresh ServerSession is created on each click and kept as authenticationAgent,
		// reporting through the HTTP listener.
		authenticationAgent = new ServerSession(getHttpListener());
		((ServerSession) authenticationAgent).connectSld(LoginSession.getActiveServerUrl(), LoginSession.getActiveUrl());
	}

	@Override
	protected void onHttpFailed(Throwable e) {
		// The HTTP listener's post step runs first, then the failure goes to the activity's data
		// access listener.
		getHttpListener().onPostExecute();
		((LogonActivity) getActivity()).getDataAccessListener().onDataAccessFailed(null, e);
	}

	@Override
	protected void onHttpSuccess() {
		SldAgent sldAgent = new SldAgent();
		sldAgent.logonBySystemUser(new Response.Listener<String>(){

			// The response body is not used; only its arrival moves the flow on.
			public void handleResponse(String json) {
				getHttpListener().onPostExecute();
				islogining = false;
				enableBackPress();
				// With a network the logon continues online; otherwise the user picks a company
				// database, whose confirmation comes back through onDataChanged.
				if (LoginSession.current.hasNetwork(getContext())) {
					onlineLogon();
				} else {
					((LogonActivity) getActivity()).addFragment(new LoginChooseUserCompanyFragment(DomainUserLogonFragment.this));
				}
			}

			@Override
			public void onResponse(String response) {
				handleResponse(response);
			}}, new Response.ErrorListener(){

				@Override
				public void onErrorResponse(VolleyError error) {
					// On error the flag and back press are reset before the error goes to the HTTP
					// listener's callFailed.
					islogining = false;
					enableBackPress();
					getHttpListener().callFailed(error);
				}});
		
	}

	@Override
	protected void setButtonEnable(boolean enable) {
		setLogonButton(enable);
		setSettingButton(enable);
	}
	
	@Override
	protected void chooseCompany() {
		// Domain users do not choose a company here; this only shows the internal-server-error
		// text.
		Toast.makeText(getActivity(), ResourceUtil.getStringById(StringIds.INTERNAL_SERVER_ERROR), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fields are hidden after the base class has inflated them.
		setCompanyInvisible();
		return view;
	}
	
	protected void setCompanyInvisible() {
		if (null != chooseDBEditText ) {
			chooseDBEditText.setVisibility(View.INVISIBLE);
		}
		if (null != chooseDBTextView ) {
			chooseDBTextView.setVisibility(View.INVISIBLE);
		}
		if (null != chooseDBSeperator) {
			chooseDBSeperator.setVisibility(View.INVISIBLE);
		}
		if (null != chooseDBIconTextView) {
			chooseDBIconTextView.setVisibility(View.INVISIBLE);
		}
		
		// Besides hiding the fields, editing of the database chooser is turned off.
		setChooseDBTextEdit(false);
	}
	
	@Override
	public void onDataChanged(Object originalData, Object data) {
		// A Connect argument comes from LoginChooseUserCompanyFragment.confirmSelection and starts
		// the online logon; any other change goes to the base class.
		if (originalData != null && originalData instanceof Connect) {
			onlineLogon();
		} else {
			super.onDataChanged(originalData, data);
		}
	}
}
