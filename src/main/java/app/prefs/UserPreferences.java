package app.prefs;

import android.content.Context;

import b1.mobile.android.AppContext;
import b1.mobile.mbo.login.LoginSession;

/**
 * Preference file named after the package name plus a key of the current login session.
 */
public abstract class UserPreferences extends PreferenceStore {

    /**
     * The instance field is shared with PreferenceStore and the other subclasses, so whichever
     * getInstance runs first fixes the file for all of them.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
            // The file is chosen from the login session's company key when the instance is first
            // built and stays the same for later sessions.
            instance.prefs = AppContext.getApplication().getSharedPreferences(AppContext.getApplication().getPackageName() + LoginSession.current.getCompanyKey(), Context.MODE_PRIVATE);
        }
        return instance;
    }

}
