/*
 * Logon screen for demo servers. initContent looks up the DemoServerGenerator profile for the
 * session login URL, fills and locks the user and password fields, shows the server's display name
 * and stores the user and company code in LoginSession; without a profile it only shows a toast
 * asking for a demo server choice. logon shows loading and starts a DemoLoginHelper with this
 * fragment as its listener. Of the data access callbacks, only onPostDataAccess(BusinessObject)
 * acts, by hiding loading.
 */
package b1.mobile.android.fragment.login.logonFragment;

import android.widget.Toast;

import b1.mobile.android.AppContext;
import app.mobile.http.agent.DemoServerGenerator;
import b1.mobile.http.oidc.demo.DemoLoginHelper;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.ResourceUtil;

import b1.mobile.dao.DataAccessListener;

import b1.mobile.mbo.base.BusinessObject;

import app.resources2.StringIds;

public class DemoLogonFragment extends SBOUserLogonFragment implements DataAccessListener{
	
	DemoLoginHelper oidcHelper;
	
	@Override
	protected void initContent() {
		appNameTextView.setText(AppContext.getInstance().getAppStrings().getAppNameResId());
		
		String loginUrl = LoginSession.getLoginUrl();
		if (DemoServerGenerator.hasProfile(loginUrl)) {
			userNameEditText.setText(DemoServerGenerator.getUserCode(loginUrl));
			userNameEditText.setEnabled(false);
			tokenEditText.setText(DemoServerGenerator.getPassword(loginUrl));
			tokenEditText.setEnabled(false);
			// The login URL is used as a resource name to get the text shown for the server.
			chooseDBEditText.setText(ResourceUtil.getStringByName(loginUrl));

			LoginSession.setUserCode(DemoServerGenerator.getUserCode(loginUrl));
			// The profile's password is the value stored as the company code.
			LoginSession.setCompanyCode(DemoServerGenerator.getPassword(loginUrl));

		} else {
			Toast.makeText(getActivity(), StringIds.CHOOSE_DEMOSERVER_FIRST, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void setChooseDBTextEdit(boolean enable) {
		// The argument is ignored and false is always passed, so the database chooser stays
		// disabled here.
		super.setChooseDBTextEdit(false);
	}

	@Override
	protected void logon() {
		showLoading();
		// A new helper is built on each logon, with this fragment passed for both constructor
		// arguments.
		oidcHelper = new DemoLoginHelper(this, this);
		oidcHelper.disposeAuth();
	}

	@Override
	public void onDataAccessFailed(BusinessObject bo, Throwable e) {
		
	}

	@Override
	public void onDataAccessSuccess(BusinessObject bo) {
		
	}

	@Override
	public void onPostDataAccess() {
		
	}

	@Override
	public void onPostDataAccess(BusinessObject bo) {
		// Ends the loading indicator started in logon.
		hideLoading();
	}

	@Override
	public void onPreDataAccess() {
		
	}

	@Override
	public void onPreDataAccess(BusinessObject bo) {
		
	}

}
