/*
 * Builder that creates HeadersCompanyLoginRequests and copies over only the URL, body, listeners,
 * content type and tag.
 */
package app.sap.request;

import app.mobile.util.StringUtils;
import b1.mobile.mbo.base.BaseBusinessObject;

import com.android.volley.Request;

public class PlainRequestBuilder extends BusinessObjectRequestBuilder {
    public PlainRequestBuilder(BaseBusinessObject t) {
        super(t);
    }
    @Override
    public Request build(){
        // Unlike the base build, this does not call prepareRequest on the new request.
        HeadersCompanyLoginRequest request = new HeadersCompanyLoginRequest(priority, buildUrl(), body, successListener, errorListener, businessObject);

        if (!StringUtils.isEmpty(contentType)) {
            request.setBodyContentType(contentType);
        }

        if (payload != null) {
            request.setTag(payload);
        }

        return request;
    }


}
