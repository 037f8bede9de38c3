/*
 * Reads data sync parameters back from preferences as JSON, one per type, and keeps the BP and
 * Item ones in a list that every loader shares. The constructor refills that list only when the
 * server version supports data sync; otherwise the list keeps whatever an earlier loader put
 * there. DataSyncTypes.saveParam writes under the same getSpfKey key that loadParam reads.
 */
package b1;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import b1.mobile.android.VersionController;
import b1.mobile.mbo.datasync.DataSyncBOParam;
import app.mobile.util.AppLogger;
import app.prefs.AccountPreferences;
import app.prefs.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONException;

public class DataSyncLoader {
    private FragmentActivity activity;
    private PreferenceStore preferences;
    /**
     * Static, so every instance returns the same list; a new loader clears and refills it rather
     * than adding to it.
     */
    private static ArrayList cachedParams = new ArrayList();

    public DataSyncLoader(FragmentActivity activity) {
        this.activity = activity;
        this.preferences = AccountPreferences.getInstance();
        if (VersionController.isDataSynced()) {
            cachedParams.clear();
            cachedParams.add(loadParam("BP"));
            cachedParams.add(loadParam("Item"));
        }
    }

    public DataSyncBOParam loadParam(String type) {
        DataSyncBOParam param = new DataSyncBOParam(type);
        String key = param.getSpfKey();

        String jsonString = preferences.getString(key);
        if (TextUtils.isEmpty(jsonString))
            return param;

        // Invalid JSON yields a fresh parameter; any other failure keeps the current one
        try {
            try {
                param.deserializeFromString(jsonString);
            } catch (JSONException e) {
                AppLogger.error(e, e.getMessage());
                param = new DataSyncBOParam(type);
            }
        } catch (Throwable e) {
            return param;
        }
        return param;
    }

    public ArrayList getCachedParams() {
        return cachedParams;
    }
}
