package http.request;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.mobile.util.AuthStateManager;
import app.network.AuthRetryRequest;
import app.network.ImageManager;
import b1.mobile.android.ApiConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * holds requests that are sent again later.
 */
public abstract class PendingRequestQueue {

    /**
     * Cleared by clearPending, so a flush always resets it.
     */
    public static Boolean isFlushing = false;

    static List pendingRequests = new ArrayList();

    static Integer maxPending = 30 ;

    /**
     * addPending
     * @param request : the request to add
     */
    public static boolean addPending(Request request) {
        // The check runs before adding, so the list can grow to 31 entries. A canceled request is
        // skipped but still returns true.
        if (pendingRequests.size() > maxPending)
            return false ;
        if (!request.isCanceled())
            pendingRequests.add(request) ;

        return true ;
    }

    /**
     * flush all pending requests by handing them to the image manager
     */
    public static void flushPending() {
        ImageManager manager = ImageManager.getInstance() ;

        // The list is read again on every pass. Anything added while the flush runs is also
        // queued, then cleared with the rest.
        for (int i = 0 ; i < pendingRequests.size(); i++ ) {
            Request request = (Request) pendingRequests.get(i) ;
            // sent again with the refreshed access token
            if (request instanceof AuthRetryRequest) {
                ((AuthRetryRequest) request).addOtherHeader(ApiConstants.AUTHORIZATION_HEADER,
                        String.format("%s %s", "Bearer", AuthStateManager.getInstance().getAuthState().getAccessToken()));
            }
            manager.addRequest(request) ;
        }

        clearPending() ;
    }

    /**
     * fail all pending requests with the error that the failed authentication leaves them
     */
    public static void failPending(VolleyError error) {
        for (int i = 0 ; i < pendingRequests.size(); i++ ) {
            ((Request) pendingRequests.get(i)).deliverError(error) ;
        }

        clearPending() ;
    }

    /**
     * clearPending
     *     clear pending request
     */
    static void clearPending() {
        pendingRequests.clear() ;
        isFlushing = false;
    }
}
