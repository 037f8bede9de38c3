/*
 * Lazily created singleton that reads and writes two fixed keys through PreferenceStore on each
 * call and keeps no values in memory.
 */
package app.mobile.util;

import app.prefs.PreferenceStore;

/**
 * User and password of the last password logon, kept encrypted in the default preference file;
 * offline and touch logons check against them. Unset values read as "".
 */
public class CredentialStore {
    private static final String STORED_USER = "storedUser";
    private static final String STORED_PASSWORD = "storedPassword";

    private static CredentialStore instance;

    /**
     * Synchronized so that concurrent first calls get one instance.
     */
    public static synchronized CredentialStore getInstance() {
        if (instance == null) {
            instance = new CredentialStore();
        }
        return instance;
    }

    public String getStoredUser() {
        return PreferenceStore.getInstance().getString(STORED_USER);
    }

    public String getStoredPassword() {
        return PreferenceStore.getInstance().getString(STORED_PASSWORD);
    }

    /**
     * A null value removes the stored one.
     */
    public void saveCredentials(String user, String password) {
        // The two keys are written one after the other, so a null user given with a password
        // removes only the user.
        store(STORED_USER, user);
        store(STORED_PASSWORD, password);
    }

    private void store(String key, String value) {
        // Same removal rule as AppSettings.put.
        if (value == null) {
            PreferenceStore.getInstance().remove(key);
        } else {
            PreferenceStore.getInstance().putString(key, value);
        }
    }
}
