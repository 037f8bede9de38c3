/*
 * Wraps the list of user-company bindings read from the API "results" property; the accessors
 * return and replace that same list reference.
 */
package b1.mobile.mbo.login;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

import java.util.List;

public class UserBindings extends BaseBusinessObject {
    @BaseApi.ApiProperty("results")
    public List<UserCompany> results;

    public List<UserCompany> getResults() {
        return results;
    }

    public void setResults(List<UserCompany> results) {
        this.results = results;
    }
}
