/*
 * Server error that keeps the parsed ServerErrorInfo beside Volley's response and turns it into a
 * user-facing message.
 */
package b1.mobile.http.exception;

import android.text.TextUtils;

import b1.mobile.mbo.common.ServerErrorInfo;

import app.mobile.util.ResourceUtil;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources2.StringIds;

public class ServerProcessException extends ServerError {

    private ServerErrorInfo errorInfo;

    /**
     * 服务器处理引发的异常
     * @param response
     */
    public ServerProcessException(ServerErrorInfo errorInfo, NetworkResponse response) {
        super(response);
        this.errorInfo = errorInfo;
    }

    public ServerErrorInfo getErrorInfo() {
        return this.errorInfo;
    }

    /**
     * Picks the message in this order. Missing info or errorMessage gives the generic
     * processing-failed string, and code -900015 gives the data-out-of-date string. Otherwise, a
     * description that parses as a JSON object with a non-empty "value" yields that value, so
     * {"value":"Locked"} gives "Locked". Plain text, JSON without "value", or an empty value falls
     * back to the raw description, and an empty or null description is returned unchanged.
     */
    public String getErrorMessage() {
        if (errorInfo != null && errorInfo.errorMessage != null) {
            if(errorInfo.errorCode == -900015) {
                return ResourceUtil.getStringById(StringIds.DATA_OUT_OF_DATE_MESSAGE);
            }

            if (!TextUtils.isEmpty(this.errorInfo.errorMessage.description)) {
                try {
                    JSONObject e = new JSONObject(this.errorInfo.errorMessage.description);
                    String description = e.getString("value");
                    if (!TextUtils.isEmpty(description)) {
                        return description;
                    }
                } catch (JSONException ignored) {
                    //description is plain text, not JSON
                }

                return this.errorInfo.errorMessage.description;
            } else {
                return this.errorInfo.errorMessage.description;
            }
        } else {
            return ResourceUtil.getStringById(StringIds.ERROR_PROCESSING_FAILED);
        }
    }
}
