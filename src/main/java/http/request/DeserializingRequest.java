package http.request;

import b1.mobile.mbo.analytics.SerializedCrystalReportParamList;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import app.mobile.util.StringUtils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * request that deserializes a plain JSON response into its business object.
 */
public class DeserializingRequest extends BusinessObjectRequest {

    public DeserializingRequest (int method, String url, String requestBody, Response.Listener<String> listener, Response.ErrorListener errorListener, BaseBusinessObject businessObject, Boolean retryEnabled) {
        super(method, url, requestBody, listener, errorListener, businessObject, retryEnabled) ;
    }

    @Override
    public void deserialize (String response) throws JSONException {
        // An empty response leaves the business object unchanged.
        if (null != businessObject && !StringUtils.isEmpty(response)) {
            try {
                if (businessObject instanceof BaseBusinessObjectList) {
                    // A top-level array is wrapped as {value:[...]} so that list objects get the
                    // same shape as an OData collection.
                    JSONArray array = new JSONArray(response) ;
                    businessObject.deserializeFromJSON(new JSONObject(String.format("{value:%s}",array.toString()))) ;
                } else if (businessObject instanceof SerializedCrystalReportParamList){
                    //report parameter lists are left untouched
                }  else {
                    businessObject.deserializeFromJSON(new JSONObject(response));
                }
            } catch (JSONException e) {
                // A parse error is thrown on to deliverResponse, which hands it to the error
                // listener instead of the success listener.
                throw e ;
            }
        }
    }
}
