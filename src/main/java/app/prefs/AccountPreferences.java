package app.prefs;

import android.content.Context;

import b1.mobile.android.AppContext;
import b1.mobile.mbo.login.LoginSession;

/**
 * Preference file named after the package name plus a key of the current login session.
 */
public abstract class AccountPreferences extends PreferenceStore {

    /**
     * This shares the same static instance as PreferenceStore and UserPreferences, so the first
     * caller's file wins for every class.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
            // The cache key of the session current at first use is kept for the life of the
            // process.
            instance.prefs = AppContext.getApplication().getSharedPreferences(AppContext.getApplication().getPackageName() + LoginSession.current.getCacheKey(), Context.MODE_PRIVATE);
        }
        return instance;
    }

}
