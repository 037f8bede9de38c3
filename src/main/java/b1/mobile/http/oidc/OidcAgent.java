/*
 * Drives an OpenID Connect sign-on through AppAuth and keeps the result in the auth state held by
 * AuthStateManager. startAuthorization fetches the issuer's discovery document,
 * continueAuthorization sends the authorization intent through an OidcCallback, completeLogin
 * turns the returned intent into a response, and completeAuth exchanges the code for tokens before
 * OIDCLogin logs on; execute refreshes stored tokens instead. Every failure and the final logon
 * result go to one DataAccessListener. Unless a loginCallback is set, the OidcCallback must be set
 * through startLogin or setListener before continueAuthorization runs.
 */
package b1.mobile.http.oidc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.mobile.util.AuthStateManager;

import b1.mobile.android.AppContext;
import b1.mobile.dao.DataAccessListener;
import b1.mobile.mbo.base.BusinessObject;
import b1.mobile.mbo.login.LoginHandler;
import b1.mobile.mbo.login.LoginInformation;
import b1.mobile.mbo.login.OIDCLogin;

import http.request.PendingRequestQueue;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.EndSessionRequest;
import net.openid.appauth.ResponseTypeValues;

/**
 * OIDC sign-on with AppAuth (authorization code flow): reads the issuer's configuration, opens the
 * issuer's sign-in page in the browser (or lets an AuthReadyListener authorize), exchanges the
 * returned code for tokens, then logs on to the mobile service with OIDCLogin, whose result goes
 * to the DataAccessListener. Sign-out ends the issuer's session in the browser.
 */
public class OidcAgent {

    /** Request code of the sign-in page; its result carries the authorization response. */
    public static final int AUTH_REQUEST_CODE = 100;

    /** Request code of the sign-out (end session) page. */
    public static final Integer REQUEST_CODE = 101;

    /**
     * Every step reads and replaces the auth state through this holder rather than keeping its own
     * copy.
     */
    public AuthStateManager authService = AuthStateManager.getInstance();

    /**
     * Created lazily by getService on first use, so constructing an agent opens no service.
     */
    private AuthorizationService service;

    private DataAccessListener listener;

    /**
     * When set, continueAuthorization hands over to it instead of opening the browser.
     */
    private AuthReadyListener loginCallback;

    private OidcCallback callback;

    /**
     * For a sign-on repeated inside the app: once logged on again, the requests held since the 401
     * are sent again; a failure goes to the current activity.
     */
    public OidcAgent() {
        this(new DataAccessListener() {
            @Override
            public void onDataAccessSuccess(BusinessObject bo) {
                PendingRequestQueue.flushPending();
            }

            @Override
            public void onDataAccessFailed(BusinessObject bo, Throwable error) {
                AppContext.getApplication().currentActivity.getDataAccessListener().onDataAccessFailed(bo, error);
            }
        });
    }

    /**
     * listener receives the failures of every step as well as the final OIDCLogin result.
     */
    public OidcAgent(DataAccessListener listener) {
        this.listener = listener;
    }

    private AuthorizationService getService() {
        if (service == null) {
            service = AuthStateManager.createAuthService(AppContext.getApplication());
        }
        return service;
    }

