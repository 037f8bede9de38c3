package http.request;

import b1.mobile.mbo.login.Connect;

/**
 * Request for the Connect entity, whose response carries the mobile service version.
 */
public class VersionRequestBuilder extends ApiRequestBuilder {

    public VersionRequestBuilder(Connect connect) {
        super(connect);
    }
}
