/*
 * Holds one error text from the server with its language tag, read from lang and value.
 */
package b1.mobile.mbo.common;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class ErrorMessage extends BaseBusinessObject {
    @BaseApi.ApiProperty("lang")
    public String language;

    @BaseApi.ApiProperty("value")
    public String description;

}
