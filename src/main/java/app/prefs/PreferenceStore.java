/*
 * Wraps a SharedPreferences file so that each string value is encrypted on write and decrypted on
 * read through CryptoUtil, and the typed getters parse the decrypted text. getInstance lazily
 * builds one shared store over a private file named after the package. The getters treat a missing
 * or empty stored value as absent and return the caller's default.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import b1.mobile.android.AppContext;
import app.mobile.util.CryptoUtil;

/**
 * 默认的配置文件
 */
public class PreferenceStore {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    protected static PreferenceStore instance;
    protected SharedPreferences prefs;

    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
            instance.prefs = AppContext.getApplication().getSharedPreferences(AppContext.getApplication().getPackageName(), Context.MODE_PRIVATE);
        }
        return instance;
    }

    private SharedPreferences.Editor edit() {
        return prefs.edit();
    }


    public boolean getBoolean(String prefKey) {
        return getBoolean(prefKey, false);
    }

    public boolean getBoolean(String prefKey, boolean defValue) {
        // Only the decrypted text is parsed; parseBoolean gives true for true in any letter case
        // and false for any other text.
        String prefValue = this.getString(prefKey);
        if (TextUtils.isEmpty(prefValue)) {
            return defValue;
        }
        boolean result = defValue;
        try {
            result = Boolean.parseBoolean(prefValue);
        } catch (Exception e) {
            result = defValue;
        }

        return result;
    }

    public int getInt(String prefKey, int defValue) {
        int result = defValue;
        String value = this.getString(prefKey);
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }

        try {
            // Non-numeric text such as abc makes parseInt throw, so the default is returned.
            result = Integer.parseInt(value);
        } catch (Exception e) {
            result = defValue;
        }


        return result;
    }

    public String getString(String prefKey) {
        return this.getString(prefKey, "");
    }

    public String getString(String prefKey, String defValue) {
        // An empty stored value is never passed to decrypt; defValue is returned directly.
        String value = prefs.getString(prefKey, "");
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        return CryptoUtil.getInstance().decrypt(value);
    }

    public void remove(String prefKey) {
        SharedPreferences.Editor editor = edit();
        editor.remove(prefKey);
        editor.apply();
    }

    public void putString(String prefKey, String prefValue) {
        SharedPreferences.Editor editor = edit();
        // The value is encrypted before it is stored, and apply commits the change in memory at
        // once and writes it to disk in the background.
        editor.putString(prefKey, CryptoUtil.getInstance().encrypt(prefValue));
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = this.edit();
        editor.clear();
        editor.apply();
    }
}
