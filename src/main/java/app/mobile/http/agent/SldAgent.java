/*
 * Runs the HTTP calls of the login flow against the SLD and SAML endpoints, builds each one as a
 * Volley request, and hands it to ImageManager's queue; results come back only through the
 * listeners or callback passed in. Several calls read or write the Connect singleton and
 * LoginSession. logonWithSldPath and loginWithSamlResponse set Connect.sld_Path before anything
 * else, fetchSboUserCode fills the Connect.sboUserCode that chooseCompany later posts, and
 * loadB1aPath fills Connect.b1a_Path once and reuses it afterwards. Responses are parsed as XML
 * with DocumentBuilder or as JSON, and parse failures become an internal-server-error message
 * instead of being thrown. SAML login is two form posts in a row, and the text of the first
 * response builds the parameters of the second.
 */
package app.mobile.http.agent;

import android.content.Context;
import android.text.TextUtils;

import b1.mobile.android.AppContext;
import b1.mobile.android.Application;
import b1.mobile.http.exception.SLDLogonException;
import b1.mobile.mbo.fake.authenticate.InstanceEntity;
import b1.mobile.mbo.login.ChooseCompany;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.AppLogger;
import app.mobile.util.StringUtils;
import app.mobile.util.UrlEncoder;

import request.SldFormPostRequest;
import request.SldJsonRequest;
import request.SldStringRequest;
import saml.SamlParams;
import app.network.ImageManager;
import app.callback.AsyncCallback;

import app.resources2.StringIds;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Holds no fields, so any instance behaves like any other; loginWithSamlResponse creates a fresh
 * one for its second step.
 */
public class SldAgent {
    /**
     * Extract the Analytics Server URL from the service url.
     *
     * @param xml the xml response from the service url.
     **/
    private final String extractServerUrl(String xml) {
        // The result is an empty string, never null, whenever any step below fails, so callers
        // test for emptiness.
        String serverUrl = new String();

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = null;
        try {
            builder = factory.newDocumentBuilder();
            // The whole response is parsed as UTF-8 bytes; a body that is not XML throws and lands
            // in the catch below.
            Document document = builder.parse(new InputSource(new ByteArrayInputStream(xml.getBytes("utf-8"))));
            // Takes the first element with the literal prefixed name d:AccessURL; if there is
            // none, item(0) is null, and the resulting NullPointerException is caught and gives an
            // empty result.
            String xPathRes = document.getElementsByTagName("d:AccessURL").item(0).getTextContent();
            URL url = new URL(xPathRes);

            if (url.getPort() >= 0) {
                //has port
                serverUrl = String.format("%s://%s:%s", url.getProtocol(), url.getHost(), String.valueOf(url.getPort()));
            } else {
                //no port
                serverUrl = String.format("%s://%s", url.getProtocol(), url.getHost());
            }
        } catch (Exception e) {
            //fail to find normal server url, fall back to an empty value
            serverUrl = new String();
        }

        return serverUrl;
    }

