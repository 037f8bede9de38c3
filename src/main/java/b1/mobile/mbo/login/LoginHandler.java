/*
 * Subclasses supply all three registration values; the class itself holds no state or logic.
 */
package b1.mobile.mbo.login;

/**
 * The app's OIDC client registration: client id, redirect URI and the scopes it asks for.
 */
public abstract class LoginHandler {

    public abstract String getClientId();

    public abstract String getRedirectUri();

    public abstract String getScope();
}
