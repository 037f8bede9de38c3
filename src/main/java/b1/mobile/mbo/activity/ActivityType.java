/*
 * Activity type keyed by its code and shown by its name, both returned as stored.
 */
package b1.mobile.mbo.activity;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class ActivityType extends BaseBusinessObject {

    @BaseApi.ApiProperty("Code")
    public String code;
    @BaseApi.ApiProperty("Name")
    public String name;

    @Override
    public String getKeyValue() {
        return this.code;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
