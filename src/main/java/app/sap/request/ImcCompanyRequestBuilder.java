/*
 * Company-login builder that aims the plain company request at the b1a path with a trailing slash.
 */
package app.sap.request;

import b1.mobile.mbo.base.BaseBusinessObject;
import b1.mobile.mbo.login.Connect;

import com.android.volley.Request;

public class ImcCompanyRequestBuilder extends PlainRequestBuilder {
    public ImcCompanyRequestBuilder(BaseBusinessObject t) {
        super(t);
    }

    @Override
    public Request build(){
        this.setTag(String.format("%s/", Connect.getInstance().b1a_Path));
        return super.build();
    }
}
