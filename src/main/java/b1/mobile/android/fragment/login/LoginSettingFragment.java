/*
 * Drives a login settings screen where the user either uses a demo server or types a server
 * address and a second value stored as the DB URL, then opens the matching logon screen. In remote
 * mode, Save stores the input in LoginSession and fetches login information through ServerSession.
 * loginInfoListener then either opens a user or domain logon fragment, or runs an AppAuth flow:
 * fetch the issuer configuration, build the request, prepare a custom tab on the single-thread
 * executor, wait on a latch and launch the browser. mAuthRequest, mAuthIntent and mAuthIntentLatch
 * carry that state between the UI thread, the executor and AppAuth callbacks. AppAuth setup starts
 * in onCreateView; onStop shuts the executor down and onStart replaces it.
 */
package b1.mobile.android.fragment.login;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import b1.mobile.android.Application;
import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseDBFragment;
import b1.mobile.android.fragment.login.loginPicker.LoginChooseDemoPickerFragment;
import b1.mobile.android.fragment.login.logonFragment.DemoLogonFragment;
import b1.mobile.android.fragment.login.logonFragment.LogonFragment;
import b1.mobile.android.fragment.login.logonFragment.ODDomainUserLogonFragment;
import b1.mobile.android.fragment.login.logonFragment.ODUserLogonFragment;
import b1.mobile.android.fragment.login.logonFragment.OPDomainUserLogonFragment;
import b1.mobile.android.fragment.login.logonFragment.SBOUserLogonFragment;
import app.mobile.http.agent.DemoServerGenerator;
import app.mobile.http.agent.ServerSession;
import b1.mobile.http.exception.SLDLogonException;
import b1.mobile.mbo.fake.authenticate.DemoEntity;
import b1.mobile.mbo.login.LoginHandler;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.AuthStateManager;
import app.prefs.PreferenceStore;
import app.mobile.util.StringUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.ResourceUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

import app.resources2.ColorIds;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;

import b1.mobile.android.DynamicTitle;

import net.openid.appauth.browser.BrowserMatcher;
import net.openid.appauth.browser.AnyBrowserMatcher;
import app.callback.AsyncCallback;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

/**
 * Two modes of connection, demo server mode or direct url connection mode<br>
 * Fill in all url details manually to connect
 */
@DynamicTitle(dynamic = "getTitle")
public class LoginSettingFragment extends Fragment implements OnTouchListener, IDataChangeListener, BaseActivity.NetworkStateListener {
    private static final String TAG = "LoginSettingFragment";

    /**
     * Set to this in onCreateView and handed to the demo picker, which reports the chosen server
     * back through onDataChanged.
     */
    LoginSettingFragment self;
    View selfView;

    Button saveButton;
    Button cancelButton;
    TextView chooseDemoButton;
    /**
     * directly connect a database by url if this switch is off
     */
    Switch demoSystemSwitch;
    EditText serverEditText;
    EditText portEditText;
    /**
     * loading indicator controller
     */
    protected View mIndicator = null;
    /**
     * persistence tool for the first use indicator
     */
    protected PreferenceStore spfUtils;
    /**
     * EULA helper
     */
    EulaDialog eulaHelper = null;
    /**
     * Lets onNetWorkStateChange skip its toast on the first callback only.
     */
    private boolean firstEnterFlag = true;
    /**
     * When true, onCreateView preselects the first demo server and leaves the choose button
     * without a click listener.
     */
    private boolean singleDemoDB = true;

	private BrowserMatcher mBrowserMatcher = AnyBrowserMatcher.INSTANCE;
	/**
	 * Runs initializeAppAuth and the browser warm-up one at a time, in the order they are
	 * submitted.
	 */
	private ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private LoginInformation loginInformation;
	private AuthorizationService mAuthService;
	private AuthStateManager mAuthStateManager;

