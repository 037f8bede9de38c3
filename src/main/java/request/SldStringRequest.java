/*
 * Holds the body string and hands Volley its UTF-8 bytes; subclasses choose only the content type.
 */
package request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * Request to the SLD server that sends the given body and hands back the response text. Nothing
 * is cached; the session travels in the process-wide cookies.
 */
public class SldStringRequest extends StringRequest {
    protected final String body;

    public SldStringRequest(int method, String url, String body,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
        // Caching is off, so every call reaches the server.
        setShouldCache(false);
    }

    @Override
    public byte[] getBody() {
        // The body must not be null: it is encoded without a check each time the request is sent.
        return body.getBytes(StandardCharsets.UTF_8);
    }
}
