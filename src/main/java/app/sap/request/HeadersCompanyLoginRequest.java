/*
 * Company-login request whose getHeaders returns the inherited headers field directly instead of
 * the superclass result. Its response parsing is the same as its parent's, including the
 * Set-Cookie capture.
 */
package app.sap.request;

import b1.mobile.mbo.base.BaseBusinessObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.util.Map;

public class HeadersCompanyLoginRequest extends CompanyLoginRequest {


    public HeadersCompanyLoginRequest(int method, String url, String body,
                                      Response.Listener<String> listener,
                                      Response.ErrorListener errorListener, BaseBusinessObject object) {
        super(method, url, body, listener, errorListener, object);

    }

    @Override
    public Map getHeaders() {
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
