package b1.mobile.mbo.businesspartner;

import b1.mobile.mbo.base.CachedBusinessObjectList;

/**
 * Lookup list of countries, shared through a lazily created instance.
 */
public class Countries extends CachedBusinessObjectList<Country> {

	private static Countries mInstance;

	public Countries() {

	}

	/**
	 * The lazy creation is not synchronized.
	 */
	public static Countries getInstance() {
		if (mInstance == null) {
			mInstance = new Countries();
		}
		return mInstance;
	}

	// use country code to get the country name from the loaded list, or null if not found.
	public String getCountryNameByCode(String countryCode) {
		for (int i = 0; i < this.size(); ++i) {
			Country c = this.get(i);
			// A null code in the list throws NullPointerException; a null countryCode just finds
			// nothing.
			if (c.code.equals(countryCode)) {
				return c.name;
			}
		}
		return null;
	}
}
