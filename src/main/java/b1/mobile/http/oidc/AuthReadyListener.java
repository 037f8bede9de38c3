/*
 * Single callback that OidcAgent.continueAuthorization calls in place of opening the sign-in page.
 */
package b1.mobile.http.oidc;

/**
 * Told by OidcAgent that the issuer's configuration is in the auth state, so an authorization
 * request can be built; a holder of this listener authorizes by itself instead of in the browser.
 */
public interface AuthReadyListener {
    void onAuthReady();
}
