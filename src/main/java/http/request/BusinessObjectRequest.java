/*
 * Sends one business object over Volley and fills the object from the response. It saves the raw
 * response bytes in parseNetworkResponse and deserializes them in deliverResponse, trying the raw
 * form first and then the string. When the response is a SAML login form, it signs in through
 * SldAgent and queues itself again. Server errors with a body are turned into
 * ServerProcessException, and the body is always sent as JSON.
 */
package http.request;

import app.mobile.http.agent.ServerSession;
import app.mobile.http.agent.SldAgent;
import b1.mobile.http.exception.ServerProcessException;
import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.common.ServerErrorResponse;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.StringUtils;
import app.network.AuthRetryRequest;
import app.network.ImageManager;
import saml.SamlParams;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;

/**
 * help a business request processing request and response.
 */
public class BusinessObjectRequest extends AuthRetryRequest {
    protected final BaseBusinessObject businessObject ;
    private final String requestBody ;
    private boolean autoParse = true ;
    private ServerErrorResponse errorResponse;
    /**
     * Filled by parseNetworkResponse, which Volley runs before deliverResponse, so deserialize
     * sees the bytes of the same response.
     */
    private byte[] responseData;

    /**
     * construct a businessobjectRequest with info with a businessobject to hold data.
     */
    public BusinessObjectRequest(int method, String url, String requestBody, 
    		Response.Listener<String> listener, Response.ErrorListener errorListener, BaseBusinessObject businessObject) {
        super(method, url, listener, errorListener);
        this.requestBody = requestBody  ;
        this.businessObject = businessObject ;
        errorResponse = new ServerErrorResponse() ;

        // No caching, a 60-second timeout, no automatic retries and no backoff; re-sending after
        // login goes through next instead.
        this.setShouldCache(false);
        this.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0));
        //request to be sent again after a successful login
        next = this ;
    }

    public BusinessObjectRequest(int method, String url, String requestBody,
                                 Response.Listener<String> listener, Response.ErrorListener errorListener, BaseBusinessObject businessObject, Boolean p_RetryEnabled) {
        super(method, url, listener, errorListener);
        this.requestBody = requestBody  ;
        this.businessObject = businessObject ;
        errorResponse = new ServerErrorResponse() ;

        this.setShouldCache(false);
        this.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0));
        // Unlike the other constructor, this one lets the caller set whether the auth-retry path
        // may re-send this request.
        this.retryEnabled = p_RetryEnabled ;

        //request to be sent again after a successful login
        next = this ;
    }


    @Override
    protected void deliverResponse(String response) {
        if(autoParse){
            //saml
            if(SldAgent.isSamlRequestForm(response))
            {
                // The SAML form body is handled here and never reaches the success listener; the
                // request is queued again once login completes.
                final SldAgent sldAgent = new SldAgent();
                final SamlParams samlParams = new SamlParams(response);
                Response.Listener<String> samlResponseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String samlResponse) {
                        sldAgent.loginWithSamlResponse(samlParams, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String SAMLResponse) {
                                // A Connect request is queued again at once. Any other request
                                // first waits for the service check, so it does not resend before
                                // the session is usable.
                                if(BusinessObjectRequest.this.businessObject.getClass() == Connect.class)
                                {
                                    ImageManager.getInstance().addRequest(next); ;
                                    return;
                                }

                                ServerSession ServerSession = new ServerSession();

                                ServerSession.checkServiceAvailable(new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String VersionResponse) {
                                        ImageManager.getInstance().addRequest(next); ;
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        deliverError(error);
                                    }
                                });
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                deliverError(error);
                            }
                        });
                    }
                };

                // In demo mode the SLD path from the form is stored and an SLD logon runs before
                // the SAML login. Otherwise the SAML login starts at once with an empty response.
                if (LoginSession.isDemoMode()) {
                    Connect.getInstance().sld_Path=samlParams.getSldPath();
                    new SldAgent().logon(samlResponseListener, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            deliverError(error);
                        }
                    }) ;
                } else {
                    samlResponseListener.onResponse("");
                }
                return ;
            }
            //normal
            try {
                // The object is filled before listeners run, so they can read parsed data. Any
                // parse failure goes to the error listener instead of the success listener.
                this.deserialize(response);
                super.deliverResponse(response);
            } catch (Exception e) {
                deliverError(new VolleyError(e)) ;
            }
        } else {
            // With autoParse off, the raw string goes straight to the listener and the business
            // object is left untouched.
            super.deliverResponse(response);
        }
    }

    public void deserialize (String response) throws JSONException {
        if (businessObject != null &&
                responseData != null && responseData.length > 0) {
            // String parsing is the fallback only when the object reports that it could not use
            // the raw bytes. Nothing is parsed when no bytes were received.
            if (!this.businessObject.deserializeFromRawResponose(responseData)) {
                this.businessObject.deserializeFromString(response) ;
            }
        }
    }

    public void setAutoParse (boolean autoParse) {
        this.autoParse = autoParse ;
    }

    @Override
    public byte[] getBody() {
        // A null body and an unsupported encoding both produce an empty body rather than an
        // exception.
        if (requestBody == null) return new byte[0] ;

        try {
            return requestBody.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException uee) {
            return new byte[0] ;
        }
    }

    @Override
    public String getBodyContentType() {
        // The charset follows getParamsEncoding, which is the same encoding getBody uses for the
        // bytes.
        return "application/json; charset=" + getParamsEncoding();
    }

    @Override
    public Map getHeaders (){
        // Only the headers added through addOtherHeader, such as Prefer.
        return headers ;
    }

    @Override
    protected VolleyError parseNetworkError (VolleyError volleyError) {
        //parse exception from server
        try {
            // Only a ServerError with a non-empty body is converted, and its error field goes into
            // a ServerProcessException. Other error types, empty bodies and unparsable JSON return
            // the original error.
            if (volleyError instanceof ServerError) {
                Response<String> response = super.parseNetworkResponse(volleyError.networkResponse);
                if (!StringUtils.isEmpty(response.result)) {
                    // errorResponse is created once per request and overwritten on each parse.
                    errorResponse.deserializeFromString(response.result);
                    return new ServerProcessException(errorResponse.error, volleyError.networkResponse);
                }
            }
        } catch (JSONException e) {
            //do nothing, when errorResponse parsing fails, just leave the original error
        }

        return volleyError ;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        //save the response raw data to deserialize special data
        responseData = response.data ;
        return super.parseNetworkResponse(response);
    }

    @Override
    public String toString() {
        StringBuilder output = new StringBuilder() ;

        // A method code not matched below, such as -1, is printed as the number itself, giving
        // "-1:".
        output.append(getMethod()== Request.Method.GET ? "GET:" :
                getMethod()== Request.Method.POST?"POST:" :
                        getMethod() == Method.DELETE ? "DELETE:" :
                                getMethod() == Method.PATCH ? "PATCH:" :
                                getMethod()== Request.Method.PUT?"PUT:" :
                                getMethod() == Method.HEAD ? "HEAD:" :
                                getMethod() == Method.OPTIONS ? "OPTIONS:" :
                                getMethod() == Method.TRACE ? "TRACE:" :
                                Integer.toString(getMethod())+":");

        output.append(getUrl()) ;

        // The body goes on its own line, and only when non-empty, so a GET prints as method, URL
        // and a trailing line break.
        if (!StringUtils.isEmpty(requestBody))
            output.append("\r\n").append("BODY:").append(requestBody) ;

        output.append("\r\n") ;
        return output.toString() ;
    }
}
