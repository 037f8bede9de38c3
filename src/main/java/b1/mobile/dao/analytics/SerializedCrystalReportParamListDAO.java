/*
 * Overrides the success path of a data access. The raw response is parsed as JSON and its result
 * text is stored on the business object; only then does the inherited success handling run.
 */
package b1.mobile.dao.analytics;

import b1.mobile.dao.DataAccessObject;
import b1.mobile.mbo.analytics.SerializedCrystalReportParamList;
import app.mobile.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the report parameter values and receives the report document. The request leaves the
 * response unparsed; here its "result" (the Base64 document, or an http link to it) is stored
 * on the parameter list before the listener is told.
 */
public class SerializedCrystalReportParamListDAO extends DataAccessObject {

    @Override
    public void callSuccess(String ret) {
        try {
            ((SerializedCrystalReportParamList) mBusinessObject).setResult(new JSONObject(ret).optString("result"));
        } catch (JSONException e) {
            // Unparseable JSON goes down the failure path instead, and the return keeps the
            // success handling from also running.
            callFailed(e);
            return;
        } catch (Exception e) {
            // a link instead of Base64 text stays in result without document bytes
            AppLogger.error(e, e.getMessage());
        }
        super.callSuccess(ret);
    }
}
