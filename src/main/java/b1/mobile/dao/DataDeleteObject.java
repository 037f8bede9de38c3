/*
 * Deletes a business object on the server with a DELETE request and records the operation as a
 * delete in the write result; the response goes to the shared write-result handling in callSuccess
 * or callFailed.
 */
package b1.mobile.dao;

import app.network.ImageManager;
import network.RequestBuilderFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DataDeleteObject extends DataWriteObject {
    @Override
    protected void performDataAccess() {
        result.opType = DataWriteOperatorType.opDelete;
        Request request = RequestBuilderFactory.create(mBusinessObject)
            .method(Request.Method.DELETE)
            .successListener(new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty response body skips parsing in callSuccess and goes straight to the
                    // success check.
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
