/*
 * Runs a login that starts with an OIDC authorization request, passes through a SAML form
 * exchange, and ends with an authorization response and a company choice. startAuthFlow hands the
 * fragment to OidcAgent. The ready callback set on that agent calls requestAuthCode, which fetches
 * the authorization page, extracts its form, calls the SLD logon, posts the SAML request and
 * response, and passes the 302 Location back to the agent. The agent is built with this object as
 * its DataAccessListener, so success callbacks continue to the company list and selectCompany.
 * authService is written by requestAuthCode and read by openAuthUrl, so the two must run in that
 * order.
 */
package b1.mobile.http.oidc.demo;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import b1.mobile.android.AppContext;
import b1.mobile.android.IDataChangeListener;
import b1.mobile.android.activity.LogonActivity;
import b1.mobile.android.fragment.login.loginChoose.LoginChooseFragment;
import b1.mobile.android.fragment.login.logonFragment.OIDCChooseCompanyFragment;
import app.mobile.http.agent.SldAgent;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginHandler;
import b1.mobile.mbo.login.LoginSession;
import b1.mobile.mbo.login.OIDCLogin;
import b1.mobile.mbo.login.UserCompany;
import b1.mobile.mbo.login.UserCompanyResult;
import app.mobile.util.AuthStateManager;
import app.mobile.util.LogonHelper;
import app.mobile.util.ResourceUtil;
import app.mobile.util.StringUtils;
import app.mobile.util.ToastUtils;

import b1.mobile.mbo.base.BusinessObject;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import b1.mobile.dao.DataAccessListener;

import app.network.ImageManager;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import app.network.AuthRetryRequest;

import b1.mobile.http.oidc.AuthReadyListener;
import b1.mobile.http.oidc.OidcAgent;

import http.request.VersionRequestBuilder;

import app.resources2.StringIds;

import saml.SamlParams;

public class DemoLoginHelper implements DataAccessListener  {

    private OidcAgent helper;

    private Fragment fragment;

    /**
     * Null until the first ready callback; openAuthUrl builds the response against it.
     */
    private AuthorizationRequest authService;

    private DataAccessListener listener;

    /**
     * Set on the agent in the constructor; each onAuthReady starts a new code request.
     */
    private AuthReadyListener loginCallback = new AuthReadyListener() {
        @Override
        public void onAuthReady() {
            requestAuthCode();
        }
    };

    public DemoLoginHelper(Fragment fragment, DataAccessListener listener) {
        this.fragment = fragment;
        this.listener = listener;
        helper = new OidcAgent(this);
        helper.setLoginCallback(loginCallback);
    }

    /**
     * 处理SAML提交后返回的跳转地址
     **/
    private void openAuthUrl(String url) {
        // AppAuth reads the authorization result from the redirect URI. AuthStateManager records
        // it with a null exception before the agent performs the authorization.
        Uri doOIDCAuthUri = Uri.parse(url);
        AuthorizationResponse authRequest = new AuthorizationResponse.Builder(authService)
                .fromUri(doOIDCAuthUri)
                .build();

        AuthStateManager.getInstance().updateAfterAuthorization(authRequest, null);
        helper.performAuthorization(authRequest);
    }

