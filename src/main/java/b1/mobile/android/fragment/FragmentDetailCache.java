/*
 * Parses detail definitions lazily by resource id and keeps each result in a map, so later
 * requests for the same id get the same object back without parsing again.
 */
package b1.mobile.android.fragment;

import java.util.HashMap;

public class FragmentDetailCache {

	private static FragmentDetailCache instance		= new FragmentDetailCache();
	private FragmentDetailParser		parser;

	private HashMap<Integer, FragmentDetail>	detailMap;	// <resourceId, detail resource>

	public FragmentDetailCache() {
		parser = new FragmentDetailParser();
		detailMap = new HashMap<Integer, FragmentDetail>();
	}

	public static FragmentDetailCache getInstance() {
		return instance;
	}

	/**
	 * A null result from the parser is also stored; containsKey then returns true, so the parser
	 * is not called again for that id.
	 */
	public FragmentDetail getDetail(int resourceId) {
		if (detailMap.containsKey(resourceId)) {
			return detailMap.get(resourceId);
		} else {
			FragmentDetail detail = parser.parseRawResource(resourceId);
			detailMap.put(resourceId, detail);
			return detail;
		}
	}
}
