/*
 * A fluent wrapper around one RequestBuilder: create chooses the builder, method and the listener
 * setters pass values on to it, and build returns the Volley request. The checks in create run in
 * order, so an object with several flags goes to the first one that holds. build calls
 * createRequest on ApiRequestBuilder and its subclasses and casts every other builder to
 * BusinessObjectRequestBuilder, so each builder that create chooses must be one of those two.
 */
package network;

import app.network.RequestBuilder;
import app.sap.request.BusinessObjectRequestBuilder;
import app.sap.request.CompanyLoginRequestBuilder;
import b1.mobile.mbo.base.BaseBusinessObject;
import http.request.ApiRequestBuilder;
import http.request.PdfExportRequestBuilder;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Picks the request builder for a business object and builds its request:
 * reporting-service objects go through PdfExportRequestBuilder, Crystal report objects through
 * the IMCC CompanyLoginRequestBuilder, analytics (B1A) objects through BusinessObjectRequestBuilder
 * and every other object to the mobile service through ApiRequestBuilder.
 */
public class RequestBuilderFactory {
    private final RequestBuilder builder;

    private RequestBuilderFactory(RequestBuilder builder) {
        this.builder = builder;
    }

    public static RequestBuilderFactory create(BaseBusinessObject businessObject) {
        RequestBuilder builder;
        if (businessObject.isReportObject()) {
            builder = new PdfExportRequestBuilder(businessObject);
        } else if (businessObject.isCRObject()) {
            builder = new CompanyLoginRequestBuilder(businessObject);
        } else if (businessObject.isB1AObject()) {
            builder = new BusinessObjectRequestBuilder(businessObject);
        } else {
            builder = new ApiRequestBuilder(businessObject);
        }
        return new RequestBuilderFactory(builder);
    }

    /**
     * The HTTP method (Request.Method); the builders take it as the priority and serialize the
     * body from it, so this must come before build.
     */
    public RequestBuilderFactory method(int method) {
        builder.setPriority(method);
        return this;
    }

    /**
     * The listeners are set on the builder at once; they must be set before build for the request
     * to carry them.
     */
    public RequestBuilderFactory successListener(Response.Listener<String> listener) {
        builder.setSuccessListener(listener);
        return this;
    }

    public RequestBuilderFactory errorListener(Response.ErrorListener listener) {
        builder.setErrorListener(listener);
        return this;
    }

    public Request build() {
        // The path is chosen by an instanceof test, not by create's flags, so a subclass of
        // ApiRequestBuilder also ends up here.
        if (builder instanceof ApiRequestBuilder) {
            return ((ApiRequestBuilder) builder).createRequest();
        }
        return ((BusinessObjectRequestBuilder) builder).build();
    }
}