    /**
     * Query the current user company databases in the instance
     * @param databaseInstanceId, the database instance id.
     * @param callback, the callback of the request.
     */
    public void fetchCurrentUserCompanyDatabases(String databaseInstanceId, final AsyncCallback callback){
        // The instance id goes inside the parentheses as given. This call targets the sld0100.svc
        // service, while the other fetches use sld.svc.
        String url = String.format(Connect.getInstance().sld_Path + "/sld/sld0100.svc/DatabaseInstances(%s)/GetCurrentUserCompanyDatabases", databaseInstanceId);

        // An empty string is passed as the body of this GET, and the raw response text goes to the
        // callback unparsed.
        SldStringRequest request = new SldStringRequest(Request.Method.GET, url, "",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        callback.callSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        callback.callFailed(volleyError);
                    }
                });

        // onPreExecute fires before the request is queued, so the callback sees it ahead of either
        // callSuccess or callFailed.
        callback.onPreExecute();

        // Queuing is the last step; the method returns nothing, and results arrive only through
        // the callback.
        ImageManager.getInstance().addToQueue(request);
    }

    /**
     * fetching company databases using SLD call for each service layer instance.
     * @param sldPath, server path.
     * @param databaseInstance, a service layer instance.
     * @param successListener, the callback when success.
     * @param failureListener, the callback when failed.
     */
    public void fetchInstanceCompanyDatabases(String sldPath, final InstanceEntity databaseInstance, Response.Listener successListener, Response.ErrorListener failureListener){
        // The current time in milliseconds is appended as the t parameter, so calls made in
        // different milliseconds produce different URLs.
        Date date = new Date(System.currentTimeMillis());

        // Only databaseInstance.instanceId is read from the entity, and Refresh=false is fixed in
        // the query.
        SldJsonRequest request = new SldJsonRequest(Request.Method.GET, sldPath + "/sld/sld.svc/DatabaseInstances(" + databaseInstance.instanceId +")/GetCurrentUserCompanyDatabases?Refresh=false&t="+ String.valueOf(date.getTime()), "", successListener, failureListener);

        ImageManager.getInstance().addToQueue(request);
    }

    /**
     * fetching all the database instances when trying to login.
     * @param sldPath, server path.
     * @param successListener, the callback when success.
     * @param failureListener, the callback when failed.
     */
    public void fetchDatabaseInstances(String sldPath, Response.Listener successListener, Response.ErrorListener failureListener){
        Date date = new Date(System.currentTimeMillis());

        // Uses the same millisecond t parameter as fetchInstanceCompanyDatabases; both listeners
        // are passed through untouched, so callers interpret the raw response.
        SldJsonRequest request = new SldJsonRequest(Request.Method.GET, sldPath + "/sld/sld.svc/DatabaseInstances?t=" + String.valueOf(date.getTime()), "", successListener, failureListener);

        ImageManager.getInstance().addToQueue(request);
    }

    /**
     * Looks up the SBO user code for the session's database instance, company and user, and stores
     * it in Connect.sboUserCode, where chooseCompany reads it; that is why this call must finish
     * before chooseCompany.
     */
    public void fetchSboUserCode(final Response.Listener successListener, final Response.ErrorListener failureListener) {
        final String sldPath = Connect.getInstance().sld_Path;
        // The instance name and the user code are URL-encoded and wrapped in single quotes as
        // query parameters, giving the form DBInstance='NAME'.
        final String databaseInstanceName = String.format("DBInstance='%s'", UrlEncoder.encode(LoginSession.getDatabaseInstanceName()));
        final String companyId = String.format("CompanyDB='%s'", LoginSession.getCompanyId());
        final String userCode = String.format("SystemUser='%s'", UrlEncoder.encode(LoginSession.getUserCode()));

        SldStringRequest request = new SldStringRequest(Request.Method.GET, sldPath + "/sld/sld0100.svc/GetSBOUserOnCompanyBySystemUser?" + databaseInstanceName + "&" + companyId + "&" + userCode, "",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The value sits under the top-level d object. getJSONObject throws if
                            // d is missing, while optString yields an empty string if the inner
                            // key is absent.
                            JSONObject dJson = jsonObject.getJSONObject("d");
                            Connect.getInstance().sboUserCode = dJson.optString("GetSBOUserOnCompanyBySystemUser");
                        } catch (JSONException e) {
                            failureListener.onErrorResponse(new VolleyError(AppContext.getInstance().getApplication().getString(StringIds.INTERNAL_SERVER_ERROR)));
                        }

                        // successListener receives the raw response text, not the extracted code;
                        // the code is only available through Connect.
                        successListener.onResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        failureListener.onErrorResponse(volleyError);
                    }
                });

        ImageManager.getInstance().addToQueue(request);
    }

    /**
     * Query the b1a url from the server layer instance.
     * @param sldPath, the sld path.
     * @param databaseInstanceName, the database instance name.
     * @param successListener, the callback when success.
     * @param failureListener, the callback when failed.
     */
    public void loadB1aPath(String sldPath, String databaseInstanceName, final Response.Listener successListener, final Response.ErrorListener failureListener){
        // A non-empty b1a_Path from an earlier call skips the request. The success listener then
        // gets an empty string, the same value it gets after a fresh lookup.
        if(!TextUtils.isEmpty(Connect.getInstance().b1a_Path)){
            successListener.onResponse("");
        } else {
            // The $filter selects service units whose common database instance has the given name,
            // and $expand pulls in their analytics service, whose AccessURL extractServerUrl
            // reads.
            SldJsonRequest request = new SldJsonRequest(Request.Method.GET, sldPath + "/sld/sld.svc/ServiceUnits?$expand=AnalyticsService&$filter=CommonDatabase/DatabaseInstance/Name%20eq%20'"+databaseInstanceName+"'", "", new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    try {
                        // The response is cast to String; any other type throws
                        // ClassCastException, which the catch below reports as an internal server
                        // error.
                        String serverUrl = extractServerUrl((String)response);
                        // An empty result means extractServerUrl could not find or parse an
                        // AccessURL.
                        if(serverUrl == null || serverUrl.equals("")) {
                            failureListener.onErrorResponse(new VolleyError(AppContext.getInstance().getApplication().getString(StringIds.INTERNAL_SERVER_ERROR)));
                        } else {
                            // The normalized value is cached in the Connect singleton, and that
                            // cache is what lets later calls skip the request.
                            serverUrl = Connect.normalizeB1aPath(serverUrl);
                            Connect.getInstance().b1a_Path = serverUrl;
                            successListener.onResponse("");
                        }
                    }
                    catch (Exception e) {
                        failureListener.onErrorResponse(new VolleyError(AppContext.getInstance().getApplication().getString(StringIds.INTERNAL_SERVER_ERROR)));
                    }

                }
            }, failureListener);

            ImageManager.getInstance().addToQueue(request);
        }
    }

    /**
     * Runs the two-step SAML login: it posts the SAML request, builds a new SamlParams from the
     * returned text, then posts the SAML response. sld_Path is set first so that later SLD calls
     * use the path carried in samlParams.
     */
    public void loginWithSamlResponse(final SamlParams samlParams, final Response.Listener successListener, final Response.ErrorListener failureListener) {
        Connect.getInstance().sld_Path = samlParams.getSldPath();
        postSamlRequest(samlParams,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        try {
                            // The first response body goes to the SamlParams constructor; if that
                            // throws, the failure listener gets the generic internal-server-error
                            // message.
                            SamlParams samlParams = new SamlParams((String) response);
                            SldAgent agent = new SldAgent();
                            agent.postSamlResponse(samlParams,
                                    new Response.Listener() {
                                        @Override
                                        public void onResponse(Object response) {
                                            // Callers receive null, not the response body.
                                            successListener.onResponse(null);
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError volleyError) {
                                            // Only an HTTP 401 on the second post counts as a
                                            // failure. Any other error, including one with no
                                            // network response, is passed on as success with a
                                            // null response.
                                            if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
                                                failureListener.onErrorResponse(volleyError);
                                            } else {
                                                successListener.onResponse(null);
                                            }
                                        }
                                    }
                            );
                        } catch (Exception e) {
                            failureListener.onErrorResponse(new VolleyError(AppContext.getInstance().getApplication().getString(StringIds.INTERNAL_SERVER_ERROR)));
                        }

                    }
                },
                failureListener
        );
    }

    /**
     * Stores the SLD path from samlParams, then delegates to logon, which picks system-user or
     * SBO-user logon; on success the listener receives null instead of the server response.
     */
    public void logonWithSldPath(final SamlParams samlParams, final Response.Listener successListener, final Response.ErrorListener failureListener) {
        Connect.getInstance().sld_Path = samlParams.getSldPath();
        logon(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        successListener.onResponse(null);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        failureListener.onErrorResponse(volleyError);
                    }
                }
        );
    }

    /**
     * Logon by SBO user, DBInstance, CompanyName, UserName and Password are required
     * @param successListener, the callback when success.
     * @param failureListener, the callback when failed.
     */
    public void logonBySboUser(final Response.Listener successListener, final Response.ErrorListener failureListener) {
        JSONObject json = new JSONObject();
        try {
            //using user input
            json.putOpt("DBInstance", LoginSession.getDatabaseInstanceName());
            json.putOpt("CompanyDB", LoginSession.getCompanyId());
            json.putOpt("Account", LoginSession.getUserCode());
            // The password field is filled from LoginSession.getCompanyCode.
            json.putOpt("Password", LoginSession.getCompanyCode());
        }
        catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with whatever keys were
            // added.
            AppLogger.error(e, e.getMessage());
        }

        // The credentials go out as a JSON body, but the success response is parsed as XML.
        SldJsonRequest request = new SldJsonRequest(Request.Method.POST, Connect.getInstance().sld_Path + "/sld/sld.svc/LogonBySBOUser", json.toString(), new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                Context context = AppContext.getInstance().getApplication();
                try {
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document document = builder.parse(new InputSource(new ByteArrayInputStream(((String) response).getBytes("utf-8"))));
                    final String LOGON_RESPONSE_TAG = "LogonBySBOUser";
                    // The text of the first LogonBySBOUser element is the result code. A missing
                    // element makes item(0) null, and the catch reports it as an internal server
                    // error.
                    String str0 = document.getElementsByTagName(LOGON_RESPONSE_TAG).item(0).getTextContent();
                    // 0 is the only code treated as success.
                    if (str0.equals("0")) {
                        successListener.onResponse(null);
                    }
                    // int: 100000027 - wrong password
                    else {
                        if (str0.equals("100000027")) {
                            // The same code yields a different wrong-password message depending on
                            // isOPLogin.
                            if (LoginInformation.getInstance().isOPLogin()) {
                                failureListener.onErrorResponse(new SLDLogonException(context.getString(StringIds.WRONG_PASSWORD)));
                            } else {
                                failureListener.onErrorResponse(new SLDLogonException(context.getString(StringIds.OD_WRONG_PASSWORD)));
                            }
                        } else {
                            //any other response is reported as a server error
                            failureListener.onErrorResponse(new SLDLogonException(context.getString(StringIds.INTERNAL_SERVER_ERROR)));
                        }
                    }
                } catch (Exception e) {
                    failureListener.onErrorResponse(new SLDLogonException(context.getString(StringIds.INTERNAL_SERVER_ERROR)));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport and HTTP errors keep the Volley message and are wrapped in
                // SLDLogonException, so callers always see one exception type from this method.
                String errorMsg = volleyError.getMessage();
                failureListener.onErrorResponse(new SLDLogonException(errorMsg));
            }
        });

        ImageManager.getInstance().addToQueue(request);
    }

    /**
     * Logon by system user, UserName and Password are required
     * @param successListener, the callback when success.
     * @param failureListener, the callback when failed.
     */
    public void logonBySystemUser(final Response.Listener successListener, final Response.ErrorListener failureListener) {
        // Only Account and Password are sent, unlike logonBySboUser, which also names the instance
        // and company.
        JSONObject json = new JSONObject();
        try {
            //using user input
            json.putOpt("Account", LoginSession.getUserCode());
            json.putOpt("Password", LoginSession.getCompanyCode());
        }
        catch (JSONException e) {
            AppLogger.error(e, e.getMessage());
        }

        // Captured once here so both listeners can use it for string lookups.
        final Application application = AppContext.getInstance().getApplication();
        SldJsonRequest request = new SldJsonRequest(Request.Method.POST, Connect.getInstance().sld_Path + "/sld/sld0100.svc/LogonBySystemUser", json.toString(), new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

                // errorMsg stays null on success, so the failure call at the end fires only when a
                // branch below has set it.
                String errorMsg = null;
                try {
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document document = builder.parse(new InputSource(new ByteArrayInputStream(((String) response).getBytes("utf-8"))));
                    final String LOGON_RESPONSE_TAG = "LogonBySystemUser";
                    String str0 = document.getElementsByTagName(LOGON_RESPONSE_TAG).item(0).getTextContent();
                    // Success requires the element text to be exactly true; any other value, such
                    // as false, is reported as an internal server error.
                    if (str0.equals("true")) {
                        successListener.onResponse(null);
                    }
                    else {
                        errorMsg = application.getString(StringIds.INTERNAL_SERVER_ERROR);
                    }
                } catch (Exception e) {
                    errorMsg = application.getString(StringIds.INTERNAL_SERVER_ERROR);
                }

                if (!StringUtils.isEmpty(errorMsg)) {
                    failureListener.onErrorResponse(new SLDLogonException(errorMsg));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // This Volley message is the fallback the caller gets when the error carries no
                // response body.
                String errorMsg = volleyError.getMessage();
                String errData = "";
                if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
                    // The body bytes are decoded with the platform default charset, then
                    // re-encoded as UTF-8 for the parser.
                    errData = new String(volleyError.networkResponse.data);
                }
                if (!StringUtils.isEmpty(errData)) {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

                    try {
                        DocumentBuilder builder = factory.newDocumentBuilder();
                        Document document = builder.parse(new InputSource(new ByteArrayInputStream(errData.getBytes("utf-8"))));
                        final String LOGON_RESPONSE_TAG = "code";
                        // The first code element of the error body decides the message; if there
                        // is none, the catch replaces errorMsg with an internal server error.
                        String errCode = document.getElementsByTagName(LOGON_RESPONSE_TAG).item(0).getTextContent();
                        // Two switches do the mapping: the first turns the server's code string
                        // into a local constant, the second turns that constant into a message.
                        // For example, code 4053 gives SLD_ERROR_4053 and ends in the
                        // wrong-password branch, code 202 gives the wrong-authorization message,
                        // and an unlisted code stays -1 and falls to default.
                        int sldError = -1;
                        final int SLD_ERROR_4053 = 0;
                        final int SLD_ERROR_4055 = 1;
                        final int SLD_ERROR_NO_AUTHENTICATION = 2;
                        final int SLD_ERROR_UNAVAILABLE220_COUNTRY = 3;
                        switch (errCode){
                            case "4055":
                                sldError = SLD_ERROR_4055;
                                break;
                            case "4053":
                                sldError = SLD_ERROR_4053;
                                break;
                            case "202":
                                sldError = SLD_ERROR_NO_AUTHENTICATION;
                                break;
                            case "4502":
                                sldError = SLD_ERROR_UNAVAILABLE220_COUNTRY;
                                break;
                            default:
                                sldError = -1;
                                break;
                        }

                        switch (sldError) {
                            // 4055 and 4053 share the wrong-password message, chosen by isOPLogin
                            // just as in logonBySboUser.
                            case SLD_ERROR_4055:
                            case SLD_ERROR_4053:
                                if (LoginInformation.getInstance().isOPLogin()) {
                                    errorMsg = application.getString(StringIds.WRONG_PASSWORD);
                                } else {
                                    errorMsg = application.getString(StringIds.OD_WRONG_PASSWORD);
                                }
                                break;
                            case SLD_ERROR_NO_AUTHENTICATION:
                                errorMsg = application.getString(StringIds.WRONG_AUTHORIZATION);
                                break;
                            case SLD_ERROR_UNAVAILABLE220_COUNTRY:
                                // For code 4502 the raw body is also searched for one of two
                                // markers, checked in this order. Each marker selects a fixed
                                // message that starts with that marker, and a body with neither
                                // gets the generic server error.
                                if (errData.contains("GBB451")) {
                                    errorMsg = "GBB451:Your login has been denied due to attempted access from a country or region in which ExampleCorp does not provide products and services. Any attempt to circumvent this restriction may result in your account being permanently disabled. Per ExampleCorp policy and applicable law, using or accessing ExampleCorp products and services in or from these countries is strictly prohibited. For more information on ExampleCorp end use restrictions, please visit: https://www.vendor.example/about/agreements/export-statements.html";
                                }
                                else if (errData.contains("GBC451")) {
                                    errorMsg = "GBC451:Your login has been denied due to attempted access from a country or region in which ExampleCorp does not provide products and services. Any attempt to circumvent this restriction may result in your account being permanently disabled. Per ExampleCorp policy and applicable law, using or accessing ExampleCorp products and services in or from these countries is strictly prohibited. For more information on ExampleCorp end use restrictions, please visit: https://www.vendor.example/about/agreements/export-statements.html";
                                }
                                else {
                                    errorMsg = application.getString(StringIds.INTERNAL_SERVER_ERROR);
                                }
                                break;
                            default:
                                errorMsg = application.getString(StringIds.INTERNAL_SERVER_ERROR);
                                break;
                        }
                    } catch (Exception e) {
                        errorMsg = application.getString(StringIds.INTERNAL_SERVER_ERROR);
                    }
                }

                // This line is always reached, so every error path calls failureListener exactly
                // once; errorMsg can be null if Volley gave no message and there was no body.
                failureListener.onErrorResponse(new SLDLogonException(errorMsg));
            }
        });

        ImageManager.getInstance().addToQueue(request);
    }


    /**
     * Logon to SLD, by system user when logged in or SSO is enabled, else by SBO user
     * @param successListener, the callback when success.
     * @param failureListener, the callback when failed.
     */
    public void logon(final Response.Listener successListener, final Response.ErrorListener failureListener) {
        // Once logged in or under SSO, only the user code and password are needed, so the
        // system-user endpoint is used; otherwise the SBO-user call also sends the instance and
        // the company.
        if (LoginSession.isLoggedIn() || LoginSession.isSsoEnabled()) {
            //use system user to login sld.
            logonBySystemUser(successListener, failureListener);
        } else {
            logonBySboUser(successListener, failureListener);
        }

    }

    /**
     * Posts the chosen company DB, DB server and SBO user code to choose the company to login.
     * @param successListener, the callback when success.
     * @param failureListener, the callback when failed.
     */
    public void chooseCompany(Response.Listener successListener, final Response.ErrorListener failureListener){
        String currentServer = LoginSession.getActiveServerUrl();
        String currentUrl = LoginSession.getActiveUrl();
        // The active server and the active URL are joined with a colon before the fixed path, so
        // server S and URL U give S:U/mobileservice/saml2/sp/choose_company.
        String url = String.format("%s:%s%s%s", currentServer, currentUrl, "/mobileservice/", "saml2/sp/choose_company");

        ChooseCompany reqEntry = new ChooseCompany();
        reqEntry.dbServer = LoginSession.getDatabaseInstanceName();
        reqEntry.companyDB = LoginSession.getCompanyId();
        // sboUserCode comes from an earlier fetchSboUserCode; if that has not run, whatever
        // Connect currently holds is posted.
        reqEntry.sboUserCode = Connect.getInstance().sboUserCode;
        // Values go into the form body as they are, in the order company database, server, user
        // code.
        String postData = "company_database_name=" + reqEntry.companyDB + "&dbserver_name=" + reqEntry.dbServer + "&sbo_user_code=" + reqEntry.sboUserCode;

        SldFormPostRequest request = new SldFormPostRequest(Request.Method.POST, url, postData,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The listener is wrapped only to forward the response unchanged.
                        successListener.onResponse(response);
                    }
                }, failureListener);

        ImageManager.getInstance().addToQueue(request);
    }

    /**
     * Posts the SAML response and relay state to the SAML url.
     * Used as the second request of the SAML login.
     * @param samlParams, parameters about the SAML login.
     * @param successListener, the callback when success.
     * @param failureListener, the callback when failed.
     */
    public void postSamlResponse(SamlParams samlParams, Response.Listener successListener, Response.ErrorListener failureListener) {
        // Both fields are URL-encoded because the body is sent as form data; samlParams.url is the
        // target of both SAML posts.
        String postBody =  "SAMLResponse=" + UrlEncoder.encode(samlParams.samlResponse);
        postBody +=        "&RelayState=" + UrlEncoder.encode(samlParams.relayState);
        SldFormPostRequest request = new SldFormPostRequest(Request.Method.POST, samlParams.url, postBody, successListener, failureListener);
        ImageManager.getInstance().addToQueue(request);
    }


    /**
     * Posts the relay state and SAML request to the SAML url.
     * Used as the first request of the SAML login.
     * @param samlParams, parameters about the SAML login.
     * @param successListener, the callback when success.
     * @param failureListener, the callback when failed.
     */
    public void postSamlRequest(SamlParams samlParams, Response.Listener successListener, Response.ErrorListener failureListener) {
        // The first post carries RelayState, SAMLRequest and a fixed SAMLRedirect value, in that
        // order.
        String postBody = "RelayState=" + UrlEncoder.encode(samlParams.relayState);
        postBody           += "&SAMLRequest=" + UrlEncoder.encode(samlParams.samlRequest);
        postBody           += "&SAMLRedirect=" + UrlEncoder.encode("undefine");
        SldFormPostRequest request = new SldFormPostRequest(Request.Method.POST, samlParams.url, postBody, successListener, failureListener);
        ImageManager.getInstance().addToQueue(request);
    }

    /**
     * Detects a page holding the hidden SAMLRequest input by exact substring match, so a different
     * attribute order, quoting or spacing does not match; a null argument throws
     * NullPointerException.
     */
    public static Boolean isSamlRequestForm(String html){
        return html.contains("<input type=\"hidden\" name=\"SAMLRequest\" ");
    }
}
