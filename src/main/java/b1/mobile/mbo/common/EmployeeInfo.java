package b1.mobile.mbo.common;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class EmployeeInfo extends BaseBusinessObject {

    @BaseApi.ApiField("EmployeeID")
    public String EmployeeID;

    @BaseApi.ApiField("LastName")
    public String LastName;

    @BaseApi.ApiField("FirstName")
    public String FirstName;

    public EmployeeInfo() {
    }

    @BaseApi.ApiField("ApplicationUserID")
    public String ApplicationUserID;

    @BaseApi.ApiField("SalesPersonCode")
    public String SalesPersonCode;

    @Override
    public String getKeyValue() {
        return EmployeeID;
    }

    /**
     * A missing name part leaves no stray space, e.g. LastName "Lee" with FirstName null gives
     * "Lee".
     */
    @Override
    public String toString() {

        // Missing name parts are treated as empty.
        StringBuilder sb = new StringBuilder();
        String name = sb.append((LastName == null) ? "" : LastName).append(" ")
                .append((FirstName == null) ? "" : FirstName).toString().trim();
        return name;
    }

}
