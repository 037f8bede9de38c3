/*
 * Creates a business object on the server with a POST and records the operation as an add in the
 * write result.
 */
package b1.mobile.dao;

import app.mobile.util.AppLogger;
import app.mobile.util.StringUtils;
import app.network.ImageManager;
import network.RequestBuilderFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DataAddObject extends DataWriteObject {
    @Override
    protected void performDataAccess() {
        // result must already exist, which save ensures through initResult before calling this.
        result.opType = DataWriteOperatorType.opAdd;
        Request request = RequestBuilderFactory.create(mBusinessObject)
            .method(Request.Method.POST)
            .successListener(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A non-empty response is parsed into the submitted object itself, besides
                        // the copy callSuccess parses into result.mbo; a parse error is only
                        // logged, and callSuccess still runs.
                        if (!StringUtils.isEmpty(response)) {
                            mBusinessObject.deserializeFromJSON(response);
                        }
                    } catch (Exception e) {
                        AppLogger.error(e, "error occurs callSuccess on Data: %s", response);
                    }
                    callSuccess(response);
                }
            })
            .errorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callFailed(error);
                }
            })
            .build();

        ImageManager.getInstance().addToRequestQueue(request);
    }
}
