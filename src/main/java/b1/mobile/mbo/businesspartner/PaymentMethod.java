/*
 * Payment method row of a business partner, carrying the method code, a row number and the partner
 * code as text fields bound to the API. The method code serves as both the key value and the
 * string form.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.http.base.BaseApi;
import b1.mobile.mbo.base.BaseBusinessObject;

public class PaymentMethod extends BaseBusinessObject {
	// Payment Method object's property.

	@BaseApi.ApiProperty("RowNumber")
	public String rowNumber;

	@BaseApi.ApiProperty("PaymentMethodCode")
	public String paymentMethodCode;

	@BaseApi.ApiProperty("BPCode")
	public String bpCode;

	public PaymentMethod() {
	}

	// Constructor
	public PaymentMethod(String _paymentMethodCode, String _rowNumber,
			String _bpCode) {
		// The argument order is method code, row number, partner code, which is not the order in
		// which the fields are declared.
		this.paymentMethodCode = _paymentMethodCode;
		this.rowNumber = _rowNumber;
		this.bpCode = _bpCode;
	}

	// Get business partner code.
	public String getBpCode() {
		return this.bpCode;
	}

	@Override
	public String getKeyValue() {
		// The key is the method code alone, so rows of different partners that share a method code
		// also share a key.
		return this.paymentMethodCode;
	}

	public String getPaymentMethodCode() {
		return this.paymentMethodCode;
	}

	public String getRowNumber() {
		return this.rowNumber;
	}

	// Set business partner code.
	public void setBpCode(String _bpCode) {
		this.bpCode = _bpCode;
	};

	public void setPaymentMethodCode(String paymentMethodCode) {
		this.paymentMethodCode = paymentMethodCode;
	};

	public void setRowNumber(String _rowNumber) {
		this.rowNumber = _rowNumber;
	};

	// This method will be used when use toString() method in object.
	public String toString() {
		return this.paymentMethodCode;
	}
}