    /**
     * 获取sld服务
     * **/
    private void requestSldPath(SamlParams samlParams) {
        SldAgent agent = new SldAgent();

        // The form's SLD path goes onto the shared Connect instance before logon. The logon reply
        // body is ignored, and only its success leads to postAuthForm.
        Connect.getInstance().sld_Path = samlParams.getSldPath();
        agent.logonBySboUser(new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                postAuthForm(samlParams);
            }
        }, errorListener);
    }

    /**
     * 请求授权地址并解析返回的表单；
     **/
    private void requestAuthCode() {
        LoginHandler loginInfo = AppContext.getLoginInfo();
        // Uses the service configuration from AuthStateManager's current AuthState plus the stored
        // client id, redirect URI and scope, with response type "code".
        authService = new AuthorizationRequest.Builder(AuthStateManager.getInstance().getAuthState().getAuthorizationServiceConfiguration(), loginInfo.getClientId(), "code", Uri.parse(loginInfo.getRedirectUri()))
                .setScope(loginInfo.getScope())
                .build();
        String url = authService.toUri().toString();

        AuthRetryRequest request = new AuthRetryRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The pattern is greedy and [\s\S] matches line breaks, so it spans from
                        // the first "<form" to the last "form>" in the page.
                        String form = StringUtils.extractByPattern("<form[\\s\\S]*form>", response);
                        SamlParams samlParams = new SamlParams(form);
                        // A page with no form ends in the same toast as a network error.
                        if(samlParams.hasForm){
                            requestSldPath(samlParams);
                        } else {
                            errorListener.onErrorResponse(new VolleyError());
                        }
                    }
                }, errorListener);

        ImageManager.getInstance().add(request);
    }

    private void postAuthForm(SamlParams samlParams) {
        SldAgent agent = new SldAgent();

        agent.postSamlRequest(samlParams, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                SamlParams samlParams = new SamlParams(response);
                //登录成功后返回302，从Location头取得跳转地址
                SldAgent agent = new SldAgent();
                agent.postSamlResponse(samlParams, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //不应该回200
                        errorListener.onErrorResponse(new VolleyError());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The expected 302 arrives here as an error carrying the network response.
                        // Each Location header value goes to openAuthUrl, and any other status, or
                        // no response, ends in the toast.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null && networkResponse.statusCode == 302) {
                            networkResponse.allHeaders.forEach(it -> handleRedirect(it));
                        } else {
                            errorListener.onErrorResponse(new VolleyError());
                        }
                    }

                    private void handleRedirect(Header header) {
                        if (header.getName().equalsIgnoreCase("Location")) {
                            openAuthUrl(header.getValue());
                        }
                    }
                });
            }
        }, errorListener);
    }

    /**
     * Failures routed here only show a toast and never reach the caller's listener. It is read
     * only when callbacks fire, after construction, so declaring it below its users is fine.
     */
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            showServerError();
        }
    };

    private void showServerError() {
        ToastUtils.showToast(ResourceUtil.getStringById(StringIds.INTERNAL_SERVER_ERROR));
    }

    public void startAuthFlow() {
        helper.startLogin(fragment);
    }

    /**
     * After the company is applied to the session, a version request confirms the logon. Success
     * finishes it through LogonHelper; failure restarts the auth flow and reports the error to the
     * caller's listener with a new OIDCLogin.
     */
    public void selectCompany(UserCompany userCompany) {
        LoginSession.applyCompany(userCompany);
        VersionRequestBuilder pool = new VersionRequestBuilder(Connect.getInstance());
        pool.setSuccessListener(new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                LogonHelper.handleLogonSuccess();
            }
        });
        pool.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                startAuthFlow();
                listener.onDataAccessFailed(new OIDCLogin(), error);
            }
        });
        ImageManager.getInstance().add(pool.build());
    }

    public void disposeAuth() {
        helper.dispose();
    }

    /**
     * The pre and post hooks do nothing; only success and failure move the flow on.
     */
    @Override
    public void onPreDataAccess() {
    }

    @Override
    public void onPostDataAccess() {
    }

    @Override
    public void onPreDataAccess(BusinessObject bo) {
    }

    @Override
    public void onPostDataAccess(BusinessObject bo) {
    }

    @Override
    public void onDataAccessSuccess(BusinessObject bo) {
        // Loads the user's companies with this object as listener, so the result returns to this
        // method.
        if (bo instanceof OIDCLogin) {
            new UserCompanyResult().get(this);
        } else if (bo instanceof UserCompanyResult) {
            UserCompanyResult result = (UserCompanyResult) bo;
            // Exactly one binding is chosen without asking. Any other count, including zero, opens
            // the chooser, whose pick also goes to selectCompany.
            if (result.getUserBindings().results.size() == 1) {
                selectCompany(result.getUserBindings().results.get(0));
            } else {
                //多个公司时弹出公司选择页面
                LoginChooseFragment<UserCompany> chooseFragment = new OIDCChooseCompanyFragment(new IDataChangeListener() {
                    @Override
                    public void onDataChanged(Object data, Object oldData) {
                        UserCompany userCompany = (UserCompany) data;
                        selectCompany(userCompany);
                    }
                });
                chooseFragment.setData(result.getUserBindings().getResults());
                ((LogonActivity)AppContext.getApplication().currentActivity).showFragmentOrDialog(chooseFragment);
            }
        }
    }

    /**
     * Any failure reported here passes unchanged to the caller's listener.
     */
    @Override
    public void onDataAccessFailed(BusinessObject bo, Throwable th) {
        listener.onDataAccessFailed(bo, th);
    }
}