	/**
	 * onPreExecute and onPostExecute wrap each ServerSession request, locking the controls and
	 * showing the indicator until it ends.
	 */
	protected AsyncCallback loginInfoListener = new AsyncCallback() {

		@Override
		public void callFailed(Throwable t) {
			// An SLDLogonException resets the version, clears SSO, company and the logged-in flag,
			// and goes straight to the plain user logon screen.
			if (SLDLogonException.class.isInstance(t)) {
				VersionController.resetCurrentVersion();
				LoginSession.setSsoEnabled("false");
				LoginSession.setCompanyId("");
				LoginSession.setLoggedIn(false);
				// The fragment may already be detached when the callback arrives, so the activity
				// is checked first.
				if (getActivity() != null) {
					// enter user login directly
					((LogonActivity) getActivity()).addFragment( new SBOUserLogonFragment());
				}
			} else {
				// show error message
				if(getActivity() != null)
				((LogonActivity) getActivity()).getDataAccessListener().onDataAccessFailed(null, t);
			}
		}

		@Override
		public void callSuccess(String response) {
			// A version string from the server such as "10.0" becomes 10.0f. It is stored before
			// isOidcEnabled is asked.
			VersionController.setCurrentVersion(Float.parseFloat(loginInformation.MobileServiceVersion));
			// An invalid result does nothing more here; onPostExecute still unlocks the screen.
			if (loginInformation.isValid()) {
				if(VersionController.isOidcEnabled()) {
					startAuth();
				} else {
					completeSetting();
				}
			}
		}

		@Override
		public void onPostExecute() {
			hideLoading();
			enableButton();
		}

		@Override
		public void onPreExecute() {
			disableButton();
			showLoading();
		}

	};

	private boolean checkIfFirstUse() {
		return spfUtils.getBoolean("isFirstTimeUse", true);
	}

	/**
	 * Pops this screen first, so the chosen logon fragment is pushed onto the screen that was
	 * under it.
	 */
	private void completeSetting() {
		LoginSession.setCompanyId("");
		((LogonActivity) getActivity()).onBackPressed();
		LogonFragment logonFragment;
		// Branches are tried in order: SSO with OD, SSO with OP, OD, then OP. If none match, the
		// screen is already popped and no fragment is added.
		if (loginInformation.isSSOEnabled() && loginInformation.isOD()) {
			// SSO login
			logonFragment = new ODDomainUserLogonFragment(loginInformation);
		} else if (loginInformation.isSSOEnabled() && loginInformation.isOP()) {
			logonFragment = new OPDomainUserLogonFragment(loginInformation);
		} else if (loginInformation.isOD()) {
			LoginSession.setSsoEnabled("false");
			// The OD branch sets the logged-in flag to true, while the OP branch below sets it to
			// false.
			LoginSession.setLoggedIn(true);
			logonFragment = new ODUserLogonFragment();
		} else if (loginInformation.isOP()) {
			// no SSO, normal user login
			LoginSession.setSsoEnabled("false");
			LoginSession.setLoggedIn(false);
			logonFragment = new SBOUserLogonFragment();
		} else {
			return;
		}
		((LogonActivity) getActivity()).addFragment(logonFragment);
	}

