/*
 * Differs from ApiRequestBuilder in two ways. It creates a DeserializingRequest, so the plain JSON
 * response is parsed into the object. For ExportPDFData it serializes the body with JsonSerializer
 * instead of the object's own serializer. Other business objects follow the parent's body rules.
 */
package http.request;

import b1.mobile.mbo.analytics.ExportPDFData;
import b1.mobile.mbo.base.BaseBusinessObject;
import app.mobile.util.AppLogger;
import app.mobile.util.JsonSerializer;

import com.android.volley.Request;

/**
 * PdfExportRequestBuilder
 *      builds requests whose responses are deserialized from plain JSON.
 */
public class PdfExportRequestBuilder extends ApiRequestBuilder {

    /**
     * Restful client will use BusinessObject to find the API handler to do the operation.
     */
    public PdfExportRequestBuilder(BaseBusinessObject businessObject) {
        super(businessObject);
    }

    @Override
    public Request createRequest() {
        // Same construction and header preparation as the parent; only the request type differs.
        DeserializingRequest request = new DeserializingRequest(priority, buildUrl(), body,
                successListener, errorListener, businessObject, api.getNeedRelogon());
        if (payload != null)
            request.setTag(payload);

        prepareRequest(request);

        request.toString() ;

        return request;
    }

    /**
     * @return serialized body
     */
    @Override
    public String serializeBody(int method, BaseBusinessObject businessObject) {
        if (businessObject instanceof ExportPDFData) {
            // The same rule as the parent: the body is sent for POST, PUT and PATCH, or when the
            // API is read-only.
            if (!isBodyMethod(method) && !api.getReadOnly()) {
                body = "";
            } else {
                JsonSerializer serializer = new JsonSerializer(businessObject);
                try {
                    body = serializer.serialize();
                } catch (IllegalAccessException e) {
                    // If serialization fails the error is only logged, and body keeps its previous
                    // value.
                    AppLogger.debug("error occurs on parsing Java Business Object to JSON string. \n%s", e.getMessage());
                }
            }
            return body  ;
        } else {
            return super.serializeBody(method, businessObject);
        }
    }
}
