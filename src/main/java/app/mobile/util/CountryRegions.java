/*
 * Maps the session's localization country code to a region letter (C, L or O) and answers whether
 * that code is one particular country or falls in region C or L. The map is shared by all callers
 * and filled on the first region query. The single-country checks compare
 * LoginSession.getLocalization() directly and never touch the map.
 */
package app.mobile.util;

import android.text.TextUtils;

import b1.mobile.mbo.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

/*
 * Helper class that groups the localization country codes into regions.
 */
abstract public class CountryRegions {
    public static final String[] groupCCountries = {"AR", "BR", "CL", "CA", "CR", "GT", "IN", "MX", "US"};
    public static final String[] groupLCountries = {"AT", "AU", "BE", "CN", "CY", "CZ", "DE", "DK", "ES", "FI", "FR", "GB", "GR", "HU", "CH", "IT", "JP", "KR", "NL", "NO", "PA", "PL", "PT", "RU", "SE", "SG", "SK", "TR", "UA", "UK", "ZA", "AE", "EG", "LB", "OM", "QA", "SA"};
    public static final String[] groupOCountries = {"IL"};

    /**
     * Filled once by initRegions. It is a raw Map, so lookups cast the value to String.
     */
    private static Map regionByCountry = new HashMap();

    public static void initRegions() {
        // Only an empty map is filled, so repeated calls from isGroupC and isGroupL do nothing
        // after the first.
        if (regionByCountry.isEmpty()) {
            regionByCountry.clear();
            // Groups are put in the order L, C, O, so a code listed in two arrays would keep the
            // group put last.
            for (String country : groupLCountries) {
                regionByCountry.put(country, "L");
            }
            for (String country : groupCCountries) {
                regionByCountry.put(country, "C");
            }
            for (String country : groupOCountries) {
                regionByCountry.put(country, "O");
            }
        }
    }

    public static boolean isBrazil() {
        // The match is exact and case-sensitive, so "br" does not count as Brazil.
        return (!LoginSession.getLocalization().equals("BR")) ? false : true;
    }

    public static boolean isChile() {
        return (!LoginSession.getLocalization().equals("CL")) ? false : true;
    }

    public static boolean isIndia() {
        return (!LoginSession.getLocalization().equals("IN")) ? false : true;
    }

    public static boolean isKorea() {
        return (!LoginSession.getLocalization().equals("KR")) ? false : true;
    }

    public static boolean isGroupC() {
        initRegions();
        // A code in no group gives null, which TextUtils.isEmpty catches. For example, "IL" maps
        // to "O", so isGroupC and isGroupL both return false.
        String regionCode = (String) regionByCountry.get(LoginSession.getLocalization());
        return !TextUtils.isEmpty(regionCode) && regionCode.equals("C") ? true : false;
    }

    public static boolean isGroupL() {
        initRegions();
        String regionCode = (String) regionByCountry.get(LoginSession.getLocalization());
        return !TextUtils.isEmpty(regionCode) && regionCode.equals("L") ? true : false;
    }
}
