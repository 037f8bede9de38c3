/*
 * Reads a server error body into the error field, then fills error.errorMessage.description
 * whether the body's error is an object with a message or a plain string.
 */
package b1.mobile.mbo.common;

import app.mobile.http.base.BaseApi;
import app.mobile.util.AppLogger;
import b1.mobile.mbo.base.BaseBusinessObject;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerErrorResponse extends BaseBusinessObject {


    @Override
    public void deserializeFromString(String objString) throws JSONException {

        // An unparsable string makes this first parse throw JSONException to the caller; the catch
        // below covers only the second pass.
        super.deserializeFromJSON(new JSONObject(objString));
        try {
            JSONObject jsonObject = new JSONObject(objString);
            JSONObject json = jsonObject.optJSONObject("error");

            String errorInfo;
            ErrorMessage errMessage;
            if (json != null) {
                // optString gives "" when message is missing; an existing errorMessage is reused
                // and only its description is overwritten.
                errorInfo = json.optString("message");
                if (error.errorMessage == null) {
                    error.errorMessage = new ErrorMessage();
                }
                errMessage = error.errorMessage;

            } else {

                // "error" is not an object: take it as plain text
                if (error == null) {
                    error = new ServerErrorInfo();
                }

                error.errorMessage = new ErrorMessage();
                errMessage = error.errorMessage;

                // Example: {"error":"Timeout"} gives description "Timeout"; a body without error
                // gives "", since optString defaults to empty.
                errorInfo = jsonObject.optString("error");
            }

            errMessage.description = errorInfo;

        } catch (JSONException e) {
            AppLogger.debug(e.getMessage());
        }
    }

    @BaseApi.ApiProperty("error")
    public ServerErrorInfo error;


}
