/*
 * Declares the body as UTF-8 JSON; encoding the body, skipping the cache and returning the
 * response text all come from SldStringRequest.
 */
package request;

import com.android.volley.Response;

/**
 * SLD request with a JSON body; the response (XML or JSON) is handed back as text.
 */
public class SldJsonRequest extends SldStringRequest {

    /**
     * Suppresses the unchecked warning from passing a raw listener where a Listener<String> is
     * expected.
     */
    @SuppressWarnings("unchecked")
    public SldJsonRequest(int method, String url, String body,
                          Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