	@TargetApi(Build.VERSION_CODES.M)
	private int getColorCompat(int color) {
		// @TargetApi silences lint for the API 23 path. Older devices use Resources#getColor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return ResourceUtil.getColor(color);
		} else {
			//Resources#getColor(int) is deprecated from API level 23
			return getResources().getColor(color);
		}
	}

	/**
	 * assign actual page title
	 * 
	 * @return page title
	 */
	@SuppressWarnings("unused")
	private String getTitle() {
		// This method's name matches the string in the class's @DynamicTitle, so rename both
		// together.
		return ResourceUtil.getString(StringIds.SETTINGS);
	}

	/**
	 * Runs on mExecutor. The request and browser are only prepared here if the stored AuthState
	 * already has a configuration; otherwise startAuth fetches one later.
	 */
	private void initializeAppAuth() {
		mAuthStateManager = AuthStateManager.getInstance();
        Log.i(TAG, "Initializing AppAuth");
        recreateAuthorizationService();

        if (mAuthStateManager.getAuthState().getAuthorizationServiceConfiguration() != null) {
            // configuration is already created, skip to client initialization
            Log.i(TAG, "auth config already established");
            initializeClient();
        }
    }

	private void initializeAuthRequest() {
        createAuthRequest();
        warmUpBrowser();
    }

	private void initializeClient() {
		// Request building and warm-up are posted to the UI thread; the warm-up then goes back to
		// mExecutor.
		getActivity().runOnUiThread(() -> LoginSettingFragment.this.initializeAuthRequest());
    }

	/**
	 * check eligibility of user input
	 * 
	 * @return validation result
	 */
	private boolean isValidatedToSave() {
		boolean valid = false;
		String urlPrefix = serverEditText.getText().toString().toLowerCase();

		if (StringUtils.isEmpty(urlPrefix)) {
			Toast.makeText(getActivity(), StringIds.NONULL_SERVER, Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(portEditText.getText()) || StringUtils.parseInt(portEditText.getText().toString(), 0) == 0) {
			Toast.makeText(getActivity(), StringIds.NONULL_PORT, Toast.LENGTH_LONG).show();
		} else if (!urlPrefix.startsWith("https")) {
				Toast.makeText(getActivity(), StringIds.INVALID_SERVER, Toast.LENGTH_LONG).show();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * check eligibility of demo server user input
	 * 
	 * @return validation result
	 */
	private boolean isValidatedToSaveDemo() {
		// Only an exactly empty login URL counts as no demo server chosen.
		String demoServerStr = LoginSession.getLoginUrl();
		boolean valid = true;
		if ("".equals(demoServerStr)) {
			Toast.makeText(getActivity(), StringIds.CHOOSE_DEMOSERVER_FIRST, Toast.LENGTH_SHORT).show();
			valid = false;
		}
		return valid;
	}

	/**
	 * Disposes any previous service before replacing it, and clears the request and intent built
	 * for it.
	 */
	private void recreateAuthorizationService() {
        if (mAuthService != null) {
            mAuthService.dispose();
        }
        mAuthService = createAuthorizationService();
        mAuthRequest.set(null);
        mAuthIntent.set(null);
    }

	/**
	 * request login information
	 */
	private void requestLoginInformation() {
		// A fresh LoginInformation each time; connectToServer fills it in and callSuccess reads
		// it.
		loginInformation = new LoginInformation();
		loginInformation.impersonatedUser = "";
		ServerSession fetcher = new ServerSession(loginInfoListener);
		fetcher.connectToServer(loginInformation, LoginSession.getActiveServerUrl(), LoginSession.getActiveUrl());
	}

	/**
	 * set to demo server mode or remote server mode
	 *
	 * @param isRemoteMode
	 *            to remote server mode if isRemoteMode is true;<br>
	 *            otherwise, to demo server mode
	 */
	private void setMode(boolean isRemoteMode) {
		// The switch is checked in demo mode. setChecked can fire the switch listener, which calls
		// setMode again with the same value, so the state settles.
		chooseDemoButton.setEnabled(!isRemoteMode);
		serverEditText.setEnabled(isRemoteMode);
		portEditText.setEnabled(isRemoteMode);
		demoSystemSwitch.setChecked(!isRemoteMode);
	}

	private void warmUpBrowser() {
        // A new latch for each warm-up, so doAuth waits for the intent built from the current
        // request.
        mAuthIntentLatch = new CountDownLatch(1);
        mExecutor.execute(() -> {
            Log.i(TAG, "Warming up browser instance for auth request");
			CustomTabsIntent.Builder intentBuilder;
			// Reads the request that createAuthRequest stored just before this task was submitted.
			intentBuilder = mAuthService.createCustomTabsIntentBuilder(mAuthRequest.get()
					.toUri());
			intentBuilder.setToolbarColor(getColorCompat(ColorIds.account_theme_color));
			mAuthIntent.set(intentBuilder.build());
            mAuthIntentLatch.countDown();
        });
    }

	private AuthorizationService createAuthorizationService() {
		AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
		builder.setBrowserMatcher(mBrowserMatcher);
		builder.setConnectionBuilder(DefaultConnectionBuilder.INSTANCE);

		return new AuthorizationService(getContext(), builder.build());
	}

	private void createAuthRequest() {
		// Client id, redirect URI and scope come from AppContext's login handler; response type
		// "code" asks for an authorization code.
		LoginHandler mConfig = AppContext.getLoginInfo();
		AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
				mAuthStateManager.getAuthState().getAuthorizationServiceConfiguration(), mConfig.getClientId(),
				"code", Uri.parse(mConfig.getRedirectUri())).setScope(mConfig.getScope());

		mAuthRequest.set(authRequestBuilder.build());
	}

	/**
	 * Shared between the UI thread, mExecutor and the AppAuth discovery callback, hence atomic
	 * references.
	 */
	private final AtomicReference<AuthorizationRequest> mAuthRequest = new AtomicReference<>();
	private final AtomicReference<CustomTabsIntent> mAuthIntent = new AtomicReference<>();
	private CountDownLatch mAuthIntentLatch = new CountDownLatch(1);

	/**
	 * Save button's click listener
	 */
	private OnClickListener saveButtonClickListener = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Demo mode is stored before validation, so it is kept even if validation fails.
			LoginSession.setDemoMode(demoSystemSwitch.isChecked());

			if (demoSystemSwitch.isChecked()) { // demo server
				if (isValidatedToSaveDemo()) {
					String demoServer = LoginSession.getLoginUrl();
					// Splits the chosen demo server name into server, port, user, company and
					// password values and stores them as they stand. SSO is set to null.
					LoginSession.setDemoServerUrl(DemoServerGenerator.getServer(demoServer));
					LoginSession.setDemoLoginUrl(DemoServerGenerator.getPort(demoServer));
					LoginSession.setUserCode(DemoServerGenerator.getUserCode(demoServer));
					LoginSession.setCompanyId(DemoServerGenerator.getCompany(demoServer));
					LoginSession.setCompanyCode(DemoServerGenerator.getPassword(demoServer));
					LoginSession.setLoggedIn(DemoServerGenerator.isOdLoginMode(demoServer));
					LoginSession.setSsoEnabled(null);

					Application app = AppContext.getApplication();
					PreferenceStore spfUtils = PreferenceStore.getInstance();
					// Stores the demo database type in preferences under "DB_TYPE".
					spfUtils.putString("DB_TYPE", DemoServerGenerator.getDbType(demoServer));
					LogonActivity activity = (LogonActivity) getActivity();
					// Pops the settings screen before pushing the demo logon screen.
					activity.onBackPressed();
					DemoLogonFragment fragment = new DemoLogonFragment();
					activity.addFragment(fragment);
				}
			} else { // remote server
				if (isValidatedToSave()) {
					// Stores the typed values. requestLoginInformation then connects using
					// LoginSession's active server and active URL.
					LoginSession.setServerUrl(serverEditText.getText().toString());
					LoginSession.setDbUrl(portEditText.getText().toString());
					requestLoginInformation();
				}
			}
		}
	};

	/**
	 * Cancel button's click listener
	 */
	private OnClickListener cancelButtonClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			((LogonActivity) getActivity()).onBackPressed();
		}
	};

	/**
	 * Choose demo button's click listener
	 */
	private OnClickListener chooseDemoButtonClickListener = new OnClickListener() {
		// The picker gets this fragment as its listener, so its choice updates the button label
		// through onDataChanged.
		@Override
		public void onClick(View view) {
			((LogonActivity) getActivity()).addFragment(new LoginChooseDemoPickerFragment(self));
		}
	};

	/**
	 * demo system switch's check listener, switches between demo and remote server mode
	 */
	private OnCheckedChangeListener demoSystemSwitchOnCheckedChangeListener = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean checkStatus) {
			// Checked means demo mode, so remote mode is the opposite of the switch state.
			setMode(!checkStatus);
		}
	};

	void startAuth() {
        // Fetches the issuer's discovery document. A null config is reported through callFailed,
        // and a non-SLD exception goes to the activity's failure handler.
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(loginInformation.IssuerURL),
				(config, ex) -> {
					if (config == null) {
						Log.e(TAG, "Failed to retrieve authorization service configuration", ex);
						loginInfoListener.callFailed(ex);
						return;
					}
					// Stores the new configuration, then builds the request, starts the warm-up
					// and waits in doAuth for the custom tab intent.
					mAuthStateManager.updateAuthState(new AuthState(config));
					initializeAuthRequest();
					doAuth();
				}, DefaultConnectionBuilder.INSTANCE
		);
    }

	private void doAuth() {
        try {
            // Blocks until the warm-up task counts down. An interrupt is only logged, and the code
            // continues with whatever mAuthIntent holds at that point.
            mAuthIntentLatch.await();
        } catch (InterruptedException ie) {
            Log.w(TAG, "Interrupted while waiting for auth intent");
        }

        Intent intent = mAuthService.getAuthorizationRequestIntent(
                mAuthRequest.get(),
                mAuthIntent.get());
        // onActivityResult does not check this request code; it reacts to any RESULT_OK.
        startActivityForResult(intent, 9999);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result leaves this screen as it is.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		LoginSession.setCompanyId("");
		// After a successful authorization, clears the company and opens the database chooser with
		// a no-op listener.
		LoginChooseDBFragment loginChooseDBFragment = new LoginChooseDBFragment(null, new IDataChangeListener() {
			@Override
			public void onDataChanged(Object sender, Object data) {
			}
		});

		((LogonActivity) getActivity()).addFragment(loginChooseDBFragment);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		self = this;
		selfView = inflater.inflate(LayoutRes.logon_setting_fragment_2, container, false);

		selfView.setOnTouchListener(this);
		RelativeLayout relativeLayout = selfView.findViewById(ViewIds.title_layout);
		// Colours the title bar from the app's current colour scheme.
		relativeLayout.setBackgroundColor(ResourceUtil.getColor(AppContext.getInstance().getColorScheme().getThemeColor()));

		chooseDemoButton = selfView.findViewById(ViewIds.chooseDemoButton);
		if(singleDemoDB) {
			// Takes the first listed demo server. Its name becomes the login URL and also the
			// resource name for the button label.
			DemoEntity d = (DemoEntity) DemoServerGenerator.listServerNames().get(0);
			LoginSession.setLoginUrl(d.serverName);
			chooseDemoButton.setText(ResourceUtil.getStringByName(d.serverName));
		} else {
			chooseDemoButton.setOnClickListener(chooseDemoButtonClickListener);
		}
		saveButton = selfView.findViewById(ViewIds.saveButton);
		saveButton.setOnClickListener(saveButtonClickListener);
		cancelButton = selfView.findViewById(ViewIds.cancelButton);
		cancelButton.setOnClickListener(cancelButtonClickListener);
		demoSystemSwitch = selfView.findViewById(ViewIds.demoSystemSwitch);
		demoSystemSwitch.setOnCheckedChangeListener(demoSystemSwitchOnCheckedChangeListener);
		serverEditText = selfView.findViewById(ViewIds.serverEditText);
		portEditText = selfView.findViewById(ViewIds.portEditText);
		spfUtils = PreferenceStore.getInstance();
		// Runs after every view is bound and after any demo preselection, so the label and fields
		// show the current LoginSession.
		initContent();
		mIndicator = selfView.findViewById(ViewIds.indicator);
		// If the layout has no indicator, one is inflated and laid over the whole screen.
		if (mIndicator == null) {
			mIndicator = inflater.inflate(LayoutRes.indicator, null);
			((ViewGroup) selfView).addView(mIndicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// AppAuth setup runs off the UI thread on the executor.
		mExecutor.submit(() -> {
				LoginSettingFragment.this.initializeAppAuth();
		});
		return selfView;
	}

	@Override
	public void onDataChanged(Object sender, Object data) {
		// The label is only refreshed in demo mode.
		if (demoSystemSwitch.isChecked()) {
			self.chooseDemoButton.setText(ResourceUtil.getStringByName(LoginSession.getLoginUrl()));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// dispose of current AuthService, if any
		if (mAuthService != null) {
			mAuthService.dispose();
		}
	}

	@Override
	public void onNetWorkStateChange() {
		// Shows a toast only when the network is unavailable and this is not the first callback.
		// The text depends on NetworkUtils.isOnline.
		if (!NetworkUtils.isNetworkAvailable(getActivity()) && !firstEnterFlag) {
			String msg;
			if (NetworkUtils.isOnline()) {
				msg = ResourceUtil.getString(StringIds.NETWORK_CONNECTED);
			} else {
				msg = ResourceUtil.getString(StringIds.NETWORK_DISCONNECTED);
			}
			Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
		}

		if (firstEnterFlag) {
			firstEnterFlag = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The EULA dialog appears while the "isFirstTimeUse" preference is true (true when
		// missing), and at most once per instance of this fragment.
		if (checkIfFirstUse() && eulaHelper == null) {
			eulaHelper = new EulaDialog(getActivity(), getResources());
			eulaHelper.showEulaDialog();
		}
        // onStop shuts the executor down, so a fresh one is created before the fragment is used
        // again.
        if (mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
	}

	@Override
	public void onStop() {
		super.onStop();
        // shutdownNow interrupts a running task, such as a browser warm-up.
        mExecutor.shutdownNow();
	}

	/**
	 * Registered on the root view. Returning true consumes every touch that reaches it, so touches
	 * do not pass through to views behind this screen.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// prevent touch event to be processed
		return true;
	}

	/**
	 * disable all the action button of page
	 */
	private void disableButton() {
		// Called from onPreExecute while a request runs; enableButton undoes it.
		chooseDemoButton.setEnabled(false);
		saveButton.setEnabled(false);
		cancelButton.setEnabled(false);
		serverEditText.setEnabled(false);
		portEditText.setEnabled(false);
	}

	/**
	 * enable all the action button of page
	 */
	private void enableButton() {
		chooseDemoButton.setEnabled(true);
		saveButton.setEnabled(true);
		cancelButton.setEnabled(true);
		serverEditText.setEnabled(true);
		portEditText.setEnabled(true);
	}

	/**
	 * hide loading indicator
	 */
	protected void hideLoading() {
		mIndicator.setVisibility(View.GONE);
	}

	/**
	 * show loading indicator
	 */
	protected void showLoading() {
		mIndicator.setVisibility(View.VISIBLE);
	}

	public void initContent() {
		// Demo mode shows the chosen server name or a prompt, plus the stored server and DB URLs.
		// Remote mode shows the active server and URL.
		if (LoginSession.isDemoMode()) {
			setMode(false);
			if (StringUtils.isEmpty(LoginSession.getLoginUrl())) {
				chooseDemoButton.setText(StringIds.CHOOSE_DEMOSERVER);
			} else {
				chooseDemoButton.setText(ResourceUtil.getStringByName(LoginSession.getLoginUrl()));
			}
			serverEditText.setText(LoginSession.getServerUrl());
			portEditText.setText(LoginSession.getDbUrl());
		} else {
			setMode(true);

			serverEditText.setText(LoginSession.getActiveServerUrl());
			portEditText.setText(LoginSession.getActiveUrl());
		}
	}
}
