/*
 * Drives the logon settings screen: the user either keeps the demo switch on or types a server and
 * port, and Save stores the choice in LoginSession and asks the server for its login information
 * through ServerSession. The reply, handled by loginInfoListener, leads to an OIDC confirmation
 * dialog, a demo login, or a logon fragment for the server's login type. OIDC results return
 * through onActivityResult and the DataAccessListener callbacks: an OIDCLogin success fetches the
 * user's companies, one company is used directly or chosen from a list, a version request follows,
 * and loginSuccess saves the session and opens the main activity. State is shared through the
 * static LoginSession, PreferenceStore and VersionController, and showLoading/hideLoading need
 * mIndicator, which is bound in onCreateView.
 */
package b1.mobile.android.fragment.login.logonFragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.EulaDialog;
import b1.mobile.android.fragment.login.TouchIDFragment;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseFragment;
import b1.mobile.android.fragment.login.loginPicker.LoginChooseDemoPickerFragment;
import app.mobile.http.agent.DemoServerGenerator;
import app.mobile.http.agent.ServerSession;
import b1.mobile.http.exception.SLDLogonException;
import b1.mobile.http.oidc.demo.DemoLoginHelper;
import b1.mobile.mbo.fake.authenticate.DemoEntity;
import b1.mobile.mbo.gdpr.GdprManager;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.login.OIDCLogin;
import b1.mobile.mbo.login.UserCompany;
import b1.mobile.mbo.login.UserCompanyResult;
import app.mobile.util.ResourceUtil;
import app.mobile.util.LoginPolicy;
import app.mobile.util.AppSettings;
import app.mobile.util.StringUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ToastUtils;
import app.mobile.util.DialogHelper;
import app.mobile.util.DateUtils;

import app.prefs.AccountPreferences;
import app.prefs.PreferenceStore;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import b1.mobile.dao.DataAccessListener;

import app.callback.AsyncCallback;

import net.openid.appauth.AuthorizationResponse;

import org.json.JSONException;

import b1.mobile.http.oidc.OidcAgent;
import b1.mobile.http.oidc.OidcCallback;

import b1.mobile.android.DynamicTitle;

import b1.mobile.mbo.base.BusinessObject;

import app.mobile.util.BroadcastHelper;

import app.network.ImageManager;

import http.request.VersionRequestBuilder;

/**
 * getTitle supplies the screen title. The class also swallows touches, receives TouchID and
 * demo-picker results through onDataChanged, and receives business-object results as a
 * DataAccessListener.
 */
