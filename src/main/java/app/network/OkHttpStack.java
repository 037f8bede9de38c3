/*
 * Adapts Volley requests to OkHttp calls. executeRequest derives a per-request client from the
 * shared one, copies headers and cookies, and maps Volley's method code and body onto an OkHttp
 * request. It then runs the call synchronously and turns the reply into Volley's HttpResponse.
 * Cookies are read from the default CookieHandler before the call, and the reply headers are
 * handed back to it afterwards, both for the same URI.
 */
package app.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley stack on OkHttp, which sends every method the app uses, PATCH included. Cookies go
 * through the process-wide CookieHandler, as with HttpURLConnection.
 */
public class OkHttpStack extends BaseHttpStack {

    /**
     * Shared base client; each call derives its own through newBuilder, which in OkHttp reuses
     * this client's connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // One Volley timeout drives connect, read and write alike, so a 2500 ms request gets 2500
        // ms for each phase.
        int timeout = request.getTimeoutMs();
        OkHttpClient call = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
        // Added after the request's own headers, so for the same key the additional value replaces
        // the request's value.
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        URI uri = URI.create(request.getUrl());
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler != null) {
            // The handler gets an empty request-header map, and each header it returns is added
            // under its name as given, one header per value.
            for (Map.Entry<String, List<String>> cookie : cookieHandler.get(uri, new HashMap<String, List<String>>()).entrySet()) {
                for (String value : cookie.getValue()) {
                    builder.addHeader(cookie.getKey(), value);
                }
            }
        }

        byte[] body = request.getBody();
        // A null body becomes an empty byte array with no media type, so POST, PUT and PATCH still
        // get the body OkHttp requires for those methods.
        RequestBody requestBody = RequestBody.create(body == null ? new byte[0] : body,
                body == null ? null : MediaType.parse(request.getBodyContentType()));
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                if (body == null) {
                    builder.get();
                } else {
                    builder.post(requestBody);
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE sends a body only when Volley supplied one.
                builder.delete(body == null ? null : requestBody);
                break;
            case Request.Method.POST:
                builder.post(requestBody);
                break;
            case Request.Method.PUT:
                builder.put(requestBody);
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE go out without a body, whatever the request holds.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(requestBody);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }

        Response response = call.newCall(builder.build()).execute();
        if (cookieHandler != null) {
            // The full reply header map goes to the handler, which picks out the cookie headers it
            // stores.
            cookieHandler.put(uri, response.headers().toMultimap());
        }
        List<Header> responseHeaders = new ArrayList<Header>();
        // The indexed walk keeps repeated headers, such as several Set-Cookie lines, as separate
        // entries.
        for (int i = 0; i < response.headers().size(); i++) {
            responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        // The body stream is handed to Volley unread; OkHttp reports a content length of -1 when
        // it does not know the length.
        return new HttpResponse(response.code(), responseHeaders, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
