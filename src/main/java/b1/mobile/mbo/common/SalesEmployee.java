/*
 * Holds one sales employee read from the API; the code is its key and the name its display text.
 */
package b1.mobile.mbo.common;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class SalesEmployee extends BaseBusinessObject {

    @BaseApi.ApiProperty("SalesEmployeeCode")
    public String code;

    @BaseApi.ApiProperty("SalesEmployeeName")
    public String name;


    public SalesEmployee() {

    }

    @Override
    public String getKeyValue() {
        return this.code;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
