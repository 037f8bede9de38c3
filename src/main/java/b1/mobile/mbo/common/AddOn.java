/*
 * Holds one add-on read from the API as code, description and URL; the code serves as its key and
 * the description as its display text.
 */
package b1.mobile.mbo.common;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class AddOn extends BaseBusinessObject
{
    @BaseApi.ApiProperty("Code")
    public String code;

    @BaseApi.ApiProperty("Description")
    public String description;

    @BaseApi.ApiProperty("Url")
    public String url;

    @Override
    public String getKeyValue()
    {
        return code;
    }

    @Override
    public String toString()
    {
        return description;
    }
}
