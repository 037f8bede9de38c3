/*
 * Only the content type differs from SldStringRequest: the body string is sent unchanged, so the
 * caller must pass it already URL-encoded.
 */
package request;

import com.android.volley.Response;

/**
 * SLD or SAML request whose body is an already encoded HTML form; the response page is handed back
 * as text.
 */
public class SldFormPostRequest extends SldStringRequest {

    /**
     * A raw listener goes to a constructor typed for String listeners, which is why the unchecked
     * warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    public SldFormPostRequest(int method, String url, String body,
                              Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }
}
