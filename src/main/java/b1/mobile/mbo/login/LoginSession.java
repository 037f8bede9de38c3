/*
 * Keeps the current login state in one lazily created instance, reached mostly through static
 * accessors: user code, server and database URLs, company and database instance, localization, SSO
 * flag and demo or offline mode. load copies stored AppSettings values into that instance and runs
 * when the class is initialized to set current. save writes most of the fields back and also
 * stores credentials unless OIDC is enabled. applyCompany fills the company fields from a
 * UserCompany. The instance methods build cache and company keys from the same fields, so current
 * and the static accessors always see one shared state.
 */
package b1.mobile.mbo.login;

import android.content.Context;
import android.text.TextUtils;

import b1.mobile.android.VersionController;
import app.mobile.http.agent.DemoServerGenerator;
import app.mobile.util.AppSettings;
import app.mobile.util.CredentialStore;
import app.mobile.util.NetworkUtils;
import app.mobile.util.StringUtils;

/**
 * Singleton holding key login information: URLs, company name, user code, etc.
 * <p>
 * Persists URLs and company name to local storage between app sessions.
 *
 */
public class LoginSession {

    private String userCode;
    private String serverUrl;

    private String dbUrl;
    private String loginUrl;
    private String companyCode;
    private String dbInstanceName;
    private String dbInstanceId;
    private String localization;
    private String companyId;
    private String companyName;
    private String ssoEnabled;
    private String demoServerUrl;
    private String demoLoginUrl;

    private Boolean demoMode = false;
    private Boolean loggedIn = false;
    private Boolean offline = false;

    private boolean initialized = false;

    /**
     * The nested holder creates the instance on first access to Holder, and that first access is
     * the load call that initializes current.
     */
    private static abstract class Holder {
        private static final LoginSession instance = new LoginSession();
    }

    private LoginSession() {}


    public static void setCompanyId(String companyId) { Holder.instance.companyId = companyId; }
    /**
     * Null is stored as "", so getCompanyDisplayName falls back to the company id rather than
     * formatting null.
     */
    public static void setCompanyName(String companyName) { Holder.instance.companyName = companyName == null ? "" : companyName; }
    public static void setDatabaseInstanceName(String value) { Holder.instance.dbInstanceName = value; }
    public static void setDatabaseInstanceId(String value) { Holder.instance.dbInstanceId = value; }
    public static void setDemoMode(Boolean demoMode) { Holder.instance.demoMode = demoMode; }
    public static void setDemoLoginUrl(String demoLoginUrl) { Holder.instance.demoLoginUrl = demoLoginUrl; }
    public static void setDemoServerUrl(String demoServerUrl) { Holder.instance.demoServerUrl = demoServerUrl; }
    public static void setLoginUrl(String loginUrl) { Holder.instance.loginUrl = loginUrl; }
    public static void setSsoEnabled(String ssoEnabled) { Holder.instance.ssoEnabled = ssoEnabled; }
    public static void setLocalization(String localization) { Holder.instance.localization = localization; }
    public static void setOffline(Boolean offline) { Holder.instance.offline = offline; }
    public static void setLoggedIn(Boolean loggedIn) { Holder.instance.loggedIn = loggedIn; }
    public static void setDbUrl(String dbUrl) { Holder.instance.dbUrl = dbUrl; }
    public static void setServerUrl(String serverUrl) { Holder.instance.serverUrl = serverUrl; }
    public static void setCompanyCode(String companyCode) { Holder.instance.companyCode = companyCode; }
    public static void setUserCode(String userCode) { Holder.instance.userCode = userCode; }

    public static String getCompanyId() { return Holder.instance.companyId; }
    public static String getCompanyName() { return Holder.instance.companyName; }
    /**
     * With name "Sales" and id "C1" this gives "Sales (C1)"; with an empty name it returns "C1"
     * alone.
     */
    public static String getCompanyDisplayName() {
        return TextUtils.isEmpty(Holder.instance.companyName)
                ? Holder.instance.companyId
                : String.format("%s (%s)", Holder.instance.companyName, Holder.instance.companyId);
    }
    public static String getDatabaseInstanceName() { return Holder.instance.dbInstanceName; }
    public static String getDatabaseInstanceId() { return Holder.instance.dbInstanceId; }
    public static String getLoginUrl() { return Holder.instance.loginUrl; }
    public static String getLocalization() { return Holder.instance.localization; }
    public static String getDbUrl() { return Holder.instance.dbUrl; }
    public static String getServerUrl() { return Holder.instance.serverUrl; }
    /**
     * In demo mode the URL derived from loginUrl by DemoServerGenerator is used instead of the
     * stored database URL.
     */
    public static String getActiveUrl() { return isDemoMode() ? Holder.instance.demoLoginUrl : Holder.instance.dbUrl; }
    public static String getActiveServerUrl() {
        for (int i = 0; i < Holder.instance.serverUrl.length() && Holder.instance.serverUrl.endsWith("/"); i++) {
            Holder.instance.serverUrl = Holder.instance.serverUrl.substring(0, Holder.instance.serverUrl.length() - 1);
        }
        return isDemoMode() ? Holder.instance.demoServerUrl : Holder.instance.serverUrl;
    }
    public static String getCompanyCode() { return Holder.instance.companyCode; }
    public static String getUserCode() { return Holder.instance.userCode; }
    public static Boolean isDemoMode() { return Holder.instance.demoMode; }
    public static boolean isSsoEnabled() { return StringUtils.isEmpty(Holder.instance.ssoEnabled) ? false : Holder.instance.ssoEnabled.equals("true"); }
    public static Boolean isOffline() { return Holder.instance.offline; }
    public static Boolean isLoggedIn() { return Holder.instance.loggedIn; }

