/*
 * Company-login requests that remember the Set-Cookie value from their own response and send it on
 * the login built when a company page comes back. The builder and company types for that login
 * depend on whether the target object is a Crystal Report object, which sends the login to a
 * different base URL. sendLoginRequest starts a plain company login for the current session, with
 * an optional cookie.
 */
package app.sap.request;

import app.mobile.util.StringUtils;
import app.network.AuthRetryRequest;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.login.ChooseCompany;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.IMCCChooseCompany;
import b1.mobile.mbo.login.LoginSession;
import app.network.ImageManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

public class CompanyLoginRequest extends BusinessObjectRequest {

    /**
     * Filled from the response headers in parseNetworkResponse, which Volley runs before
     * deliverResponse, so it is already set when loginAndRetry reads it through buildRequest.
     */
    protected String cookie;

    public CompanyLoginRequest(int method, String url, String body,
                               Response.Listener<String> listener,
                               Response.ErrorListener errorListener, BaseBusinessObject object) {
        super(method, url, body, listener, errorListener, object);
    }

    /**
     * The company comes from the current login session; the request is built with
     * PlainRequestBuilder, so its response comes back as a HeadersCompanyLoginRequest.
     */
    public static void sendLoginRequest(final Response.Listener listener,
                                        final Response.ErrorListener errorListener, final String cookie) {

        ChooseCompany company = new ChooseCompany();
        company.dbServer = LoginSession.getDatabaseInstanceName();
        company.companyDB = LoginSession.getCompanyId();
        company.sboUserCode = Connect.getInstance().sboUserCode;


        Request request = buildCookieRequest(new PlainRequestBuilder(company), listener,errorListener, company, cookie);
        ImageManager.getInstance().addRequest(request);
    }

    /**
     * The Cookie header is added only when the cookie is not empty. The cast requires the built
     * request to be an AuthRetryRequest, which holds for the request types the builders in this
     * package create.
     */
    protected static  Request buildCookieRequest(BusinessObjectRequestBuilder builder, final Response.Listener listener,
                                                        final Response.ErrorListener errorListener, ChooseCompany company, String cookie) {
        Request request =  buildChooseCompanyRequest(builder, listener, errorListener, company);
        if (!StringUtils.isEmpty(cookie)) {
            ((AuthRetryRequest) request).addOtherHeader("Cookie", cookie);
        }
        return request;
    }

    @Override
    protected Request buildRequest(BusinessObjectRequestBuilder builder, final Response.Listener listener,
                                   final Response.ErrorListener errorListener, ChooseCompany company) {
        // Passes the cookie captured from this request's own response on to the login request.
        return buildCookieRequest(builder, listener, errorListener, company, cookie);
    }

    @Override
    protected void loginAndRetry() {
        // createCompany picks the company type, and createRequestBuilder then picks the builder
        // from that type, so the two overrides below work as a pair.
        ChooseCompany company = createCompany();
        company.dbServer = LoginSession.getDatabaseInstanceName();
        company.companyDB = LoginSession.getCompanyId();
        company.sboUserCode = Connect.getInstance().sboUserCode;

        Request request = buildRequest(createRequestBuilder(company), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                onLoginSuccess();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onLoginError();
            }
        }, company);
        ImageManager.getInstance().addRequest(request);
    }
    @Override
    protected BusinessObjectRequestBuilder createRequestBuilder(
            ChooseCompany company) {
        // An IMCC company gets the builder whose base URL is the b1a path with a trailing slash;
        // any other company uses the plain builder.
        if (company instanceof IMCCChooseCompany) {
            return new ImcCompanyRequestBuilder(company);
        }
        return new PlainRequestBuilder(company);
    }

    @Override
    protected ChooseCompany createCompany() {
        // Crystal Report objects log in through the IMCC company type.
        if (isCrystalReport()) {
            return new IMCCChooseCompany();
        }
        return new ChooseCompany();
    }

    protected boolean isCrystalReport(){
        return businessObject.isCRObject();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Map<String,String> headers = response.headers;
        if(headers != null && headers.containsKey("Set-Cookie")){
            // If the header is repeated, only the value the headers map holds for that name is
            // kept.
            this.cookie = response.headers.get("Set-Cookie");
        }
        return super.parseNetworkResponse(response);
    }

}
