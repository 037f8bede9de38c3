/*
 * Static hooks around a logon, each touching one piece of shared state: the account preference
 * holding the offline failure count, the application's first-launch mark, the open database of the
 * DAO manager and the default cookie handler's store. The calls are independent; no order among
 * them is enforced here.
 */
package app.mobile.util;

import b1.mobile.android.AppContext;
import app.prefs.AccountPreferences;
import app.prefs.PreferenceStore;
import app.session.DaoManager;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;

/**
 * Rules around a logon: the offline failure count, the first-launch mark, the local database and
 * the session cookies.
 */
public abstract class LoginPolicy {
    /**
     * Preference key for the count, which is written as text and read back through getInt.
     */
    private static final String OFFLINE_LOGON_FAIL_COUNT = "OFFLINE_LOGON_FAIL_COUNT";

    /**
     * A successful logon clears the offline failure count.
     */
    public static void recordLogin() {
        // Written as the text "0", the same form consumeLoginAttempt writes.
        AccountPreferences.getInstance().putString(OFFLINE_LOGON_FAIL_COUNT, "0");
    }

    /**
     * An offline logon refused because of too many failures still counts as a failure.
     */
    public static void consumeLoginAttempt() {
        PreferenceStore prefs = AccountPreferences.getInstance();
        // Read, add one, write back: a stored "2" becomes "3", and an absent key counts from 0 to
        // "1".
        prefs.putString(OFFLINE_LOGON_FAIL_COUNT, String.valueOf(prefs.getInt(OFFLINE_LOGON_FAIL_COUNT, 0) + 1));
    }

    /**
     * The next main screen starts as on a first launch and reads the reference data again.
     */
    public static void markFirstLaunch() {
        AppContext.getApplication().markFirstLaunch();
    }

    /**
     * The database of a login is opened by the logon; closing any database still open here makes
     * the next logon open it again, and its open helper brings an older schema up to date.
     */
    public static void migrateDatabase() {
        // Only closes; the reopen happens on the next logon.
        DaoManager.getInstance().close();
    }

    /**
     * Drops the expired cookies from the process-wide cookie store.
     */
    public static void clearExpiredSession() {
        // Precondition: a CookieManager must be installed as the default CookieHandler, or this
        // cast fails.
        CookieStore store = ((CookieManager) CookieHandler.getDefault()).getCookieStore();
        for (HttpCookie cookie : store.getCookies()) {
            if (cookie.hasExpired()) {
                store.remove(null, cookie);
            }
        }
    }
}
