/*
 * Cached list of states, shared through one lazily created instance, which also keeps a map from
 * each country to its states. The map is rebuilt at the end of each deserializeFromJSON call.
 * getCountryStates reads that map, while getStateNameByCode scans the flat list directly.
 */
package b1.mobile.mbo.businesspartner;

import app.mobile.util.StringUtils;
import b1.mobile.mbo.base.CachedBusinessObjectList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class States extends CachedBusinessObjectList<State> {

	private static States mInstance;
	public Map<String, ArrayList<State>> countryStates = new HashMap<String, ArrayList<State>>();
	private boolean isDataLoaded = false;

	public static States getInstance() {
		if (mInstance == null) {
			mInstance = new States();
		}
		return mInstance;
	}

	public States() {
	}

	private void mapStateListToCountry() {
		// Clearing first keeps states from an earlier load out of the map. Within each country,
		// states keep their list order.
		countryStates.clear();

		for (State state : this.mCollection) {
			String country = state.country;
			if (countryStates.containsKey(country)) {
				ArrayList<State> stateList = countryStates.get(country);
				stateList.add(state);
			} else {
				//it's a new country in countryStates, create new list and append it
				ArrayList<State> stateList = new ArrayList<State>();
				stateList.add(state);
				countryStates.put(country, stateList);
			}
		}
	}

	@Override
	public void deserializeFromJSON(Object jo) throws JSONException {
		super.deserializeFromJSON(jo);		
		mapStateListToCountry();
	}

	public ArrayList<State> getCountryStates(String country) {
		// Returns null for a country that has no states in the map.
		return countryStates.get(country);
	}

	public String getStateNameByCode(String country, String stateCode) {
		if (this.mCollection.isEmpty()) {
			return null;
		}
		for (State st : this.mCollection) {
			// A null state code in the list throws NullPointerException. The code is unique only
			// within its country.
			if (st.code.equals(stateCode) && StringUtils.isEqual(st.country, country)) {
				return st.name;
			}
		}
		return null;
	}
}
