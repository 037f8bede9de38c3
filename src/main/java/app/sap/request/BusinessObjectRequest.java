/*
 * Volley string requests for business objects that deserialize a successful response body straight
 * into the target object before the listener sees it. A response is checked in a fixed order: a
 * company-selection page triggers a company login and a re-queue of this same request, a SAML form
 * triggers re-authentication and a re-queue, and anything else is parsed. The retry paths run
 * through overridable hooks (buildRequest, createRequestBuilder, createCompany, onLoginSuccess,
 * onLoginError), which subclasses use to change the login request. Requests are queued through
 * ImageManager.
 */
package app.sap.request;

import app.mobile.http.agent.SldAgent;
import app.mobile.util.ODataEscaper;
import app.mobile.util.StringUtils;
import app.network.AuthRetryRequest;
import b1.mobile.mbo.analytics.SerializedCrystalReportParamList;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.base.BaseBusinessObjectList;
import b1.mobile.mbo.login.ChooseCompany;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;
import app.network.ImageManager;
import saml.SamlParams;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessObjectRequest extends AuthRetryRequest {

    /**
     * Raw body text sent by getBody; it is also printed by toString when not empty.
     */
    protected final String body;
    private String bodyContentType;
    protected final BaseBusinessObject businessObject;
    protected Map extraParams = new Hashtable<String, String>();
    /**
     * Set by parseResponseBody when JSON parsing fails, so that deliverResponse holds back the
     * success callback after an error was already delivered.
     */
    private boolean parseFailed;

    /**
     * Runs for every response, including after a re-queue. A response that is a login page or a
     * SAML form never reaches the listener; the listener only sees it if a retried run comes back
     * with normal content.
     */
    @Override
    protected void deliverResponse(String response) {
        if (isChooseCompanyPage(response)) {
            loginAndRetry();
        } else if (SldAgent.isSamlRequestForm(response)) {
            reauthenticate(response);
        } else {
            // Reset on each delivery because the same instance is queued again after a login, and
            // a failure flag left over from an earlier run would otherwise suppress the new
            // response.
            parseFailed = false;
            parseResponseBody(response);
            if (!parseFailed) {
                super.deliverResponse(response);
            }
        }
    }

    public BusinessObjectRequest(int method, String url, String body,
                                 Response.Listener<String> listener, Response.ErrorListener errorListener,
                                 BaseBusinessObject targetObject) {
        super(method, url, listener, errorListener);

        this.body = body;
        this.businessObject = targetObject;
        // Defaults to JSON in the request's params encoding; builders replace it, for example with
        // the form type used for company login.
        this.bodyContentType = "application/json; charset="
                + getParamsEncoding();

        this.setShouldCache(false); // don't cache anything
        // A 60 second timeout with zero retries and no backoff, so Volley never resends the
        // request itself; the only resends are the login and SAML re-queues.
        this.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0));
    }

    public void setBodyContentType(String contentType) {
        bodyContentType = contentType;
    }

    @Override
    public byte[] getBody() {
        try {
            return body.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException uee) {
            // If the encoding is not supported the request goes out with an empty body rather than
            // failing.
            return new byte[0];
        }
    }

    @Override
    public String getBodyContentType() {
        return bodyContentType;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        return super.parseNetworkResponse(response);
    }

    /**
     * Builds a POST whose body is a form of three escaped fields, for example
     * dbserver_name=S&company_database_name=C&sbo_user_code=U. The success listener is always
     * called with null, not with the response text.
     */
    protected static Request buildChooseCompanyRequest(BusinessObjectRequestBuilder builder, final Response.Listener listener,
                                                       final Response.ErrorListener errorListener, ChooseCompany company){
        StringBuffer buffer = new StringBuffer();
        buffer.append("dbserver_name").append("=").append(ODataEscaper.escape(company.dbServer)).append("&")
                .append("company_database_name").append("=").append(ODataEscaper.escape(company.companyDB)).append("&")
                .append("sbo_user_code").append("=").append(ODataEscaper.escape(company.sboUserCode));

        // setPriority must come before setUrl: with POST it serializes the company object into the
        // body, and setUrl then replaces that body with the form string. In the other order the
        // form would be overwritten by JSON.
        Request companyLoginRequest = builder.setPriority(Request.Method.POST)
                .setUrl(buffer.toString())
                .setContentType("application/x-www-form-urlencoded")
                .setSuccessListener(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        listener.onResponse(null);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorListener.onErrorResponse(error);
                    }
                })
                .build();
        return  companyLoginRequest;
    }

    private static Boolean isChooseCompanyPage(String responseString) {
        // A response containing this exact form tag is taken as the company-selection page,
        // meaning the session must log in to a company again.
        String sentinel = "<form method=\"post\" id=\"choose_company_form\">";
        return responseString.contains(sentinel);
    }

    private void parseResponseBody(String body) {


        // Nothing is parsed when there is no target object or the body is empty; the response is
        // then delivered as is.
        if (businessObject != null && !StringUtils.isEmpty(body)) {
            try {
                if (businessObject instanceof BaseBusinessObjectList) {
                    JSONObject objects = new JSONObject(body);
                    // List responses must be an object with a resultSet array; the array is
                    // rewrapped as the value member, so {"resultSet":[{"a":1}]} is passed on as
                    // {value:[{"a":1}]}. A missing resultSet raises JSONException and goes to the
                    // error path.
                    JSONArray array = objects.getJSONArray("resultSet");
                    businessObject.deserializeFromJSON(new JSONObject(String.format("{value:%s}", array.toString())));
                } else if (businessObject instanceof SerializedCrystalReportParamList) {
                    // skip in parsing json
                    return;
                } else {
                    JSONObject object = new JSONObject(body);
                    businessObject.deserializeFromJSON(object);
                }
            } catch (JSONException e) {
                // A JSON error is delivered as an error, and the caller then skips the success
                // response.
                parseFailed = true;
                deliverError(new VolleyError(e));
            }
        }
    }

    /**
     * Hook used by loginAndRetry to build the login request; subclasses override it to attach
     * extra data such as a cookie.
     */
    protected Request buildRequest(BusinessObjectRequestBuilder builder, final Response.Listener listener,
                                   final Response.ErrorListener errorListener, ChooseCompany company) {
        return buildChooseCompanyRequest(builder, listener, errorListener, company);
    }

    /**
     * Builds a company login from the current session and re-queues this same request if the
     * login succeeds; a failed login is delivered as an error.
     */
    protected void loginAndRetry() {
        // The company is filled from the current login session, and createCompany and
        // createRequestBuilder decide which company and builder types are used.
        ChooseCompany company = createCompany();
        company.dbServer = LoginSession.getDatabaseInstanceName();
        company.companyDB = LoginSession.getCompanyId();
        company.sboUserCode = Connect.getInstance().sboUserCode;

        Request requestAgain = buildRequest(createRequestBuilder(company),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onLoginSuccess();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onLoginError();
                    }
                }, company);

        ImageManager.getInstance().addRequest(requestAgain);

    }

    /**
     * Sends the SAML form content through SldAgent to log in again. On success this same request
     * is queued once more; on failure the login error is delivered as this request's error.
     */
    protected void reauthenticate(String samlResponse) {
        final String cc = samlResponse;
        SldAgent sldAgent = new SldAgent();
        sldAgent.loginWithSamlResponse(new SamlParams(cc),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        ImageManager.getInstance().addRequest(BusinessObjectRequest.this);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        deliverError(error);
                    }
                }
        );
    }

    protected BusinessObjectRequestBuilder createRequestBuilder(
            ChooseCompany company) {
        return new BusinessObjectRequestBuilder(company);
    }

    /**
     * Hook for the company object type used in a retry login.
     */
    protected ChooseCompany createCompany(){
        return new ChooseCompany();
    }

    protected void onLoginError() {
        // A failed login ends the request with an error.
        deliverError(new VolleyError());
    }

    /**
     * Queues this same instance again, so the original call is repeated after the company login
     * succeeds.
     */
    protected void onLoginSuccess() {
        ImageManager.getInstance().addRequest(this);
    }



    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Produces "METHOD:url", then "\r\nBODY:" and the body when there is one, then "\r\n". A
        // method code with no label is printed as its number, so code 9 gives "9:".
        builder.append(getMethod() == Request.Method.GET ? "GET:"
                : getMethod() == Request.Method.POST ? "POST:"
                : getMethod() == Request.Method.DELETE ? "DELETE:"
                : getMethod() == Request.Method.PATCH ? "PATCH:"
                : getMethod() == Request.Method.PUT ? "PUT:"
                : getMethod() == Request.Method.HEAD ? "HEAD:"
                : getMethod() == Request.Method.OPTIONS ? "OPTIONS:"
                : getMethod() == Request.Method.TRACE ? "TRACE:"
                : Integer.toString(getMethod()) + ":");

        builder.append(getUrl());

        if (!StringUtils.isEmpty(body)) {
            builder.append("\r\nBODY:" + body);
        }

        builder.append("\r\n");

        return builder.toString();
    }
}
