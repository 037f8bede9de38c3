/*
 * Maps a sales tax code's code, name and rate. toString joins them as "code - name - rate" and
 * shows an empty or null rate as nothing, so "V1", "Vat", "7" give "V1 - Vat - 7".
 */
package b1.mobile.mbo.rensator;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class SalesTaxCode extends BaseBusinessObject
{
	@BaseApi.ApiProperty("Code")
	public String code;

	@BaseApi.ApiProperty("Name")
	public String name;

	@BaseApi.ApiProperty("Rate")
	public String rate;

	public String toString()
	{
		return code + " - " + name + " - " + (TextUtils.isEmpty(rate) ? "" : rate);
	}

	public String getKeyValue()
	{
		return this.code;
	}
	
}
