/*
 * Describes a chain of setters that each return the builder, ending in a call that yields the
 * Volley request; setContentType and withSuffix default to doing nothing.
 */
package app.network;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Fluent options of a service request: each setter returns the builder, and build() (or
 * createRequest(), the same call) gives the Volley request. A builder implements one of the two.
 */
public interface RequestOptions {
    RequestOptions setUrl(String url);

    RequestOptions setPriority(int priority);

    RequestOptions setSuccessListener(Response.Listener successListener);

    RequestOptions setErrorListener(Response.ErrorListener errorListener);

    RequestOptions setTag(String tag);

    /**
     * Builders whose requests carry no form body keep the request's own content type.
     */
    default RequestOptions setContentType(String contentType) {
        return this;
    }

    /**
     * Ignored by default, and the builder comes back unchanged so a chain keeps working.
     */
    default RequestOptions withSuffix(String suffix) {
        return this;
    }

    default Request build() {
        return createRequest();
    }

    default Request createRequest() {
        return build();
    }
}
