/*
 * Shows a server-provided web page in a WebView and keeps its cookies and headers in step with the
 * app's own session. onActivityCreated starts a session check against the SLD path. Its success
 * clears all WebView cookies; once that finishes, setCookiesAndLoad copies the app's stored
 * cookies into the WebView and loads url with the OIDC headers. Subclasses must assign url before
 * that chain runs. PageWebViewClient watches navigation: it runs OIDC authorization, SLD logon and
 * company login when their pages appear, and each of these ends by calling setCookiesAndLoad or
 * clearCookiesAndReload again.
 */
package b1.mobile.android.fragment.b1a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import b1.mobile.android.ApiConstants;
import b1.mobile.android.AppContext;
import b1.mobile.android.VersionController;
import b1.mobile.android.activity.B1aWebViewActivity;
import app.mobile.http.agent.SldAgent;
import b1.mobile.mbo.login.Connect;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.AuthStateManager;
import app.mobile.util.ResourceUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import b1.mobile.dao.DataAccessListener;

import java.util.HashMap;
import java.util.Map;

import b1.mobile.mbo.base.BusinessObject;

import b1.mobile.http.oidc.OidcAgent;

import app.sap.request.CompanyLoginRequest;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

/**
 * Load any web content provided by B1a server
 */
public class B1aWebViewFragment extends Fragment {

    /**
     * Both are set in onCreateView; the methods that use webView assume the view has already been
     * created.
     */
    protected WebView webView;
    protected View rootView;

    /**
     * Subclasses replace this in their constructor, before onCreateView inflates it.
     */
    protected int layoutId = LayoutRes.b1a_webview_fragment;

    /**
     * Empty until a subclass sets it. setCookiesAndLoad loads it, and onPageFinished compares
     * against it to detect the first load of this page.
     */
    protected String url = "";

    /**
     * When false, checkLoginSession does nothing, so onActivityCreated starts no load.
     */
    protected boolean sessionCheckEnabled = true;

    /**
     * Built once when the class is loaded, from the localized invalid-certificate text; it is
     * shown in place of any page whose TLS check fails.
     */
    private final static String errorPageHtml = "<html><body><font size=\"15px\">"
            + ResourceUtil.getStringById(StringIds.INVALID_CERTIFICATION) + "</font></body></html>";

    /**
     * Returns an empty map unless OIDC is on. Then it holds a bearer Authorization value, e.g.
     * "Bearer abc" for token abc, plus the current company id. The raw Map is passed straight to
     * WebView.loadUrl.
     */
    protected Map getAuthHeaders() {
        Map headerMap = new HashMap();
        if (VersionController.isOidcEnabled()) {
            String token = AuthStateManager.getInstance().getAuthState().getAccessToken();
            headerMap.put(ApiConstants.AUTHORIZATION_HEADER, String.format("%s %s", "Bearer", token));
            headerMap.put(ApiConstants.COMPANY_ID_HEADER, LoginSession.getCompanyId());
        }
        return headerMap;
    }

