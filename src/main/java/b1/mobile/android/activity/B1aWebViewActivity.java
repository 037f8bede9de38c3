/*
 * Shows a full-screen WebView for the URL passed in the launching intent's "url" extra. onCreate
 * sets up the view and its settings, attaches the custom client and calls loadPage. The client
 * reacts to three cases. When a page at the control-center path starts, it runs an SldAgent logon
 * and then reloads pageUrl. On an SSL error it shows an inline error page. On a close-dashboard
 * link it finishes the activity.
 */
package b1.mobile.android.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import b1.mobile.android.AppContext;
import app.mobile.http.agent.SldAgent;
import app.mobile.util.ResourceUtil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.resources2.LayoutRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class B1aWebViewActivity extends BaseActivity {

    private WebView webView;
    /**
     * This default is replaced in onCreate by the intent's "url" extra before the first load, so
     * it is never loaded.
     */
    String pageUrl = "sap/sbo/pervasive/IMCC/pa_src/MobileAdvanceDashboard.html?XAPPId=-1";
    /**
     * Built once when the activity is constructed and shown in place of any page that fails its
     * SSL check.
     */
    String errorHtml = "<html><body>" + ResourceUtil.getStringById(StringIds.ERROR_CONNECTION_FAILED) + "</body></html>";

    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A redirect to this path means the page needs a fresh logon, so loadPage runs again
            // after the logon response arrives instead of showing that page.
            if (url.contains("/ControlCenter/sbo.html")) {
                SldAgent sldAgent = new SldAgent();
                sldAgent.logon(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadPage();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load, so the page behind the bad certificate is never shown;
            // the inline error HTML is shown instead.
            handler.cancel();
            view.loadDataWithBaseURL("", errorHtml, "text/html", "UTF-8", "");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading this URL; the link only closes the
            // activity, and every other URL loads normally.
            if (url.contains("call??cmd=closeDashboard")) {
                B1aWebViewActivity.this.finish();
                return true;
            } else {
                return false;
            }
        }

    };

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    public void onLogonRequired() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageUrl = getIntent().getExtras().getString("url");
        setContentView(LayoutRes.special_webview_activity_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        webView = (WebView) findViewById(ViewIds.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Appending the session key to the user agent sends it with every request the page makes.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "; " + AppContext.getSessionKey());
        webSettings.setDefaultTextEncodingName("utf-8");

        // The client must be attached before loadPage so the first load already passes through its
        // checks.
        webView.setWebViewClient(webViewClient);
        loadPage();
    }

    protected void loadPage() {
        webView.loadUrl(pageUrl);
    }
}
