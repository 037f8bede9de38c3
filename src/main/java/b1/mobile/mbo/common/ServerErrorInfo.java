/*
 * Holds a server error as a numeric code plus a message object, read from code and message.
 */
package b1.mobile.mbo.common;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class ServerErrorInfo extends BaseBusinessObject {
    @BaseApi.ApiProperty("code")
    public long errorCode;

    @BaseApi.ApiProperty("message")
    public ErrorMessage errorMessage;

}