@DynamicTitle(dynamic = "getTitle")
public class OIDCLogonFragment extends Fragment implements View.OnTouchListener, IDataChangeListener,
	BaseActivity.NetworkStateListener, DataAccessListener
{
	private static final String TAG = "OIDCLogonFragment";

	/**
	 * Holds the inflated layout so a later onCreateView returns it instead of inflating and
	 * binding again.
	 */
	View selfView;
	TextView chooseDemoButton;
	Button saveButton;
	EditText serverEditText;
	EditText portEditText;
	Switch demoSystemSwitch;
	/**
	 * Stays null until onCreateView binds it, so showLoading and hideLoading must not run before
	 * the view exists.
	 */
	protected View mIndicator = null;
	EulaDialog eulaHelper = null;
	/**
	 * Lets the first network-state callback pass without a toast and then clears itself.
	 */
	private boolean firstEnterFlag = true;
	/**
	 * Replaced by each requestLoginInformation call and read later by loginInfoListener and
	 * completeSetting.
	 */
	private LoginInformation loginInformation;

	/**
	 * When true, onCreateView preselects the first demo server and never attaches the picker click
	 * listener.
	 */
	private boolean singleDemoDB = true;

	protected TextView appNameTextView, versionTextView;

	private OidcAgent oidcMgr;

	/**
	 * Skips any server call. It marks the session offline and opens the main activity, and is
	 * reached when TouchID succeeds with no connection.
	 */
	protected void offlineLogon()
	{
		LoginSession.setOffline(true);

		directToMainActivity();
	}

	/**
	 * Receives the ServerSession result for requestLoginInformation. onPreExecute locks the inputs
	 * and shows loading, and both outcomes undo this before branching.
	 */
	protected AsyncCallback loginInfoListener = new AsyncCallback()
	{
		@Override
		public void onPostExecute()
		{
		}

		@Override
		public void callSuccess(final String companyUUID)
		{
			hideLoading();
			enableButton();

			// The version is set before the branch below. A null version makes parseFloat throw
			// NullPointerException, and non-numeric text makes it throw NumberFormatException.
			VersionController.setCurrentVersion(Float.parseFloat(loginInformation.MobileServiceVersion));

			// The order matters. OIDC applies only outside demo mode, demo mode comes next, and
			// only after both comes the server's own login type.
			if (VersionController.isOidcEnabled() && !LoginSession.isDemoMode())
			{
				DialogHelper.showDialog(
					(LogonActivity) getActivity(),
					String.format(ResourceUtil.getStringById(StringIds.OIDC_SUBTITLE),
						ResourceUtil.getStringById(AppContext.getInstance().getAppStrings().getAppNameResId()),
						LoginSession.getActiveServerUrl().replace("https://", "")),
					ResourceUtil.getStringById(StringIds.OIDC_LOGIN_MSG), // CONTENT
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							showLoading();
							// Loading stays visible after the dialog and is hidden by a later
							// result callback.
							oidcMgr.startAuthorization();
						}
					});
			}
			else if (LoginSession.isDemoMode())
			{
				showLoading();
				// Demo mode skips the OIDC dialog, and this fragment is passed as both arguments
				// of the helper.
				new DemoLoginHelper(OIDCLogonFragment.this, OIDCLogonFragment.this).disposeAuth();
			}
			else if (loginInformation.isValid())
			{
				completeSetting();
			}
			else
			{
				ToastUtils.showToast(ResourceUtil.getStringById(StringIds.OPERATION_FAILURE));
				Log.e(TAG, "login  information error");
			}
		}

		@Override
		public void callFailed(Throwable error)
		{
			hideLoading();
			enableButton();

			// A server that rejects this logon path falls back to the plain SBO user logon, after
			// the version, SSO, company and logged-in flags are reset.
			if (SLDLogonException.class.isInstance(error))
			{
				VersionController.resetCurrentVersion();
				LoginSession.setSsoEnabled("false");
				LoginSession.setCompanyId("");
				LoginSession.setLoggedIn(false);
				// The result arrives asynchronously, so the fragment may already be detached and
				// getActivity may return null.
				if (getActivity() != null)
				{
					((LogonActivity) getActivity()).addFragment(new SBOUserLogonFragment());
				}
			}
			else
			{
				if (getActivity() != null)
				{
					((LogonActivity) getActivity()).getDataAccessListener().onDataAccessFailed(null, error);
				}
			}
		}

		@Override
		public void onPreExecute()
		{
			disableButton();
			showLoading();
		}
	};

	/**
	 * Defaults to true when the key was never written. onStart uses it to decide whether to show
	 * the EULA.
	 */
	private boolean checkIfFirstUse()
	{
		return PreferenceStore.getInstance().getBoolean("isFirstTimeUse", true);
	}

	private boolean checkIfNoSettings()
	{
		return PreferenceStore.getInstance().getBoolean("noSettingsBefore", true);
	}

	private String getTitle()
	{
		return ResourceUtil.getStringById(StringIds.SETTINGS);
	}

	/**
	 * Runs only when AppSettings has no saved settings and a setup was completed before. It then
	 * jumps straight to the matching logon fragment, with the logged-in flag separating OD from OP
	 * in the same way completeSetting and initDemoServerInfo set it.
	 */
	private void previousLoginType()
	{
		if (!(AppSettings.getInstance().hasSavedSettings()) && !(checkIfNoSettings()))
		{
			if (LoginSession.isDemoMode())
			{
				((LogonActivity) getActivity()).addFragment(new DemoLogonFragment());
			}
			else if (LoginSession.isSsoEnabled() && LoginSession.isLoggedIn()) {
				((LogonActivity) getActivity()).addFragment(new ODDomainUserLogonFragment());
			}
			else if (LoginSession.isSsoEnabled() && !LoginSession.isLoggedIn()) {
				((LogonActivity) getActivity()).addFragment(new OPDomainUserLogonFragment());
			}
			else if (LoginSession.isLoggedIn())
			{
				((LogonActivity) getActivity()).addFragment(new ODUserLogonFragment());
			}
			else
			{
				((LogonActivity) getActivity()).addFragment(new SBOUserLogonFragment());
			}
		}
	}

	/**
	 * Picks the next fragment from the server's login information. SSO together with OD or OP
	 * selects a domain-user fragment. Otherwise OD or OP selects a user fragment and stores the
	 * matching flags, and when the server reports neither OD nor OP, nothing is added.
	 */
	private void completeSetting()
	{
		LoginSession.setCompanyId("");
		LogonActivity activity = (LogonActivity) getActivity();

		if (loginInformation.isSSOEnabled() && loginInformation.isOD())
		{
			DomainUserLogonFragment fragment = new ODDomainUserLogonFragment(loginInformation);
			activity.addFragment(fragment);
		}
		else if (loginInformation.isSSOEnabled() && loginInformation.isOP())
		{
			DomainUserLogonFragment fragment = new OPDomainUserLogonFragment(loginInformation);
			activity.addFragment(fragment);
		}
		else
		{
			LogonFragment fragment;
			if (loginInformation.isOD())
			{
				LoginSession.setSsoEnabled("false");
				LoginSession.setLoggedIn(true);
				fragment = new ODUserLogonFragment();
			}
			else if (loginInformation.isOP())
			{
				LoginSession.setSsoEnabled("false");
				LoginSession.setLoggedIn(false);
				fragment = new SBOUserLogonFragment();
			}
			else
			{
				return;
			}
			activity.addFragment(fragment);
		}
	}

	/**
	 * Passing true means manual entry: the server and port fields are enabled, the demo chooser is
	 * disabled and the switch is turned off. If setChecked changes the switch, its listener calls
	 * setMode again with the same value, and that second setChecked does not fire again.
	 */
	private void setMode(boolean isOfflineMode)
	{
		chooseDemoButton.setEnabled(!isOfflineMode);
		serverEditText.setEnabled(isOfflineMode);
		portEditText.setEnabled(isOfflineMode);
		demoSystemSwitch.setChecked(!isOfflineMode);
	}

	/**
	 * Keeps the inputs locked while a login-information request is running.
	 */
	private void disableButton()
	{
		chooseDemoButton.setEnabled(false);
		saveButton.setEnabled(false);
		serverEditText.setEnabled(false);
		portEditText.setEnabled(false);
	}

	private void enableButton()
	{
		chooseDemoButton.setEnabled(true);
		saveButton.setEnabled(true);
		serverEditText.setEnabled(true);
		portEditText.setEnabled(true);
	}

	/**
	 * Demo mode needs a selected demo server name in LoginSession before it can save.
	 */
	private boolean isValidatedToSaveDemo()
	{
		if ("".equals(LoginSession.getLoginUrl()))
		{
			Toast.makeText(getActivity(), StringIds.CHOOSE_DEMOSERVER_FIRST, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * The server text must hold non-whitespace characters. Port "30000" passes, while "", "0" and
	 * "abc" all fail with the port toast.
	 */
	private boolean isValidatedToSave()
	{
		if (StringUtils.isBlank(serverEditText.getText().toString().toLowerCase()))
		{
			Toast.makeText(getActivity(), StringIds.NONULL_SERVER, Toast.LENGTH_LONG).show();
			return false;
		}

		// Port must be non-empty and nonzero. A non-numeric or out-of-range entry counts as zero.
		if (!TextUtils.isEmpty(portEditText.getText())
			&& StringUtils.parseInt(portEditText.getText().toString(), 0) != 0)
		{
			return true;
		}
		else
		{
			Toast.makeText(getActivity(), StringIds.NONULL_PORT, Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * Copies every setting of the selected demo entry from DemoServerGenerator into LoginSession
	 * and stores its database type. It returns false after the toast when no demo server is
	 * chosen.
	 */
	private boolean initDemoServerInfo()
	{
		if (isValidatedToSaveDemo())
		{
			String demoServerName = LoginSession.getLoginUrl();
			VersionController.setCurrentVersion(DemoServerGenerator.getMobileServiceVersion(demoServerName));

			LoginSession.setCompanyCode(DemoServerGenerator.getPassword(demoServerName));
			LoginSession.setUserCode(DemoServerGenerator.getUserCode(demoServerName));
			LoginSession.setDatabaseInstanceName(DemoServerGenerator.getInstance(demoServerName));
			LoginSession.setCompanyId(DemoServerGenerator.getCompany(demoServerName));
			LoginSession.setLocalization(DemoServerGenerator.getCompanyLocalization(demoServerName));

			LoginSession.setDemoServerUrl(DemoServerGenerator.getServer(demoServerName));
			LoginSession.setDemoLoginUrl(DemoServerGenerator.getPort(demoServerName));
			LoginSession.setLoggedIn(DemoServerGenerator.isOdLoginMode(demoServerName));
			// SSO is cleared with null here, while other paths store the string "false".
			LoginSession.setSsoEnabled(null);

			PreferenceStore.getInstance().putString("DB_TYPE", DemoServerGenerator.getDbType(demoServerName));

			return true;
		}

		return false;
	}

	/**
	 * A fresh LoginInformation is built for each request, so a late reply from an earlier request
	 * does not fill the object read now.
	 */
	private void requestLoginInformation()
	{
		loginInformation = new LoginInformation();

		loginInformation.impersonatedUser = "";
		ServerSession session = new ServerSession(loginInfoListener);
		session.connectToServer(loginInformation, LoginSession.getActiveServerUrl(), LoginSession.getActiveUrl());
	}

	/**
	 * Demo mode fills the session from the demo entry, and manual mode validates the fields and
	 * stores the server and port text. Either way, the login-information request uses the active
	 * URLs LoginSession then reports.
	 */
	private View.OnClickListener saveButtonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Written first so that isDemoMode in loginInfoListener reflects this choice.
			LoginSession.setDemoMode(demoSystemSwitch.isChecked());

			if (demoSystemSwitch.isChecked())
			{
				initDemoServerInfo();
			}
			else
			{
				if (!isValidatedToSave())
				{
					return;
				}

				LoginSession.setServerUrl(serverEditText.getText().toString());
				LoginSession.setDbUrl(portEditText.getText().toString());
			}
			requestLoginInformation();
		}
	};

	private CompoundButton.OnCheckedChangeListener demoSystemSwitchOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			setMode(!isChecked);
		}
	};

	/**
	 * The picker is given this fragment. A non-TouchID onDataChanged then refreshes the button
	 * label from LoginSession.getLoginUrl().
	 */
	private View.OnClickListener chooseDemoButtonClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{

			((LogonActivity) getActivity()).addFragment(new LoginChooseDemoPickerFragment(OIDCLogonFragment.this));
		}
	};

	protected void directToMainActivity()
	{
		Intent intent = new Intent();

		intent.setClass(getActivity(), AppContext.getInstance().getMainActivityClass());
		startActivity(intent);

		// Finishing the logon activity keeps Back from returning to this screen.
		getActivity().finish();
	}

	/**
	 * Reads the AppAuth authorization response from the intent extra, feeds it to the agent's auth
	 * state, and completes the exchange. Malformed JSON becomes an IllegalArgumentException.
	 */
	private void updateAccessToken(Intent intent)
	{
		AuthorizationResponse authResponse = null;
		try
		{
			authResponse = AuthorizationResponse.jsonDeserialize(
				intent.getStringExtra("net.openid.appauth.AuthorizationResponse"));
		}
		catch (JSONException e)
		{
			throw new IllegalArgumentException("Intent contains malformed auth response", e);
		}

		if (authResponse != null)
		{
			oidcMgr.authService.updateAfterAuthorization(authResponse, null);
		}

		// A missing response or a null authorization code ends the flow with a reauthorization toast
		// and no auth completion.
		if (authResponse == null || authResponse.authorizationCode == null)
		{
			hideLoading();

			ToastUtils.showToast("No authorization state retained - reauthorization required");
			return;
		}

		oidcMgr.authService.updateAfterAuthorization(authResponse, null);
		oidcMgr.completeAuth(authResponse);
	}

	/**
	 * Fills the version and app name, then sets the mode from the stored demo flag. Demo mode
	 * shows the chosen server name, or the choose prompt when none is set, and the plain server
	 * and DB URLs. Manual mode shows the active URLs.
	 */
	public void initContent()
	{
		versionTextView.setText(String.format(
			ResourceUtil.getStringById(StringIds.VERSION), AppContext.getApplication().getAppVersion()));

		appNameTextView.setText(AppContext.getInstance().getAppStrings().getAppNameResId());

		if (LoginSession.isDemoMode())
		{
			setMode(false);
			if (StringUtils.isBlank(LoginSession.getLoginUrl()))
			{
				chooseDemoButton.setText(StringIds.CHOOSE_DEMOSERVER);
			}
			else
			{
				// The stored login URL is used as a string-resource name for the label.
				chooseDemoButton.setText(ResourceUtil.getStringByName(LoginSession.getLoginUrl()));
			}
			serverEditText.setText(LoginSession.getServerUrl());
			portEditText.setText(LoginSession.getDbUrl());
		}
		else
		{
			setMode(true);
			serverEditText.setText(LoginSession.getActiveServerUrl());
			portEditText.setText(LoginSession.getActiveUrl());
		}
	}

	/**
	 * The OIDC agent and its callback are created before any view exists, and TouchID is offered
	 * at once when enabled. Its result comes back through onDataChanged.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		oidcMgr = new OidcAgent(this);
		oidcMgr.setListener(new OidcCallback(this));

		if (AppSettings.getInstance().isTouchIdEnabled())
		{
			((LogonActivity) getActivity()).showFragmentOrDialog(
				new TouchIDFragment(OIDCLogonFragment.this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState)
	{
		// Returning the cached view also skips initContent and previousLoginType on later calls.
		if (null != selfView)
		{
			return selfView;
		}

		selfView = inflater.inflate(LayoutRes.logon_oidc_fragment, container,
			false);

		selfView.setOnTouchListener(this);

		LoginPolicy.clearExpiredSession();

		chooseDemoButton = (TextView) selfView.findViewById(ViewIds.chooseDemoButton);

		// The cast and get(0) assume at least one demo entry, and an empty list throws
		// IndexOutOfBoundsException here.
		if (singleDemoDB)
		{
			DemoEntity demoDb = (DemoEntity) DemoServerGenerator.listServerNames().get(0);
			LoginSession.setLoginUrl(demoDb.serverName);
			chooseDemoButton.setText(ResourceUtil.getStringByName(demoDb.serverName));
		}
		else
		{
			chooseDemoButton.setOnClickListener(chooseDemoButtonClickListener);
		}
		saveButton = (Button) selfView.findViewById(ViewIds.nextButton);
		saveButton.setOnClickListener(saveButtonClickListener);
		demoSystemSwitch = (Switch) selfView.findViewById(ViewIds.demoSystemSwitch);
		demoSystemSwitch.setOnCheckedChangeListener(demoSystemSwitchOnCheckedChangeListener);
		serverEditText = (EditText) selfView.findViewById(ViewIds.serverEditText);
		portEditText = (EditText) selfView.findViewById(ViewIds.portEditText);
		appNameTextView = (TextView) selfView.findViewById(ViewIds.appNameTextView);
		versionTextView = (TextView) selfView.findViewById(ViewIds.versionTextView);

		// The switch-to-TouchID link is shown only when both TouchID and OIDC are enabled.
		if (AppSettings.getInstance().isTouchIdEnabled() && VersionController.isOidcEnabled())
		{
			TextView textView = (TextView) selfView.findViewById(ViewIds.normal_2_touch_mode);

			textView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					((LogonActivity) getActivity()).showFragmentOrDialog(
						new TouchIDFragment(OIDCLogonFragment.this::onDataChanged));
				}
			});

			textView.setVisibility(View.VISIBLE);
		}

		// Listeners are attached first, so the setMode call in initContent can fire the switch
		// listener.
		initContent();

		if (mIndicator == null)
		{
			mIndicator = selfView.findViewById(ViewIds.indicator);
		}

		TextView textView = (TextView) selfView.findViewById(ViewIds.copyright);
		String format = String.format(ResourceUtil.getStringById(StringIds.COPY_RIGHT), DateUtils.getYearOf(null));
		textView.setText(format.replace("(c)", "©"));

		// Runs last, after every view is bound, because it may push another logon fragment on top.
		previousLoginType();

		return selfView;
	}

	/**
	 * Loading is hidden for every result, and a non-OK result ends here. OidcAgent.REQUEST_CODE
	 * continues authorization, and any other request code is treated as an intent carrying an
	 * AppAuth authorization response.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		hideLoading();

		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}

		if (requestCode == OidcAgent.REQUEST_CODE) {
			oidcMgr.continueAuthorization();
		} else {
			updateAccessToken(data);
			LoginSession.setCompanyId("");
		}
	}

	/**
	 * Announces the logon by local broadcast, fills the version when needed, then saves the
	 * session with the offline flag and records the OP flag ("true" or "false"). It resets the
	 * offline failure count to "0", stores the OIDC setting, records the login, checks GDPR and
	 * opens the main activity.
	 */
	private void loginSuccess() {

		Intent intent = new Intent("LOCAL_BROADCAST_LOGON");
		BroadcastHelper.getInstance(AppContext.getInstance().getApplication()).sendBroadcast(
			intent);

		// Demo logins always take the version from Connect, and other logins take it only when
		// none is set yet.
		if (VersionController.isVersionUnset() || LoginSession.isDemoMode())
		{
			VersionController.setCurrentVersion(Float.parseFloat(Connect.getInstance().currentMobileServiceVersion));
		}

		LoginSession.setOffline(true);
		LoginSession.save();

		PreferenceStore.getInstance().putString("OP",
			LoginInformation.getInstance().isOPLogin()
				+ "");
		PreferenceStore.getInstance().putString("noSettingsBefore", "false");
		AccountPreferences.getInstance().putString("OFFLINE_LOGON_FAIL_COUNT", "0");

		AppSettings.getInstance().setOidcEnabled(VersionController.isOidcEnabled());

		LoginPolicy.recordLogin();

		GdprManager.checkGdpr();

		directToMainActivity();
	}

	/**
	 * The result arrives in onDataAccessSuccess as a UserCompanyResult, or in onDataAccessFailed.
	 */
	private void getUserCompany() {

		showLoading();

		UserCompanyResult userBindings = new UserCompanyResult();
		userBindings.get(this);
	}

	/**
	 * Applies the chosen company to the session, then queues a version request on the ImageManager
	 * queue. Success finishes the login, and failure resets OIDC auth before reporting the error
	 * to the activity.
	 */
	public void oIDCLogin(UserCompany userBinding) {

		showLoading();
		LoginSession.applyCompany(userBinding);

		VersionRequestBuilder builder = new VersionRequestBuilder(Connect.getInstance());
		builder.setSuccessListener(new Response.Listener()
			{
				@Override
				public void onResponse(Object arg0)
				{
					loginSuccess();
				}
			});

		builder.setErrorListener(new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError arg0)
				{
					hideLoading();
					oidcMgr.resetAuth(OIDCLogonFragment.this);
					((BaseActivity) getActivity()).getDataAccessListener().onDataAccessFailed(
						Connect.getInstance(), arg0);
				}
			});

		ImageManager.getInstance().add(builder.build());
	}

	/**
	 * Moves through the OIDC chain: OIDCLogin leads to the company fetch, UserCompanyResult leads
	 * to the company choice, and Connect leads to loginSuccess. Exactly one company is used
	 * without asking, while zero or several, for example three, open the chooser.
	 */
	@Override
	public void onDataAccessSuccess(final BusinessObject bo) {

		hideLoading();

		if (bo instanceof OIDCLogin) {
			getUserCompany();
		}
		else if (bo instanceof Connect) {
			loginSuccess();
		}
		else if (bo instanceof UserCompanyResult) {

			final UserCompanyResult userBindings = (UserCompanyResult) bo;
			if (userBindings.getUserBindings().results.size() == 1) {
				final UserCompany item = userBindings.getUserBindings().results.get(0);
				oIDCLogin(item);
			} else {

				LoginChooseFragment<UserCompany> chooseDatabaseFragment = new OIDCChooseCompanyFragment(new IDataChangeListener()
				{
					@Override
					public void onDataChanged(Object newData, Object sender)
					{
						final UserCompany item = (UserCompany)newData;
						oIDCLogin(item);
					}
				});

				chooseDatabaseFragment.setData(userBindings.getUserBindings().getResults());

				((LogonActivity) getActivity()).showFragmentOrDialog(chooseDatabaseFragment);
			}
		}
	}

	/**
	 * Only OIDCLogin failures lead anywhere. Demo mode retries with a demo login after refilling
	 * the demo settings, and manual mode restarts OIDC authorization. Other failures only hide
	 * loading.
	 */
	@Override
	public void onDataAccessFailed(BusinessObject bo, Throwable arg0) {

		hideLoading();

		if (bo instanceof OIDCLogin) {
			if (demoSystemSwitch.isChecked())
			{
				if (initDemoServerInfo())
				{
					showLoading();
					new DemoLoginHelper(OIDCLogonFragment.this, OIDCLogonFragment.this).disposeAuth();
				}
			}
			else
			{
				showLoading();
				oidcMgr.startAuthorization();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The null check limits the EULA to one dialog per fragment instance, even across repeated
		// onStart calls.
		if (checkIfFirstUse() && (eulaHelper == null))
		{
			eulaHelper = new EulaDialog(getActivity(), getResources());
			eulaHelper.showEulaDialog();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	/**
	 * A TouchID success logs on offline when there is no connection, and otherwise asks the agent
	 * to check its session. Any other sender, such as the demo picker, refreshes the demo label
	 * when the switch is on.
	 */
	@Override
	public void onDataChanged(Object newData, Object sender) {

		if (sender instanceof TouchIDFragment &&
			newData instanceof Boolean &&
			(Boolean) newData)
		{
			if (!NetworkUtils.isOnline()) {
				offlineLogon();
			}
			else {
				oidcMgr.checkSession();
			}
		}
		else {

			if (demoSystemSwitch.isChecked())
			{
				chooseDemoButton.setText(ResourceUtil.getStringByName(LoginSession.getLoginUrl()));
				return;
			}
		}
	}

	/**
	 * The first callback only clears the flag. Later callbacks toast only when no network is
	 * available, with the text chosen by isOnline.
	 */
	@Override
	public void onNetWorkStateChange()
	{
		if (!NetworkUtils.isNetworkAvailable(getActivity()) && !firstEnterFlag)
		{
			Toast.makeText(getActivity(),
				ResourceUtil.getStringById(NetworkUtils.isOnline() ? StringIds.NETWORK_CONNECTED :
					StringIds.NETWORK_DISCONNECTED),
				Toast.LENGTH_LONG).show();
		}
		if (firstEnterFlag)
		{
			firstEnterFlag = false;
		}
	}

	// Consume all touches so they don't pass through to the layer below
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1)
	{
		return true;
	}

	/**
	 * Needs mIndicator, so it must not be called before onCreateView has run.
	 */
	protected void showLoading()
	{
		mIndicator.setVisibility(View.VISIBLE);
	}

	protected void hideLoading()
	{
		mIndicator.setVisibility(View.GONE);
	}

	@Override
	public void onPostDataAccess()
	{
	}

	@Override
	public void onPostDataAccess(BusinessObject arg0)
	{
	}

	@Override
	public void onPreDataAccess()
	{
	}

	@Override
	public void onPreDataAccess(BusinessObject arg0)
	{
	}
}
