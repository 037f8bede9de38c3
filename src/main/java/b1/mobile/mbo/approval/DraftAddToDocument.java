/*
 * Carries a single DocEntry value, mapped from the API property of that name and held as a string.
 */
package b1.mobile.mbo.approval;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class DraftAddToDocument extends BaseBusinessObject {
    @BaseApi.ApiProperty("DocEntry")
    public String docEntry;
}
