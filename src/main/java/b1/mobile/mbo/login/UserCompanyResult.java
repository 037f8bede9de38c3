/*
 * Holds a user's name, identity and company bindings as returned by the API, with plain accessors
 * for each. The bindings nest a UserBindings whose results list holds UserCompany entries.
 */
package b1.mobile.mbo.login;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class UserCompanyResult extends BaseBusinessObject {
    @BaseApi.ApiProperty("UserName")
    public String userName;

    @BaseApi.ApiProperty("UserIdentity")
    public String userIdentity;

    @BaseApi.ApiProperty("B1UserBindings")
    public UserBindings userBindings;

    public UserBindings getUserBindings() {
        return userBindings;
    }

    public void setUserBindings(UserBindings userBindings) {
        this.userBindings = userBindings;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reports false to the SQLite save check for every instance of this type.
     */
    @Override
    public boolean isSaveToSQLite() {
        return false;
    }

}
