/*
 * Cached list of payment terms groups, shared through one lazily created instance, with a lookup
 * by group number.
 */
package b1.mobile.mbo.businesspartner;

import b1.mobile.mbo.base.CachedBusinessObjectList;

public class PaymentTermsTypes extends
		CachedBusinessObjectList<PaymentTermsType> {

	private static PaymentTermsTypes mSingleton;

	public PaymentTermsTypes() {

	}
	
	public static PaymentTermsTypes getInstance() {
		if (mSingleton == null) {
			mSingleton = new PaymentTermsTypes();
		}

		return mSingleton;
	}

	/**
	 * Takes the first entry whose number matches. When none matches it returns a new default type,
	 * never null.
	 */
	public PaymentTermsType getPaymentTermsType(int groupNumber) {
		PaymentTermsType type = null;
		for (PaymentTermsType t : mCollection) {
			if (t.groupNumber == groupNumber) {
				type = t;
				break;
			}
		}

		return type != null ? type : new PaymentTermsType();
	}
}