    /**
     * Asks the SLD agent for the b1a path of the current database instance, and only a successful
     * reply triggers the first cookie reset and load. Errors are ignored, so in that case nothing
     * is loaded.
     */
    protected void checkLoginSession() {
        if (sessionCheckEnabled) {
            String sldUrl = Connect.getInstance().sld_Path;
            new SldAgent().loadB1aPath(sldUrl, LoginSession.getDatabaseInstanceName(), new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    clearCookiesAndReload();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so webView exists by the time the reply callback reloads it.
        checkLoginSession();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);

        webView = (WebView) rootView.findViewById(ViewIds.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);

        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // The session key just set is appended to the default agent string, e.g. "<default agent>;
        // b1mobile", so every request from this WebView carries it.
        String oldUA = webSettings.getUserAgentString();
        AppContext.setSessionKey("b1mobile");
        webSettings.setUserAgentString(oldUA + "; " + AppContext.getSessionKey());
        webSettings.setDefaultTextEncodingName("utf-8");
        // createWebViewClient is a hook, so subclasses can supply their own PageWebViewClient
        // subtype.
        webView.setWebViewClient(createWebViewClient());
        setHasOptionsMenu(true);

        // clear cookie for reloading
        CookieManager.getInstance().setCookie(url, "");

        return rootView;
    }

    protected B1aWebViewFragment.PageWebViewClient createWebViewClient() {
        return new B1aWebViewFragment.PageWebViewClient();
    }

    /**
     * With OIDC the "/sap" cookie goes to the b1a root and the "/IMCC" cookie to its IMCC path;
     * otherwise the "/sld/" cookie goes to the SSO endpoint; a cookie not there yet is left out.
     * The loaded url gets the OIDC headers from getAuthHeaders.
     */
    protected void setCookiesAndLoad() {
        // Passing true also deletes disk-cached files, so the load fetches fresh content rather
        // than pages cached under an earlier session.
        webView.clearCache(true);
        CookieManager cookieManager = CookieManager.getInstance();
        boolean oidcEnabled = VersionController.isOidcEnabled();
        String cookie;
        String cookieUrl;

        if (oidcEnabled) {
            cookie = AppContext.getApplication().getCookie("/sap");
            if (cookie != null) cookieManager.setCookie(Connect.getInstance().b1a_Path, cookie);

            cookie = AppContext.getApplication().getCookie("/IMCC");
            cookieUrl = Connect.getInstance().b1a_Path + "/IMCC";
        } else {
            cookie = AppContext.getApplication().getCookie("/sld/");
            cookieUrl = Connect.getInstance().sld_Path + "/sld/saml2/idp/sso";
        }
        if (cookie != null) cookieManager.setCookie(cookieUrl, cookie);

        // The headers go only with this top-level request; without OIDC the map is empty and no
        // extra headers are sent.
        webView.loadUrl(url, getAuthHeaders());
    }

    // reload once all cookies have been removed
    protected void clearCookiesAndReload() {
        // removeAllCookies is asynchronous. Loading from its callback keeps the removal from
        // wiping the cookies that setCookiesAndLoad is about to set. This path is used after the
        // session check, after OIDC authorization, for /hana/xs urls and by the KPI refresh.
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean aBoolean) {
                setCookiesAndLoad();
            }
        });
    }

    /**
     * Web view client for handling url
     */
    public class PageWebViewClient extends WebViewClient {

        /**
         * Cookie of this fragment's url, captured on its first finished load and replayed to
         * CompanyLoginRequest when a company chooser page finishes. It is null until then.
         */
        private String savedCookie;
        /**
         * Cleared after the first capture, so later reloads of the same url keep the original
         * cookie.
         */
        private boolean firstPageLoad = true;

        protected PageWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Any finished url containing choose_company triggers a company login with the saved
            // cookie. On success the page is rebuilt by setCookiesAndLoad; on failure nothing
            // happens and the chooser stays on screen.
            if (url.contains("choose_company")) {
                CompanyLoginRequest.sendLoginRequest(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        setCookiesAndLoad();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, savedCookie);

            } else {
                // Case-insensitive match against the outer fragment's url, not the parameter that
                // shadows it.
                if (firstPageLoad && url.equalsIgnoreCase(B1aWebViewFragment.this.url)) {
                    savedCookie = CookieManager.getInstance().getCookie(url);
                    firstPageLoad = false;
                }
            }

        }

        @Override
        public void onPageStarted(WebView v, String url, Bitmap favicon) {

            // Each started url is checked in this order: OIDC authorization, SLD control center,
            // HANA XS, then default handling.
            if (OidcAgent.isAuthorizationUrl(url)) {
                // show a placeholder while authorizing, then reload
                webView.loadDataWithBaseURL(null, "loading...", "text/html", "utf-8", null);
                // Only onDataAccessSuccess acts; a failure leaves the placeholder text on screen.
                OidcAgent agent = new OidcAgent(new DataAccessListener() {
                    @Override
                    public void onPostDataAccess() {
                    }

                    @Override
                    public void onPreDataAccess() {
                    }

                    @Override
                    public void onPostDataAccess(BusinessObject bo) {
                    }

                    @Override
                    public void onPreDataAccess(BusinessObject bo) {
                    }

                    @Override
                    public void onDataAccessFailed(BusinessObject bo, Throwable error) {
                    }

                    @Override
                    public void onDataAccessSuccess(BusinessObject bo) {
                        // afterAuthorization receives clearCookiesAndReload as its callback, so
                        // the page is rebuilt from a reset cookie store, and getAuthHeaders reads
                        // the token again for that load.
                        OidcAgent.afterAuthorization(B1aWebViewFragment.this::clearCookiesAndReload);
                    }
                });
                agent.start();

            } else {
                // When the control center page starts, an SLD logon runs and, on success, the
                // stored cookies are pushed and url is loaded again.
                if (url.contains("/ControlCenter/sbo.html")) {
                    new SldAgent().logon(new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            setCookiesAndLoad();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                } else if (url.contains("/hana/xs")) {
                    // Resets all cookies and loads url again in place of the XS page.
                    clearCookiesAndReload();
                } else {
                    super.onPageStarted(v, url, favicon);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the connection; the static error page then fills the WebView,
            // with an empty base url.
            handler.cancel();
            webView.loadDataWithBaseURL("", errorPageHtml, "text/html", "UTF-8", "");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("url", url);
            // A dashboard link opens its url query parameter in a new B1aWebViewActivity; e.g.
            // "...call??cmd=dashboard&url=X" passes X as the "url" extra. true is returned even
            // when the parameter is missing or empty, so in that case the link is simply dropped.
            if (url.contains("call??cmd=dashboard")) {
                // get redirect url
                String redirect_url = Uri.parse(url).getQueryParameter("url");
                if (redirect_url != null && !redirect_url.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(B1aWebViewFragment.this.getActivity(), B1aWebViewActivity.class);
                    intent.putExtra("url", redirect_url);
                    startActivity(intent);
                }
                return true;
            } else if (url.contains("/hana/xs")) {
                clearCookiesAndReload();
                return true;
            } else if (url.contains("choose_company")) {
                // Returning false lets the chooser page load here; onPageFinished handles
                // that url.
                return false;
            }
            // Every other url loads normally in this WebView.
            return false;
        }
    }
}
