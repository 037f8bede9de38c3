/*
 * Payment terms group read from the API as a group number and a group name, both kept as text.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class PaymentTerm extends BaseBusinessObject {
	@BaseApi.ApiProperty("GroupNumber")
	public String groupNumber;

	@BaseApi.ApiProperty("PaymentTermsGroupName")
	public String paymentTermsGroupName;

}
