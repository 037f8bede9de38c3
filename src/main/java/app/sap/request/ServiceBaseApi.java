/*
 * Gives the service base URL, the b1a path followed by "/sap/", so P becomes P/sap/.
 */
package app.sap.request;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.login.Connect;

public abstract class ServiceBaseApi extends BaseApi {

    public static String getServiceUrl() {
        return String.format("%s%s",Connect.getInstance().b1a_Path, "/sap/");
    }

    protected ServiceBaseApi() {
        super(null, null, null, null);
    }
}
