/*
 * Server date and time, stored as the starting point for later GDPR checks.
 */
package b1.mobile.mbo.gdpr;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class GDPRServerTime extends BaseBusinessObject {
	@BaseApi.ApiProperty("Date")
	public String fromDate;
	@BaseApi.ApiProperty("Time")
	public String fromTime;
}
