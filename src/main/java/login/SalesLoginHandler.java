/*
 * Fixed values that LoginHandler reads for sign-in: a client id, a redirect URI on a scheme named
 * after that id, and the openid scope alone.
 */
package login;

import b1.mobile.mbo.login.LoginHandler;

/**
 * The sales app's OIDC client registration.
 */
public class SalesLoginHandler extends LoginHandler {

    @Override
    public String getClientId() {
        return "b1.sales.mobile.android";
    }

    @Override
    public String getRedirectUri() {
        return "b1.sales.mobile.android:/oauth2redirect";
    }

    @Override
    public String getScope() {
        return "openid";
    }
}
