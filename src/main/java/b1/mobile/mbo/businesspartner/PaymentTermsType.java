/*
 * Payment terms group with an integer number and a name, both bound to API properties.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class PaymentTermsType extends BaseBusinessObject {

	@BaseApi.ApiProperty("GroupNumber")
	public int groupNumber;
	@BaseApi.ApiProperty("PaymentTermsGroupName")
	public String paymentTermsGroupName;

	public PaymentTermsType() {
		// With 0 and an empty name, a fresh instance serves as the not-found result of
		// PaymentTermsTypes.
		this.groupNumber = 0;
		this.paymentTermsGroupName = "";
	}

	@Override
	public String getKeyValue() {
		return Integer.toString(groupNumber);
	}

	@Override
	public String toString() {
		return this.paymentTermsGroupName;
	}

}
