/*
 * Builds a BusinessObjectRequest from the fields set on ApiRequestBuilder and changes only how its
 * response is delivered. A normal response goes to the success listener. A SAML form instead
 * starts a two-step sign-on through SldAgent, and next is added to the ImageManager queue only
 * after both steps succeed. The request is tagged with payload when one is set and is passed
 * through prepareRequest before it is returned.
 */
package http.request;

import app.mobile.http.agent.SldAgent;
import app.network.ImageManager;
import b1.mobile.mbo.login.Connect;
import saml.SamlParams;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Request for the Connect entity, whose response carries the mobile service version.
 */
public class VersionRequestBuilder extends ApiRequestBuilder {

    public VersionRequestBuilder(Connect connect) {
        super(connect);
    }

    @Override
    public Request createRequest() {
        BusinessObjectRequest request = new BusinessObjectRequest(priority, buildUrl(), body,
                successListener, errorListener, businessObject, api.getNeedRelogon()) {
            @Override
            protected void deliverResponse(String response) {
                // Without a session Connect answers the SAML form: logon to the SLD named by the
                // form, post the SAML exchange, then send this request again.
                if (SldAgent.isSamlRequestForm(response)) {
                    final SamlParams samlParams = new SamlParams(response);
                    final SldAgent sldAgent = new SldAgent();
                    // One listener serves both steps, so a failure in either step reaches this
                    // request's error listener.
                    final Response.ErrorListener failureListener = new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            deliverError(error);
                        }
                    };
                    sldAgent.logonWithSldPath(samlParams, new Response.Listener() {
                        @Override
                        public void onResponse(Object sldResponse) {
                            // The second step runs only after the first has answered, and it uses
                            // the same parsed form.
                            sldAgent.loginWithSamlResponse(samlParams, new Response.Listener() {
                                @Override
                                public void onResponse(Object samlResponse) {
                                    ImageManager.getInstance().addRequest(next);
                                }
                            }, failureListener);
                        }
                    }, failureListener);
                    // Returning here keeps the SAML page from reaching the success listener.
                    return;
                }
                super.deliverResponse(response);
            }
        };
        if (payload != null)
            request.setTag(payload);

        prepareRequest(request);

        return request;
    }
}
