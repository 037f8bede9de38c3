/*
 * Nested date and time of a GDPR check, both defaulting to empty strings.
 */
package b1.mobile.mbo.gdpr;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

class DppChangeParams extends BaseBusinessObject {

	@BaseApi.ApiProperty("FromDate")
	public String fromDate = "";

	@BaseApi.ApiProperty("FromTime")
	public String fromTime = "";
}
