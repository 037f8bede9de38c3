/*
 * Cached industry list shared through one lazily created instance, with a lookup of an industry
 * name by code.
 */
package b1.mobile.mbo.businesspartner;

import b1.mobile.mbo.base.CachedBusinessObjectList;

public class IndustryList extends CachedBusinessObjectList<Industry> {

	private static IndustryList mInstance;

	public static IndustryList getInstance() {
		if (mInstance == null) {
			mInstance = new IndustryList();
		}
		return mInstance;
	}

	public IndustryList() {
	}

	public String getIndustryNameByCode(String industryCode) {

		for (int i = 0; i < this.size(); ++i) {
			Industry ind = this.get(i);
			// Matches on decimal text, so "7" finds code 7 but "07" does not. The method returns
			// null if nothing matches.
			if (ind.industryCode.toString().equals(industryCode)) {
				return ind.industryName;
			}
		}

		return null;
	}
}
