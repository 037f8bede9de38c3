/*
 * Maps each setting to a fixed preference key and reads or writes it through PreferenceStore on
 * every call, holding no values itself. Texts go through get and put, and flags are read through
 * getFlag; the flag setters store their values as text via String.valueOf. The touch logon checks
 * combine the touchable text with the OIDC flag into two states that never hold at the same time.
 */
package app.mobile.util;

import app.prefs.PreferenceStore;
import app.resources2.StringIds;

/**
 * Login settings kept between app sessions in the default preference file. LoginSession loads
 * its fields from here and saves them back; the touch logon flag and the OIDC flag of the last
 * logon are kept only here. An unset text reads as "", an unset flag as false.
 */
public class AppSettings {
    /**
     * These key texts are what is stored; renaming one leaves any value saved under the old key
     * unread.
     */
    private static final String USER_CODE = "userCode";
    private static final String SERVER_URL = "serverUrl";
    private static final String DB_URL = "dbUrl";
    private static final String DEMO_MODE = "demoMode";
    private static final String LOGIN_URL = "loginUrl";
    private static final String DB_INSTANCE_NAME = "dbInstanceName";
    private static final String DB_INSTANCE_ID = "dbInstanceId";
    private static final String LOCALIZATION = "localization";
    private static final String COMPANY_ID = "companyId";
    private static final String COMPANY_NAME = "companyName";
    private static final String LOGGED_IN = "loggedIn";
    private static final String SSO_ENABLED = "ssoEnabled";
    private static final String TOUCHABLE = "touchable";
    private static final String OIDC_ENABLED = "oidcEnabled";
    private static final String THEMED = "themed";

    private static AppSettings instance;

    /**
     * Created lazily; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static AppSettings getSettings() {
        return getInstance();
    }

    private String get(String key) {
        // No copy is cached, so each getter reflects the value stored at the moment of the call.
        return PreferenceStore.getInstance().getString(key);
    }

    /**
     * A null value removes the key.
     */
    private void put(String key, String value) {
        if (value == null) {
            PreferenceStore.getInstance().remove(key);
        } else {
            PreferenceStore.getInstance().putString(key, value);
        }
    }

    private boolean getFlag(String key) {
        return PreferenceStore.getInstance().getBoolean(key, false);
    }

    public String getUserCode() { return get(USER_CODE); }
    public String getServerUrl() { return get(SERVER_URL); }
    public String getDbUrl() { return get(DB_URL); }
    public Boolean isDemoMode() { return getFlag(DEMO_MODE); }
    public String getLoginUrl() { return get(LOGIN_URL); }
    public String getDbInstanceName() { return get(DB_INSTANCE_NAME); }
    public String getDbInstanceId() { return get(DB_INSTANCE_ID); }
    public String getLocalization() { return get(LOCALIZATION); }
    public String getCompanyId() { return get(COMPANY_ID); }
    public String getCompanyName() { return get(COMPANY_NAME); }
    public Boolean isLoggedIn() { return getFlag(LOGGED_IN); }
    public String getSsoEnabled() { return get(SSO_ENABLED); }

    /**
     * The company code shown with the user code is the company database id.
     */
    public String getCompanyCode() { return get(COMPANY_ID); }

    public void setUserCode(String value) { put(USER_CODE, value); }
    public void setServerUrl(String value) { put(SERVER_URL, value); }
    public void setDbUrl(String value) { put(DB_URL, value); }
    /**
     * String.valueOf turns a null Boolean into the text "null", so a null value is stored rather
     * than removed as it is in put.
     */
    public void setDemoMode(Boolean value) { put(DEMO_MODE, String.valueOf(value)); }
    public void setLoginUrl(String value) { put(LOGIN_URL, value); }
    public void setDbInstanceName(String value) { put(DB_INSTANCE_NAME, value); }
    public void setDbInstanceId(String value) { put(DB_INSTANCE_ID, value); }
    public void setLocalization(String value) { put(LOCALIZATION, value); }
    public void setCompanyId(String value) { put(COMPANY_ID, value); }
    public void setCompanyName(String value) { put(COMPANY_NAME, value); }
    public void setLoggedIn(Boolean value) { put(LOGGED_IN, String.valueOf(value)); }
    public void setSsoEnabled(String value) { put(SSO_ENABLED, value); }

    /**
     * "true" when touch logon is on; "" or "false" otherwise.
     */
    public String getTouchable() { return get(TOUCHABLE); }
    public void setTouchable(String value) { put(TOUCHABLE, value); }

    /**
     * LoginSession's initialized flag: touch logon is on, so the stored credentials are used.
     */
    public boolean isInitialized() {
        // Only the exact text "true" counts; "", "false" or "TRUE" all give false.
        return "true".equals(getTouchable());
    }

    /**
     * Whether the last successful logon went through OIDC.
     */
    public void setOidcEnabled(boolean value) { put(OIDC_ENABLED, String.valueOf(value)); }

    /**
     * After an OIDC logon the settings screen is itself the logon screen, so no separate logon
     * screen is restored.
     */
    public boolean hasSavedSettings() {
        // Reads the OIDC flag that setOidcEnabled writes.
        return getFlag(OIDC_ENABLED);
    }

    /**
     * Touch logon for a user and password logon (the logon screen offers it).
     */
    public boolean isTouchModeEnabled() {
        // With touchable set to "true", an OIDC flag of false makes this true and isTouchIdEnabled
        // false, and an OIDC flag of true gives the reverse. With touch logon off, both are false.
        return isInitialized() && !getFlag(OIDC_ENABLED);
    }

    /**
     * Touch logon after an OIDC logon (the settings screen offers it).
     */
    public boolean isTouchIdEnabled() {
        return isInitialized() && getFlag(OIDC_ENABLED);
    }

    /**
     * "Log on as <user> to <company>".
     */
    public String getTouchIdTitle() {
        // The string resource takes the user code first and the company name second; unset values
        // show as empty text.
        return String.format(ResourceUtil.getStringById(StringIds.TOUCH_ID_LOGIN), getUserCode(), getCompanyName());
    }

    public boolean isThemed() {
        return getFlag(THEMED);
    }
}
