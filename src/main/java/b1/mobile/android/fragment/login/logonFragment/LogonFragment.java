/*
 * Drives the logon screen. It binds the layout's widgets and turns the buttons on or off as
 * connectivity changes. The logon button leads into logon(), which either checks the service
 * online through ServerSession or logs on offline against stored credentials, with a five-failure
 * lockout. A company lookup goes through chooseCompany(), and its outcome reaches the abstract
 * onHttpSuccess/onHttpFailed hooks that subclasses implement. A chosen CompanyEntity, a GDPRCheck
 * or a TouchIDFragment result comes back through onDataChanged. The shared islogining flag blocks
 * repeated taps, and every path that ends an attempt without leaving the screen must reset it and
 * call enableBackPress().
 */
package b1.mobile.android.fragment.login.logonFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b1.mobile.android.Application;
import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.BaseActivity;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.LoadingFragment;
import b1.mobile.android.fragment.login.TouchIDFragment;
import b1.mobile.mbo.fake.authenticate.CompanyEntity;
import b1.mobile.mbo.gdpr.GDPRCheck;
import b1.mobile.mbo.gdpr.GdprManager;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.ResourceUtil;
import app.mobile.util.LoginPolicy;
import app.mobile.util.CredentialStore;
import app.mobile.util.AppSettings;
import app.mobile.util.StringUtils;
import app.mobile.util.NetworkUtils;
import app.mobile.util.DialogHelper;
import app.mobile.util.DateUtils;
import b1.mobile.view.ClearableEditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.callback.AsyncCallback;

import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;

import app.prefs.AccountPreferences;
import app.prefs.PreferenceStore;
import app.mobile.util.BroadcastHelper;
import app.mobile.http.agent.ServerSession;

/**
 * Subclasses supply onHttpFailed and onHttpSuccess and may override initUserHint and the
 * validation checks. The host must be a BaseActivity, and most paths also cast it to
 * LogonActivity.
 */
public abstract class LogonFragment extends Fragment implements BaseActivity.NetworkStateListener, View.OnClickListener, View.OnTouchListener, IDataChangeListener {

    /**
     * Action of the local broadcast sent after a successful online logon.
     */
    public static final String LOCAL_BROADCAST_LOGON = "LOCAL_BROADCAST_LOGON";
    /**
     * Preference key for the count of consecutive offline logon failures. It is reset to "0" after
     * any successful logon, and offline logon is refused once the count reaches 5.
     */
    public static final String OFFLINE_LOGON_FAIL_COUNT = "OFFLINE_LOGON_FAIL_COUNT";

    protected View selfView;
    protected ClearableEditText userNameEditText;
    protected ClearableEditText tokenEditText;
    protected EditText chooseDBEditText;
    protected View chooseDBSeperator;
    protected TextView chooseDBTextView;
    protected TextView chooseDBIconTextView;
    protected Button logonButton;
    protected Button previousButton;
    protected TextView versionTextView;
    protected TextView appNameTextView;
    protected TextView copyRight;
    protected View mNormalLayout;
    protected View mNoram2Touch;

    protected ImageView backgroundLayout;
    protected ServerSession authenticationAgent;
    protected LoginInformation loginInformation;
    /**
     * Set to this in onCreateView; onDataChanged and subclasses reach the widgets through it.
     */
    protected LogonFragment logonFragment = null;
    protected BaseActivity parentActivity;

    /**
     * Callback for the ServerSession that onlineLogon creates. Only a failure gives feedback, as a
     * short toast with the error message, or a generic server-error text when the error is null.
     * Success only records the login with LoginPolicy.
     */
    protected AsyncCallback logonListener = new AsyncCallback() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute() {
        }

        @Override
        public void callFailed(Throwable error) {
            FragmentActivity activity = getActivity();
            Toast mToast = error == null ? Toast.makeText(activity, StringIds.INTERNAL_SERVER_ERROR, Toast.LENGTH_SHORT)
                    : Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT);