    public void setLoginCallback(AuthReadyListener loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setListener(OidcCallback callback) {
        this.callback = callback;
    }

    public void startLogin(Fragment fragment) {
        setListener(new OidcCallback(fragment));
        startAuthorization();
    }

    public void startLogin(Activity activity) {
        setListener(new OidcCallback(activity));
        startAuthorization();
    }

    /**
     * Reads the configuration of the issuer that the server's login information names into a new
     * auth state, then goes on with the authorization.
     */
    public void startAuthorization() {
        // Discovery runs asynchronously, and on failure the listener gets a null business object
        // with the exception. Each success stores a fresh AuthState that holds only the fetched
        // configuration, so any tokens stored before are discarded.
        AuthorizationServiceConfiguration.fetchFromIssuer(Uri.parse(LoginInformation.getInstance().getIssuerURL()),
                (config, ex) -> {
                    if (config == null) {
                        listener.onDataAccessFailed(null, ex);
                        return;
                    }
                    authService.updateAuthState(new AuthState(config));
                    continueAuthorization();
                });
    }

    /**
     * Opens the sign-in page for the stored configuration; its result comes back with
     * AUTH_REQUEST_CODE.
     */
    public void continueAuthorization() {
        // With a loginCallback set, the method returns before it builds a request, so callback is
        // not used and may stay unset.
        if (loginCallback != null) {
            loginCallback.onAuthReady();
            return;
        }
        LoginHandler loginInfo = AppContext.getLoginInfo();
        // Client id, redirect URI and scope come from the app's login info; the configuration must
        // already be in the auth state, as startAuthorization puts it there.
        AuthorizationRequest request = new AuthorizationRequest.Builder(
                authService.getAuthState().getAuthorizationServiceConfiguration(), loginInfo.getClientId(),
                ResponseTypeValues.CODE, Uri.parse(loginInfo.getRedirectUri()))
                .setScope(loginInfo.getScope())
                .build();
        callback.startActivityForResult(getService().getAuthorizationRequestIntent(request), AUTH_REQUEST_CODE);
    }

    /**
     * Exchanges the authorization code for tokens, then logs on to the mobile service.
     */
    public void completeAuth(AuthorizationResponse response) {
        getService().performTokenRequest(response.createTokenExchangeRequest(), (tokenResponse, ex) -> {
            // The token response or error is recorded before the branch, so a failed exchange is
            // stored as well; on success OIDCLogin reports to the same listener.
            authService.updateAfterTokenResponse(tokenResponse, ex);
            if (tokenResponse == null) {
                listener.onDataAccessFailed(new OIDCLogin(), ex);
                return;
            }
            new OIDCLogin().get(listener);
        });
    }

    public void performAuthorization(AuthorizationResponse response) {
        completeAuth(response);
    }

    /**
     * Finishes a sign-in opened by startLogin(Activity) from the result intent of the sign-in page.
     */
    public void completeLogin(Intent data) {
        // Either value may be null; both are recorded together before the response is checked.
        AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
        AuthorizationException ex = AuthorizationException.fromIntent(data);
        authService.updateAfterAuthorization(response, ex);
        if (response == null) {
            listener.onDataAccessFailed(new OIDCLogin(), ex);
            return;
        }
        completeAuth(response);
    }

    /**
     * Logs on again without the browser: the tokens are refreshed, then OIDCLogin runs.
     */
    public void execute() {
        final AuthState state = authService.getAuthState();
        // Forcing the flag makes AppAuth use the refresh token even when the access token has not
        // expired.
        state.setNeedsTokenRefresh(true);
        state.performActionWithFreshTokens(getService(), (accessToken, idToken, ex) -> {
            // The refresh changed this state object in place, so it is handed back to the holder
            // to keep the new tokens.
            authService.updateAuthState(state);
            if (ex != null) {
                listener.onDataAccessFailed(new OIDCLogin(), ex);
                return;
            }
            new OIDCLogin().get(listener);
        });
    }

    public void start() {
        execute();
    }

    /**
     * A stored authorization logs on without the browser; otherwise the sign-in page opens.
     */
    public void checkSession() {
        if (authService.getAuthState().isAuthorized()) {
            execute();
        } else {
            startAuthorization();
        }
    }

    /**
     * Drops the stored authorization and signs on afresh.
     */
    public void dispose() {
        authService.updateAuthState(null);
        startAuthorization();
    }

    /**
     * Opens the issuer's sign-out page; its result comes back to the fragment with REQUEST_CODE.
     */
    public void logout(Fragment fragment) {
        // The stored id token serves as the hint, and the post-logout redirect reuses the sign-in
        // redirect URI.
        AuthState state = authService.getAuthState();
        EndSessionRequest request = new EndSessionRequest.Builder(state.getAuthorizationServiceConfiguration())
                .setIdTokenHint(state.getIdToken())
                .setPostLogoutRedirectUri(Uri.parse(AppContext.getLoginInfo().getRedirectUri()))
                .build();
        new OidcCallback(fragment).startActivityForResult(getService().getEndSessionRequestIntent(request), REQUEST_CODE);
    }

    public void handleLogoutResult() {
        // Runs once the sign-out page returns: the state is cleared and the current activity is
        // asked for a new logon.
        authService.updateAuthState(null);
        AppContext.getApplication().currentActivity.onLogonRequired();
    }

    /**
     * Signs out at the issuer and keeps only its configuration, so that the sign-in that follows
     * (continueAuthorization) may take another user.
     */
    public void resetAuth(Fragment fragment) {
        logout(fragment);
        // Order matters: logout reads the id token from the current state before this line
        // replaces it with a state that holds only the configuration.
        authService.updateAuthState(new AuthState(authService.getAuthState().getAuthorizationServiceConfiguration()));
    }

    /**
     * Whether the url is the sign-in page of the stored issuer.
     */
    public static boolean isAuthorizationUrl(String url) {
        AuthorizationServiceConfiguration config =
                AuthStateManager.getInstance().getAuthState().getAuthorizationServiceConfiguration();
        // The check compares by prefix, so a URL with query parameters after the endpoint still
        // matches; without a stored configuration no URL matches.
        return config != null && url.startsWith(config.authorizationEndpoint.toString());
    }

    public static void afterAuthorization(Runnable action) {
        // Runs the action at once only when the state is authorized; otherwise the action is
        // dropped, not deferred.
        if (AuthStateManager.getInstance().getAuthState().isAuthorized()) {
            action.run();
        }
    }
}
