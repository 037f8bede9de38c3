package app.mobile.util;

import b1.mobile.mbo.udf.UserFieldsMD;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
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

    /**
     * Puts one value of an offline snapshot; a null value leaves the key out.
     */
    public static void putField(JSONObject jsonObject, String key, String value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            AppLogger.debug(e.getMessage());
        }
    }

    /**
     * Puts each user field's value under its name.
     */
    public static void putUdfs(JSONObject jsonObject, List<UserFieldsMD> udfs) {
        if (udfs != null) {
            for (UserFieldsMD udf : udfs) {
                putField(jsonObject, udf.name, udf.value);
            }
        }
    }

    /**
     * Restores the named String field of the object from the snapshot; a key missing from the
     * snapshot was null. No snapshot leaves the field as it is.
     */
    public static void applyJsonField(String fieldName, String originalJson, Object object) {
        if (StringUtils.isEmpty(originalJson)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(originalJson);
            Field field = ReflectionUtil.findField(object.getClass(), fieldName);
            ReflectionUtil.setFieldAccessible(field, true);
            field.set(object, jsonObject.has(fieldName) ? jsonObject.getString(fieldName) : null);
        } catch (JSONException | IllegalAccessException e) {
            AppLogger.debug(e.getMessage());
        }
    }

    /**
     * Restores the user-field values from the snapshot.
     */
    public static void applyOriginalJson(String originalJson, List<UserFieldsMD> udfs) {
        if (StringUtils.isEmpty(originalJson) || udfs == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(originalJson);
            for (UserFieldsMD udf : udfs) {
                udf.value = jsonObject.has(udf.name) ? jsonObject.getString(udf.name) : null;
            }
        } catch (JSONException e) {
            AppLogger.debug(e.getMessage());
        }
    }

}
