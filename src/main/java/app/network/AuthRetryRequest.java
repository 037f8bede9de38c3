/*
 * Sends a string request whose 401 responses, when OIDC is enabled, are parked in a shared pending
 * queue instead of being reported. The first parked request starts one OIDC authentication. Its
 * listener then either replays every queued request or fails them all with this request's stored
 * error. The isFlushing flag on the queue is the shared state that stops concurrent 401s from each
 * starting their own authentication.
 */
package app.network;

import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import b1.mobile.dao.DataAccessListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import b1.mobile.http.oidc.OidcAgent;

import http.request.PendingRequestQueue;

import b1.mobile.mbo.base.BusinessObject;

/**
 * Retry last request once any a 401 (unauthorized) error is seen. Before this retry an OIDC
 * authentication is triggered.
 */
public class AuthRetryRequest extends StringRequest {
    /**
     * Kept so the authentication failure callback can hand the original error to the queued
     * requests.
     */
    private VolleyError pendingError;
    /**
     * Starts at one, so each request is replayed at most once after authentication; a second 401
     * on the replay goes to the error listener.
     */
    private int retriesLeft = 1;
    protected AuthRetryRequest next;
    protected Boolean retryEnabled = true;
    protected Map headers = new HashMap();

    public AuthRetryRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
    
    @Override
    public void deliverError (VolleyError error) {
        pendingError = error;
        NetworkResponse response = error.networkResponse;
        if (response != null && response.statusCode == 401/*UNAUTHORIZED*/
            && VersionController.isOidcEnabled() /*Skip retries for non OIDC*/
            && retriesLeft > 0 
            && retryEnabled) {
            // Decremented before queuing so that a replay cannot queue itself again.
            retriesLeft--;
            PendingRequestQueue.addPending(this);
            // Only the first 401 while no flush is running starts authentication; later ones wait
            // in the queue for the same outcome.
            if (!PendingRequestQueue.isFlushing) {
                PendingRequestQueue.isFlushing = true;
                //运行OIDC
                new OidcAgent(dataAccessListener).execute();
            }
        } else {
            super.deliverError(error);
        }
    }
    
    private DataAccessListener dataAccessListener = new DataAccessListener() {
        
        @Override
        public void onPreDataAccess(BusinessObject obj) {
            
        }
        
        @Override
        public void onPreDataAccess() {
        }

        @Override
        public void onPostDataAccess(BusinessObject obj) {
            
        }

        @Override
        public void onPostDataAccess() {
        }

        @Override
        public void onDataAccessFailed(BusinessObject obj, Throwable error) {
            // Every queued request, this one among them, gets the error without another retry
            // attempt, and the flush ends.
            PendingRequestQueue.failPending(pendingError);
        }

        @Override
        public void onDataAccessSuccess(BusinessObject obj) {
            PendingRequestQueue.flushPending();
        }

    };

    public void addOtherHeader(String name, String value) {
        headers.put(name, value);
    }

    @Override
    public Map getHeaders() {
        String path;
        try {
            path = new URL(getUrl()).getPath();
            // For a URL path such as "/api/Orders", splitting on "/" gives "", "api", "Orders", so
            // the action name becomes "/api/".
            String actionName = "/" + Pattern.compile("/").split(path)[1] + "/";
       
            HashMap headers = new HashMap();
            AppContext.getApplication().getCookie(actionName);

            // The returned map is a new one holding only the headers added through addOtherHeader.
            headers.putAll(this.headers);
            return headers;
        } catch (MalformedURLException e) {
            // Falls back to the added headers when the URL cannot be parsed.
            return headers;
        }
    }
}
