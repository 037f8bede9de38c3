/*
 * Sends a business object to the server with the HTTP method from getMethod, PUT here, and hands
 * the response to the shared write-result handling in callSuccess or callFailed.
 */
package b1.mobile.dao;

import app.network.ImageManager;
import network.RequestBuilderFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DataPutObject extends DataWriteObject {
    /**
     * performDataAccess reads this when building the request, so overriding it changes the verb
     * without touching the listeners or queueing.
     */
    protected int getMethod() {
        return Request.Method.PUT;
    }

    @Override
    protected void performDataAccess() {
        Request request = RequestBuilderFactory.create(mBusinessObject)
                .method(getMethod())
                .successListener(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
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
