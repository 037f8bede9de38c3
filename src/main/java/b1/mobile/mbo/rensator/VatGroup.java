/*
 * A VAT group read from the API properties Code, Name and Rate, keyed by its code.
 */
package b1.mobile.mbo.rensator;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class VatGroup extends BaseBusinessObject {

    @BaseApi.ApiProperty("Code")
    public String code;
    @BaseApi.ApiProperty("Name")
    public String name;
    @BaseApi.ApiProperty("Rate")
    public String rate;

    @Override
    public String getKeyValue() {
        return code;
    }

    @Override
    public String toString() {
        // For example, code "A1", name "Out" and an empty rate give "A1 - Out - ".
        return code + " - " + name + " - " + (TextUtils.isEmpty(rate) ? "" : rate);
    }

}
