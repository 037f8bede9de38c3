/*
 * Holds one employee read from the API; EmployeeID is its key, and toString() shows the last name
 * followed by the first name.
 */
package b1.mobile.mbo.common;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class EmployeeInfo extends BaseBusinessObject {

    @BaseApi.ApiProperty("EmployeeID")
    public String EmployeeID;

    @BaseApi.ApiProperty("LastName")
    public String LastName;

    @BaseApi.ApiProperty("FirstName")
    public String FirstName;

    public EmployeeInfo() {
    }

    @BaseApi.ApiProperty("ApplicationUserID")
    public String ApplicationUserID;

    @BaseApi.ApiProperty("SalesPersonCode")
    public String SalesPersonCode;

    @Override
    public String getKeyValue() {
        return EmployeeID;
    }

    @Override
    public String toString() {

        // Missing name parts are treated as empty.
        StringBuilder sb = new StringBuilder();
        // Example: LastName "A" and FirstName null give "A " trimmed to "A"; both null give the
        // empty string.
        String name = sb.append((LastName == null) ? "" : LastName).append(" ")
                .append((FirstName == null) ? "" : FirstName).toString().trim();
        return name;
    }

}
