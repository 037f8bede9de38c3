package app.mobile.util;

import org.json.JSONObject;

/**
 * Nullable wrappers over org.json: each getter returns null when the key is absent instead of a
 * default.
 */
public abstract class JsonHelper {

    public static JSONObject getJsonObject(JSONObject myJsonObject, String key) {
        // return the optional JsonObject for the given key
        return myJsonObject.optJSONObject(key);
    }

    /**
     * A present value that is not numeric gives 0 from optLong, not null.
     */
    public static Long getLong(JSONObject myJsonObject, String key) {
        // return an optional Long for the given key
        return myJsonObject.opt(key) != null ? myJsonObject.optLong(key) : null;
    }

    /**
     * A present JSON null comes back as the text "null" from optString, not as null.
     */
    public static String getString(JSONObject myJsonObject, String key) {
        // return an optional String for the given key
        return myJsonObject.optString(key, null);
    }

}