    // loaded from the stored settings when the class is initialized
    public static LoginSession current = load();

    /**
     * Rereads the stored settings into the same shared instance, so any values set since the last
     * save are replaced.
     */
    public static void reload() { LoginSession.current = load(); }

    /**
     * Only the user, database instance, company and localization fields change; URLs, company code
     * and the mode flags are left as they were.
     */
    public static void applyCompany(UserCompany company) {
        Holder.instance.userCode = company.b1UserCode;
        Holder.instance.dbInstanceName = company.databaseInstanceName;
        Holder.instance.dbInstanceId = company.databaseInstanceID;
        Holder.instance.companyId = company.companyID;
        Holder.instance.companyName = company.companyDisplayName;
        Holder.instance.localization = company.localization;
    }

    /**
     * Overwrites every persisted field of the shared instance with the stored value. The demo
     * server and login URLs are derived from loginUrl only in demo mode; otherwise they keep their
     * earlier values. companyCode and offline are not read here.
     */
    public static LoginSession load() {
        AppSettings settings = AppSettings.getInstance();
        Holder.instance.userCode = settings.getUserCode();
        Holder.instance.serverUrl = settings.getServerUrl();
        Holder.instance.dbUrl = settings.getDbUrl();
        Holder.instance.demoMode = settings.isDemoMode();
        Holder.instance.loginUrl = settings.getLoginUrl();
        Holder.instance.dbInstanceName = settings.getDbInstanceName();
        Holder.instance.dbInstanceId = settings.getDbInstanceId();
        Holder.instance.localization = settings.getLocalization();
        Holder.instance.companyId = settings.getCompanyId();
        Holder.instance.companyName = settings.getCompanyName();
        Holder.instance.loggedIn = settings.isLoggedIn();
        Holder.instance.ssoEnabled = settings.getSsoEnabled();
        Holder.instance.initialized = settings.isInitialized();
        if (Holder.instance.demoMode) {
            Holder.instance.demoServerUrl = DemoServerGenerator.getServer(Holder.instance.loginUrl);
            Holder.instance.demoLoginUrl = DemoServerGenerator.getPort(Holder.instance.loginUrl);
        }

        return Holder.instance;
    }

    private static void syncCredentials() {
        CredentialStore.getInstance().saveCredentials(Holder.instance.userCode, Holder.instance.companyCode);
    }

    /**
     * Persists the same fields that load reads, except initialized. companyCode, offline and the
     * demo URLs are not written to AppSettings.
     */
    public static void save() {
        AppSettings settings = AppSettings.getInstance();

        settings.setUserCode(Holder.instance.userCode);
        settings.setServerUrl(Holder.instance.serverUrl);
        settings.setDbUrl(Holder.instance.dbUrl);
        settings.setDemoMode(Holder.instance.demoMode);
        settings.setLoginUrl(Holder.instance.loginUrl);
        settings.setDbInstanceName(Holder.instance.dbInstanceName);
        settings.setDbInstanceId(Holder.instance.dbInstanceId);
        settings.setLocalization(Holder.instance.localization);
        settings.setCompanyId(Holder.instance.companyId);
        settings.setCompanyName(Holder.instance.companyName);
        settings.setLoggedIn(Holder.instance.loggedIn);
        settings.setSsoEnabled(Holder.instance.ssoEnabled);

        // With OIDC enabled, user code and company code are not passed to CredentialStore.
        if (!VersionController.isOidcEnabled()) {
            syncCredentials();
        }
    }

    public void setInitialized(boolean initialized) { this.initialized = initialized; }

    /**
     * Only produced while offline, as the sanitized server URL joined to the company id with "_";
     * null otherwise.
     */
    public String getCompanyKey() {
        return offline ? StringUtils.sanitize(serverUrl) + "_" + companyId : null;
    }

    /**
     * After login or with SSO enabled, the user code comes from the shared Connect instance
     * instead of the stored one.
     */
    public String getEffectiveUserCode() {
        return loggedIn || isSsoEnabled() ? Connect.getInstance().sboUserCode : userCode;
    }

    /**
     * In demo mode the key is always built from the sanitized demo server URL, user code and
     * company id. Otherwise it is null when server URL, user code or company id is empty, so
     * callers must handle a missing key.
     */
    public String getCacheKey(){
        return demoMode ?
                StringUtils.sanitize(demoServerUrl) + "_" + userCode + "_" + companyId :
                TextUtils.isEmpty(serverUrl) || TextUtils.isEmpty(userCode) || TextUtils.isEmpty(companyId) ? null :
                    StringUtils.sanitize(serverUrl) + "_" + userCode + "_" + companyId;

    }
    public boolean hasNetwork(Context context) {
        // False until the initialized flag is set, even when a network is active.
        return this.initialized && NetworkUtils.getActiveNetworkInfo(context) != null;
    }
}
