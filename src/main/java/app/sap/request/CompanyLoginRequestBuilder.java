/*
 * Builds CompanyLoginRequests aimed at the b1a path, always sending the target object serialized
 * as JSON. Serializing in build replaces any body set earlier through setPriority or setUrl. If
 * serialization fails, the error is logged and the earlier body is sent instead.
 */
package app.sap.request;

import app.mobile.util.AppLogger;
import app.mobile.util.StringUtils;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.login.Connect;
import app.mobile.util.JsonSerializer;

import com.android.volley.Request;

public class CompanyLoginRequestBuilder extends  BusinessObjectRequestBuilder {

    BaseBusinessObject businessObject2;
    public CompanyLoginRequestBuilder(BaseBusinessObject t) {
        super(t);
        businessObject2 = t;
    }

    @Override
    public Request build(){
        // The tag becomes the base URL in buildUrl, so the request goes to the b1a path itself,
        // without the service suffix.
        this.setTag(String.format("%s", Connect.getInstance().b1a_Path));
        try {
            body = new JsonSerializer(businessObject2).serialize();
        } catch (IllegalAccessException e) {
            AppLogger.error(e,e.getMessage());
        }

        CompanyLoginRequest request = new CompanyLoginRequest(priority, buildUrl(), body, successListener, errorListener, businessObject);

        if (!StringUtils.isEmpty(contentType)) {
            request.setBodyContentType(contentType);
        }

        if (payload != null) {
            request.setTag(payload);
        }
        prepareRequest(request);
        return request;
    }
}
