/*
 * Activity status with an id and a name, shown by its name.
 */
package b1.mobile.mbo.activity;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class ActivityStatus extends BaseBusinessObject {

    @BaseApi.ApiProperty("StatusId")
    public String statusId;
    @BaseApi.ApiProperty("statusName")
    public String statusName;

    @Override
    public String toString() {
        // String.format turns a null name into the text "null".
        return String.format("%s", statusName);
    }
}