            mToast.show();
        }

        @Override
        public void callSuccess(String result) {
            LoginPolicy.recordLogin();
        }
    };

    /**
     * These colours are resolved from the app colour scheme when the fragment object is
     * constructed, so AppContext must already be set up by then.
     */
    int unAbleColor = ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getDisabledColor());
    int enAbleColor = ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getEnabledColor());
    int clear_color_id = ResourceUtil.getColor2(AppContext.getInstance().getColorScheme().getEnabledColor());

    /**
     * Progress overlay shown by showLoading and hidden by hideLoading; both dereference it, so
     * they need onCreateView to have run first.
     */
    protected View mIndicator = null;

    /**
     * Callback returned by getHttpListener for company lookups. Before the request it disables the
     * controls and shows loading, afterwards it restores them, and it hands the outcome to the
     * subclass hooks.
     */
    private AsyncCallback httpListener = new AsyncCallback() {
        @Override
        public void onPreExecute() {
            setButtonEnable(false);
            showLoading();
        }

        @Override
        public void onPostExecute() {
            hideLoading();
            setButtonEnable(true);
        }

        @Override
        public void callFailed(Throwable error) {
            onHttpFailed(error);
        }

        @Override
        public void callSuccess(String result) {
            onHttpSuccess();
        }
    };

    /**
     * The settings and company controls need a connection. The logon button is left alone so that
     * offline logon stays possible.
     */
    private void changeButtonByNetWorkState() {
        boolean b = NetworkUtils.isConnected();

        setSettingButton(b);
        setChooseDBTextEdit(b);
    }

    private void disableBackPress() {
        if (parentActivity != null) {
            parentActivity.disableBackNavigation();
        }
    }

    private BaseActivity getParentActivity() {
        return parentActivity;
    }

    /**
     * Every lookup reads from selfView, so this must run after the layout is inflated.
     */
    private void initWidget() {
        appNameTextView = (TextView) selfView.findViewById(ViewIds.appNameTextView);
        userNameEditText = (ClearableEditText) selfView.findViewById(ViewIds.userNameEditText);
        tokenEditText = (ClearableEditText) selfView.findViewById(ViewIds.pwdEditText);
        chooseDBEditText = (EditText) selfView.findViewById(ViewIds.chooseDBEditText);
        chooseDBSeperator = (View) selfView.findViewById(ViewIds.separatorChooseDB);
        chooseDBTextView = (TextView) selfView.findViewById(ViewIds.chooseDBTextView);
        chooseDBIconTextView = (TextView) selfView.findViewById(ViewIds.chooseDBIconTextView);
        logonButton = (Button) selfView.findViewById(ViewIds.logonButton);
        previousButton = (Button) selfView.findViewById(ViewIds.previousButton);
        versionTextView = (TextView) selfView.findViewById(ViewIds.versionTextView);
        copyRight = (TextView) selfView.findViewById(ViewIds.copyright);
        backgroundLayout = (ImageView) selfView.findViewById(ViewIds.background_layout);
        mNormalLayout = (View) selfView.findViewById(ViewIds.normal_logon_layout);
        mNoram2Touch = (View) selfView.findViewById(ViewIds.normal_2_touch_mode);

        String copyRightStr = String.format(ResourceUtil.getStringById(StringIds.COPY_RIGHT), DateUtils.getYearOf(null));

        // show "(c)" as the copyright sign
        copyRightStr = copyRightStr.replace("(c)", "\u00A9");

        copyRight.setText(copyRightStr);

        // When touch mode is on, the switch view is shown and TouchIDFragment opens at once; its
        // result comes back through onDataChanged.
        if (AppSettings.getInstance().isTouchModeEnabled()) {
            mNoram2Touch.setVisibility(View.VISIBLE);
            showTouchMode();
        }
    }

    private void setWidgetListener() {
        chooseDBEditText.setOnClickListener(this);
        logonButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        selfView.setOnTouchListener(this);
        mNoram2Touch.setOnClickListener(this);
    }

    /**
     * Casts the host to LogonActivity and passes this fragment as the listener for the touch
     * result.
     */
    private void showTouchMode() {
        LogonActivity logonActivity = (LogonActivity) getActivity();
        logonActivity.showFragmentOrDialog(new TouchIDFragment(this));
    }

    /**
     * Offline logon is allowed only for the user whose credentials are stored. An empty or
     * different name returns false.
     */
    private boolean verifyOfflineUser(String userCode) {
        CredentialStore credStore = CredentialStore.getInstance();
        String savedUser = credStore.getStoredUser();

        if (StringUtils.isEmpty(userCode) || !userCode.equals(savedUser))
            return false;
        return true;

    }

    /**
     * Returns true only when both values are non-empty and equal the session's user code and
     * company code, in that order. offlineLogon calls it with the stored user and stored password,
     * and logon() has just put the chosen password into the company code.
     */
    private boolean verifyUAndP(String userCode, String companyCode) {
        if (StringUtils.isEmpty(userCode) || StringUtils.isEmpty(companyCode))
            return false;
        if (userCode.equals(LoginSession.getUserCode()) && companyCode.equals(LoginSession.getCompanyCode())) {
            return true;
        }
        return false;
    }

    /**
     * Creates a new LoginInformation that holds only the typed user name and keeps it in a field.
     * onDataChanged later reads it to localize the chosen company, so this must run before a
     * CompanyEntity arrives.
     */
    protected void chooseCompany() {
        loginInformation = new LoginInformation();
        loginInformation.impersonatedUser = userNameEditText.getText().toString();

        ServerSession authenticationAgent = new ServerSession(getHttpListener());
        this.authenticationAgent = authenticationAgent;

        authenticationAgent.connectToServer(loginInformation, LoginSession.getActiveServerUrl(), LoginSession.getActiveUrl());
    }

    /**
     * Finishes the logon activity, so back navigation from the main screen does not return here.
     */
    protected void directToMainActivity() {
        Intent intent = new Intent();

        intent.setClass(getActivity(), AppContext.getInstance().getMainActivityClass());
        startActivity(intent);

        getActivity().finish();
    }

    protected void enableBackPress() {
        if (parentActivity != null) {
            parentActivity.enableBackNavigation();
        }
    }

    protected AsyncCallback getHttpListener() {
        return httpListener;
    }

    /**
     * Returns true if any argument is null or empty, and false when called with no arguments.
     * Example: hasEmpty("a", "") is true.
     */
    protected boolean hasEmpty(String... args) {
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                return true;
            }
        }

        return false;
    }

    protected void hideLoading() {
        mIndicator.setVisibility(View.GONE);
    }

    /**
     * Runs on every onStart. It clears the password, re-enables both inputs and shows either the
     * choose-company prompt or the company saved in LoginSession.
     */
    protected void initContent() {
        appNameTextView.setText(AppContext.getInstance().getAppStrings().getAppNameResId());

        initUserHint();

        userNameEditText.setEnabled(true);
        tokenEditText.setEnabled(true);
        tokenEditText.setText("");
        if (StringUtils.isEmpty(LoginSession.getCompanyId())) {
            chooseDBEditText.setText(StringIds.CHOOSE_COMPANY);
        } else {
            chooseDBEditText.setText(LoginSession.getCompanyDisplayName());
        }
    }

    protected void initUserHint() {
        userNameEditText.setHint(ResourceUtil.getStringById(StringIds.USER_ID));
    }

    /**
     * Both server URL values must be set before a company lookup. Each failure shows a long toast
     * and ends the attempt.
     */
    protected boolean isValidatedToChooseCompany() {
        if (StringUtils.isEmpty(LoginSession.getActiveServerUrl())) {
            Toast.makeText(getActivity(), StringIds.NONULL_SERVER, Toast.LENGTH_LONG).show();
            islogining = false;
            enableBackPress();

            return false;
        } else if (StringUtils.isEmpty(LoginSession.getActiveUrl())) {
            Toast.makeText(getActivity(), StringIds.NONULL_PORT, Toast.LENGTH_LONG).show();
            islogining = false;
            enableBackPress();

            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks run in order: the trimmed user name, then the password without trimming, then server
     * URL, URL and company id together. The first failure shows its toast and stops the checks.
     */
    protected boolean isValidatedToLogon() {
        if (hasEmpty(userNameEditText.getText().toString().trim())) {
            Toast.makeText(getActivity(), StringIds.NONULL_USERCODE, Toast.LENGTH_SHORT).show();
            islogining = false;
            enableBackPress();

            return false;
        } else if (hasEmpty(tokenEditText.getText().toString())) {
            Toast.makeText(getActivity(), StringIds.NONULL_PASSWORD, Toast.LENGTH_SHORT).show();
            islogining = false;
            enableBackPress();

            return false;
        } else if (hasEmpty(LoginSession.getActiveServerUrl(), LoginSession.getActiveUrl(), LoginSession.getCompanyId())) {
            Toast.makeText(getActivity(), StringIds.NONULL_SETTINGS, Toast.LENGTH_SHORT).show();
            islogining = false;
            enableBackPress();

            return false;
        } else {
            return true;
        }
    }

    /**
     * Starts a logon attempt. It is also called after a positive touch result and by subclasses.
     * When it comes from onClick, islogining is already set and back is already disabled.
     */
    protected void logon() {
        ((LogonActivity) getActivity()).hideKeyboard();

        // Returns early only when the device is disconnected, the session has no network flag and
        // the typed user is not the stored offline user.
        if (!NetworkUtils.isConnected() && !LoginSession.current.hasNetwork(getContext()) && !verifyOfflineUser(userNameEditText.getText().toString())) {
            Toast.makeText(getContext(), StringIds.OFFLINE_INVALID_USER, Toast.LENGTH_SHORT).show();
            islogining = false;
            enableBackPress();

            return;
        }

        String passWord;
        // With the session's network flag set, the stored password is used and the typed user is
        // not written. Otherwise the user and password are read from the fields.
        if (LoginSession.current.hasNetwork(getContext())) {
            passWord = CredentialStore.getInstance().getStoredPassword();
        } else {
            LoginSession.setUserCode(userNameEditText.getText().toString().trim());
            passWord = tokenEditText.getText().toString();
        }

        // Whichever password was chosen goes into the company code, which offlineLogon then
        // compares with the stored password.
        LoginSession.setCompanyCode(passWord);

        // Field validation runs only on the branch that read the fields.
        if (!LoginSession.current.hasNetwork(getContext())) {
            if (!isValidatedToLogon()) {
                return;
            }
        }

        // Online logon goes through logonOnClick so subclasses can replace it; offline logon is
        // gated by the failure counter.
        if (NetworkUtils.isConnected()) {
            logonOnClick();
        } else {
            PreferenceStore prefs = AccountPreferences.getInstance();
            int failCount = prefs.getInt(OFFLINE_LOGON_FAIL_COUNT, 0);

            // Example: with a count of 4 offline logon still runs. At 5 or more a blocked dialog
            // is shown and LoginPolicy consumes an attempt instead.
            if (failCount < 5) {
                offlineLogon();
            } else {
                LoginPolicy.consumeLoginAttempt();
                String title = ResourceUtil.getStringById(StringIds.LOGIN_FAILED_TITLE);
                String message = ResourceUtil.getStringById(StringIds.OFFLINE_BLOCKED);
                DialogHelper.showDialog(getParentActivity(), title, message);
                islogining = false;
            }
        }
    }

    protected void logonOnClick() {
        onlineLogon();
    }

    /**
     * On a mismatch it raises the failure counter and shows how many tries are left. On a match it
     * marks the session offline, opens the main activity and resets the counter.
     */
    protected void offlineLogon() {
        CredentialStore credStore = CredentialStore.getInstance();
        String storedUser = credStore.getStoredUser();
        String storedPassword = credStore.getStoredPassword();

        if (!verifyUAndP(storedUser, storedPassword)) {
            islogining = false;
            PreferenceStore prefs = AccountPreferences.getInstance();
            // Example: a count of 2 becomes 3, leaving 5 - 3 = 2 tries, so the plural text is
            // used. Only exactly one remaining try picks the singular text.
            int failCount = prefs.getInt(OFFLINE_LOGON_FAIL_COUNT, 0) + 1;
            prefs.putString(OFFLINE_LOGON_FAIL_COUNT, "" + failCount);

            enableBackPress();

            int ramining = 5 - failCount;
            String message;
            if (ramining == 1) {
                message = String.format(ResourceUtil.getStringById(StringIds.OFFLINE_INVALID_PASSWORD), ramining);
            } else {
                message = String.format(ResourceUtil.getStringById(StringIds.OFFLINE_INVALID_PASSWORD_S), ramining);
            }
            String title = ResourceUtil.getStringById(StringIds.LOGIN_FAILED_TITLE);

            DialogHelper.showDialog(getParentActivity(), title, message);
            return;
        }

        LoginSession.setOffline(true);
        directToMainActivity();
        PreferenceStore prefs = AccountPreferences.getInstance();
        prefs.putString(OFFLINE_LOGON_FAIL_COUNT, "0");
    }

    /**
     * Casting here means attaching to a context that is not a BaseActivity throws
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parentActivity = (BaseActivity) context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.logonButton) {
            // Ignores further taps while an attempt is in progress.
            if (islogining) {
                return;
            }

            islogining = true;
            disableBackPress();
            // Clears cookies so a new attempt starts without any left from an earlier one.
            AppContext.getApplication().clearCookies();
            logon();
        } else if (id == ViewIds.previousButton) {
            LogonActivity activity = (LogonActivity) getActivity();
            activity.onBackPressed();
        } else if (id == ViewIds.chooseDBEditText) {
            if (isValidatedToChooseCompany()) {
                chooseCompany();
            }
        } else if (id == ViewIds.normal_2_touch_mode) {
            showTouchMode();
        }
    }

    /**
     * Set on a logon tap and cleared by every path that ends the attempt on this screen, including
     * when the fragment becomes visible again.
     */
    public boolean islogining = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registers this fragment as the activity's network listener, fills the user name from the
        // session and makes sure an indicator view exists.
        selfView = inflater.inflate(LayoutRes.logon_fragment_2, container, false);

        logonFragment = this;
        initWidget();
        setWidgetListener();
        changeButtonByNetWorkState();

        BaseActivity activity = (BaseActivity) getActivity();
        BaseActivity.NetworkStateListener networkStateListener = this;
        activity.setNetworkStateListener(networkStateListener);

        LoginPolicy.markFirstLaunch();
        userNameEditText.setText(LoginSession.getUserCode());

        Application application = AppContext.getApplication();
        versionTextView.setText(String.format(ResourceUtil.getStringById(StringIds.VERSION), application.getAppVersion()));

        setButtonEnable(true);
        logonButton.setTextColor(ResourceUtil.getColor2(ColorIds.white_snow));
        previousButton.setTextColor(ResourceUtil.getColor2(ColorIds.white_snow));

        backgroundLayout.setImageResource(DrawableIds.login_background_service);
        mIndicator = selfView.findViewById(ViewIds.indicator);

        // If the layout has no indicator, one is inflated and added full-size on top. This cast
        // requires the root view to be a ViewGroup.
        if (mIndicator == null) {
            mIndicator = inflater.inflate(LayoutRes.indicator, null);
            ViewGroup group = (ViewGroup) selfView;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            group.addView(mIndicator, params);
        }

        return selfView;
    }

    /**
     * A CompanyEntity with a non-empty company is saved to LoginSession. A GDPRCheck opens the
     * main activity, and a Boolean from TouchIDFragment starts logon when it is true. Any data
     * other than the last two, including null, falls through and refreshes the company field.
     */
    @Override
    public void onDataChanged(Object data, Object source) {
        if (data != null && data instanceof CompanyEntity) {
            CompanyEntity compnayEntity = (CompanyEntity) data;
            String company = compnayEntity.company;

            if (StringUtils.isEmpty(company)) {
                return;
            } else {
                // Depends on loginInformation having been set by chooseCompany.
                String localization = loginInformation.getCompanyLocalization(company);

                LoginSession.setCompanyId(company);
                LoginSession.setCompanyName(compnayEntity.companyName);
                LoginSession.setLocalization(localization);
            }
        } else if (data instanceof GDPRCheck) {
            directToMainActivity();
            return;
        } else if (source instanceof TouchIDFragment) {
            // Unboxing throws if the touch fragment sends null.
            boolean b = (Boolean) data;

            if (b) {
                logon();
            }

            return;
        }

        logonFragment.chooseDBEditText.setText(LoginSession.getCompanyDisplayName());
    }

    /**
     * Runs when the fragment is shown again, for example after onlineLogon hid it, and clears any
     * pending attempt state.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            islogining = false;
            enableBackPress();
        }
    }

    /**
     * Called by httpListener with the company lookup's error.
     */
    protected abstract void onHttpFailed(Throwable error);

    /**
     * Called by httpListener when the company lookup succeeds.
     */
    protected abstract void onHttpSuccess();

    @Override
    public void onNetWorkStateChange() {
        // A toast appears only when isNetworkAvailable reports false, and its text then follows
        // isConnected. The buttons are refreshed on every change.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            int textId;
            boolean b = NetworkUtils.isConnected();

            if (b) {
                textId = StringIds.NETWORK_CONNECTED;
            } else {
                textId = StringIds.NETWORK_DISCONNECTED;
            }

            String text = ResourceUtil.getStringById(textId);
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }

        changeButtonByNetWorkState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on each start, returning to the screen always clears the password
        // field.
        initContent();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch on the root view so it does not reach views behind the fragment.
        return true;
    }

    /**
     * Hides this fragment, shows loading and has ServerSession verify the service. On success it
     * broadcasts, stores the version, saves the session, resets the failure count, runs the GDPR
     * check and opens the main activity. On error it resets the attempt state and forwards the
     * error to the activity's data-access listener.
     */
    protected void onlineLogon() {
        LogonActivity logonActivity = (LogonActivity) getActivity();
        logonActivity.hideLogonFragment();
        showLoading();
        ServerSession session = new ServerSession(logonListener);
        Response.Listener listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onLogonSuccess(response);
            }

            private void onLogonSuccess(String response) {
                Intent it = new Intent(LOCAL_BROADCAST_LOGON);
                BroadcastHelper.getLocalManager(AppContext.getApplication()).sendBroadcast(it);

                if (VersionController.isVersionUnset() || LoginSession.isDemoMode()) {
                    Connect connect = Connect.getInstance();
                    String version = connect.currentMobileServiceVersion;

                    // Float.parseFloat throws NumberFormatException if the reported version is not
                    // numeric.
                    VersionController.setCurrentVersion(Float.parseFloat(version));
                }

                LoginSession.setOffline(true);
                LoginSession.save();

                PreferenceStore store = PreferenceStore.getInstance();
                LoginInformation info = LoginInformation.getInstance();

                // Stored as "true" or "false" text under the key "OP".
                store.putString("OP", "" + info.isOPLogin());

                PreferenceStore ref = AccountPreferences.getInstance();

                store.putString("noSettingsBefore", "false");
                ref.putString(OFFLINE_LOGON_FAIL_COUNT, "0");

                AppSettings.getInstance().setOidcEnabled(VersionController.isOidcEnabled());

                GdprManager.checkGdpr();

                enableBackPress();
                directToMainActivity();
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Leaves the screen usable again before reporting the error.
                islogining = false;
                hideLoading();
                enableBackPress();
                BaseActivity activity = (BaseActivity) getActivity();

                activity.getDataAccessListener().onDataAccessFailed(Connect.getInstance(), error);
            }
        };

        session.verifyServiceThen(listener, errorListener);
    }

    /**
     * A single switch for the logon, settings and company controls, used by httpListener around
     * each request.
     */
    protected void setButtonEnable(boolean isEnable) {
        setLogonButton(isEnable);
        setSettingButton(isEnable);
        setChooseDBTextEdit(isEnable);
    }

    protected void setChooseDBTextEdit(boolean isEnable) {
        // Enabled only when requested and connected; when disabled it is shown at half opacity.
        if (!isEnable || !NetworkUtils.isConnected()) {
            chooseDBEditText.setEnabled(false);
            chooseDBEditText.setAlpha(0.5f);
        } else {
            chooseDBEditText.setEnabled(true);
            chooseDBEditText.setAlpha(1.0f);
        }
    }

    protected void setLogonButton(boolean isEnable) {
        // Ignores connectivity, unlike the other two controls.
        logonButton.setEnabled(isEnable);
        logonButton.setBackground(ResourceUtil.getDrawable(isEnable ?
                DrawableIds.logon_blue_round_button :
                DrawableIds.logon_unable_blue_round_button));
    }

    protected void setSettingButton(boolean isEnable) {
        if (!isEnable || !NetworkUtils.isConnected()) {
            previousButton.setEnabled(false);
            previousButton.setBackground(ResourceUtil.getDrawable(DrawableIds.logon_unable_blue_round_button));
        } else {
            previousButton.setEnabled(true);
            previousButton.setBackground(ResourceUtil.getDrawable(DrawableIds.logon_blue_round_button));
        }
    }

    /**
     * Puts a new LoadingFragment into the activity's loading container, replacing any already
     * there, then shows the indicator. The transaction uses commit(), which throws
     * IllegalStateException if called after the activity has saved its state.
     */
    protected void showLoading() {

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        LoadingFragment instance = new LoadingFragment(false);
        FragmentManager manager = getActivity().getSupportFragmentManager();

        if (manager.findFragmentById(ViewIds.loading) == null) {
            ft.add(ViewIds.loading, instance);
        } else {
            ft.replace(ViewIds.loading, instance);
        }

        ft.commit();
        mIndicator.setVisibility(View.VISIBLE);
    }
}
