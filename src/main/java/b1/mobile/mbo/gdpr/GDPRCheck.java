/*
 * Request body and result of a GDPR change check: the constructor fills only the nested params,
 * while the top-level date, time and change flag are read back after the server answers.
 */
package b1.mobile.mbo.gdpr;

import android.text.TextUtils;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class GDPRCheck extends BaseBusinessObject {

	@BaseApi.ApiProperty("FromDate")
	public String fromDate;
	@BaseApi.ApiProperty("FromTime")
	public String fromTime;
	@BaseApi.ApiProperty("HasChanged")
	public String hasChanged;
	@BaseApi.ApiProperty("DppChangeParams")
	public DppChangeParams dppChangeParams = new DppChangeParams();

	public GDPRCheck(String fromDate, String fromTime) {
		// Null or empty arguments keep the nested field's empty-string default.
		if (!TextUtils.isEmpty(fromDate)) {
			dppChangeParams.fromDate = fromDate;
		}
		if (!TextUtils.isEmpty(fromTime)) {
			dppChangeParams.fromTime = fromTime;
		}

	}
}
