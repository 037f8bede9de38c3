/*
 * Collects the settings for a network request tied to a business object: URL, priority, tag,
 * listeners and a payload. Each setter stores its value and returns the builder, so calls can be
 * chained.
 */
package app.network;

import b1.mobile.mbo.base.BaseBusinessObject;

import com.android.volley.Request;
import com.android.volley.Response;

import app.network.RequestOptions;

public abstract class RequestBuilder implements RequestOptions {
    protected String url;
    /**
     * Stays 0 unless setPriority is called.
     */
    protected int priority = 0;
    protected String tag;
    protected Response.ErrorListener errorListener;
    protected Response.Listener successListener;
    protected final BaseBusinessObject businessObject;
    protected Object payload;
    
    public RequestBuilder(BaseBusinessObject businessObject) {
        this.businessObject = businessObject;
    }

    @Override
    public RequestOptions setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public RequestOptions setErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    @Override
    public RequestOptions setSuccessListener(Response.Listener successListener) {
        this.successListener = successListener;
        return this;
    }

    @Override
    public RequestOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Empty hook; subclasses can override it to adjust a request with the collected settings
     * before it is used.
     */
    protected void prepareRequest(Request offlineRequest) {
    }
    
    public RequestOptions setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
