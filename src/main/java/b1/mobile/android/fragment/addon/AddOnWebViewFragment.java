package b1.mobile.android.fragment.addon;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import b1.mobile.android.DynamicTitle;
import b1.mobile.android.ApiConstants;
import b1.mobile.android.fragment.b1a.B1aWebViewFragment;
import b1.mobile.mbo.common.AddOn;
import b1.mobile.mbo.login.LoginSession;
import app.mobile.util.AuthStateManager;
import app.deeplink.DeepLinkParser;

@DynamicTitle(dynamic="getTitle")
public abstract class AddOnWebViewFragment extends B1aWebViewFragment {
    /**
     * Set by initData from the "ADDON_KEY" argument, and dereferenced by getTitle and
     * onActivityCreated, so the arguments must always carry an add-on.
     */
    AddOn addOn;
    /**
     * Read from the arguments in onCreateView; onPageStarted flips the stored argument, so the
     * value here is the one in force when the view was created.
     */
    private boolean isFromMenu = false;

    public String getTitle() {
        return addOn.description;
    }

    public abstract String getAppVersion();

    public void initData(Bundle bundle) {
        addOn = (AddOn) bundle.getSerializable("ADDON_KEY");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        url = addOn.url.contains("://") ? addOn.url : String.format("http://%s", addOn.url);
        webView.getSettings().setJavaScriptEnabled(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onActivityCreated, so addOn is already set when
        // those use it.
        initData(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isFromMenu = getArguments().getBoolean("IsFromMenu");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected PageWebViewClient createWebViewClient() {
        return new AddOnWebClient();
    }

    private boolean isAddOnOrigin(Uri requestUri) {
        if (url == null || requestUri == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(requestUri.getHost())
                && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(requestUri.getScheme())
                && base.getPort() == requestUri.getPort();
    }

    protected class AddOnWebClient extends PageWebViewClient {

        protected AddOnWebClient() {
        }

        /**
         * Does nothing here; subclasses override it to act on call deep links.
         */
        protected void handleUrl(String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // When the fragment was opened from the menu, the link is handled and the flag is
            // cleared. Otherwise the flag is set back to true and the activity goes back, so the
            // two branches alternate between loads.
            if(DeepLinkParser.isCallUrl(url)) {
                if(isFromMenu){
                    handleUrl(url);
                    getArguments().putBoolean("IsFromMenu", false);
                }else{
                    getArguments().putBoolean("IsFromMenu", true);
                    getActivity().onBackPressed();
                }
            } else if(DeepLinkParser.isEnvironmentUrl(url)){
                // Answers an environment link by calling the page's getEnvironmentInfo function
                // with an app name and getAppVersion().
                webView.loadUrl(
                        String.format("javascript:getEnvironmentInfo({'appname':'sapb1sales','appversion':'%s'})", getAppVersion()));
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only requests whose scheme, host and port match the add-on URL get the bearer token
            // and company id headers; the base client still produces the response.
            if (isAddOnOrigin(request.getUrl())) {
                String accessToken = AuthStateManager.getInstance().getAuthState().getAccessToken();
                request.getRequestHeaders().put(
                        ApiConstants.AUTHORIZATION_HEADER,
                        String.format("%s %s", "Bearer", accessToken));
                request.getRequestHeaders().put(ApiConstants.COMPANY_ID_HEADER, LoginSession.getCompanyId());
            }
            return super.shouldInterceptRequest(view, request);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading call and environment links itself;
            // false lets any other URL load normally.
            if(DeepLinkParser.isCallUrl(url)) {
                handleUrl(url);
                return true;
            } else if(DeepLinkParser.isEnvironmentUrl(url)){
                webView.loadUrl(
                        String.format("javascript:getEnvironmentInfo({'appname':'sapb1sales','appversion':'%s'})", getAppVersion()));
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A failing call link is replaced by about:blank instead of going through the base
            // class's error handling.
            if(DeepLinkParser.isCallUrl(failingUrl)) {
                view.loadUrl("about:blank");
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }
}
