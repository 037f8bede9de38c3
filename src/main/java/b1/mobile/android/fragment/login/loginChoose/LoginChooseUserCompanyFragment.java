/*
 * Lets a domain user pick a company database during logon. On start, if no list is cached, it asks
 * SldAgent for the databases of the instance id read from LoginSession at construction, and the
 * callback parses the JSON into entities and passes them to setData. Confirming a row writes the
 * company id, name and localization into LoginSession, hides the fragment and reports
 * Connect.getInstance() to the listener given at construction. Failures re-enable back press,
 * report to the activity's data access listener and pop all fragments.
 */
package b1.mobile.android.fragment.login.loginChoose;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.LogonActivity;
import app.mobile.http.agent.SldAgent;
import b1.mobile.mbo.fake.authenticate.DomainUserCompanyEntity;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;

import com.android.volley.VolleyError;

import java.util.List;

import app.callback.AsyncCallback;

import org.json.JSONException;

import app.resources2.StringIds;

public class LoginChooseUserCompanyFragment extends LoginChooseFragment<DomainUserCompanyEntity>{
	/**
	 * Cached result of the last successful parse; while it is non-empty, onStart does not fetch
	 * again.
	 */
	private List companyList;
	private String companyUrl;
	
	/**
	 * Own reference to the listener, used by confirmSelection to report the chosen company.
	 */
	private IDataChangeListener dataChangeListener2;

	protected AsyncCallback companyCallback = new AsyncCallback() {

		@Override
		public void callFailed(Throwable e) {
			// The flag is cleared and back press re-enabled before the activity check, so both
			// happen even when the fragment is detached.
			selectionDone = false;
			enableBackPress();
			
			if (getActivity() == null) {
				return;
			}
			hideLoading();
			((LogonActivity) getActivity()).getDataAccessListener().onDataAccessFailed(null, e);
			((LogonActivity) getActivity()).popAllFragments();
		}

		@Override
		public void callSuccess(String json) {
			selectionDone = false;
			enableBackPress();
			
			try {
				companyList = DomainUserCompanyEntity.generateCompanyListByJson(json);
			} catch (JSONException e) {
				// A parse failure is routed through callFailed as a VolleyError carrying the
				// localized internal-server-error text, so it is reported like a network failure.
				String text = AppContext.getInstance().getApplication().getString(StringIds.INTERNAL_SERVER_ERROR);
				companyCallback.callFailed(new VolleyError(text));
			}
			
			setData(companyList);
			if (getActivity() != null) {
				hideLoading();
			}
		}
		
		@Override
		public void onPreExecute() {
			showLoading();
		}
		
		@Override
		public void onPostExecute() {
			hideLoading();
		}
	};

	public LoginChooseUserCompanyFragment(IDataChangeListener dataChangeListener) {
		// The company id currently stored in LoginSession is handed to the base class.
		super(dataChangeListener, LoginSession.getCompanyId());
		dataChangeListener2 = dataChangeListener;
		// The instance id is read once here, so later changes to LoginSession do not change which
		// databases are fetched.
		companyUrl = LoginSession.getDatabaseInstanceId();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText(getResources().getText(StringIds.COMPANY_DATABASE));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// A fetch happens only when there is no list or it is empty, so returning to this fragment
		// reuses the cached list.
		if (companyList == null || companyList.size() == 0) {
			SldAgent sldAgent = new SldAgent();
			sldAgent.fetchCurrentUserCompanyDatabases(companyUrl, companyCallback);
		}
	}

	@Override
	protected void confirmSelection() {
		// The selected index from choiceHelper is mapped back to the entity shown at that row.
		DomainUserCompanyEntity entity = (DomainUserCompanyEntity) getItemAt(choiceHelper.getSelectedIndex());
		LoginSession.setCompanyId(entity.company);
		LoginSession.setCompanyName(entity.companyName);
		LoginSession.setLocalization(entity.localization);
		((LogonActivity) getActivity()).hideFragment(this);
		// Passing Connect as the first argument is what DomainUserLogonFragment.onDataChanged
		// checks for before it starts onlineLogon.
		dataChangeListener2.onDataChanged(Connect.getInstance(), this);
	}
}
