/*
 * Classifies a data sync parameter by its type string, maps it to display strings and persists it.
 * Each type test is an exact, case-sensitive equals on param.type. The getters chain those tests
 * to choose a string resource id, then resolve that id through ResourceUtil.
 */
package b1;

import b1.mobile.mbo.datasync.DataSyncBOParam;
import app.mobile.util.ResourceUtil;
import b1.sales.mobile.android.R;
import app.prefs.PreferenceStore;

public abstract class DataSyncTypes {
    public static boolean isActivityType(DataSyncBOParam param) {
        return param.type.equals("Activity");
    }

    public static boolean isOpportunityType(DataSyncBOParam param) {
        return param.type.equals("Opportunity");
    }

    public static boolean isOrderType(DataSyncBOParam param) {
        return param.type.equals("Order");
    }

    public static boolean isQuotationType(DataSyncBOParam param) {
        return param.type.equals("Quotation");
    }

    public static boolean isBpType(DataSyncBOParam param) {
        return param.type.equals("BP");
    }

    public static boolean isItemType(DataSyncBOParam param) {
        return param.type.equals("Item");
    }

    /**
     * Only BP and Item have a code label; any other type gives the empty string without a resource
     * lookup.
     */
    public static String getTypeCode(DataSyncBOParam param) {
        int id;
        if (isBpType(param)) {
            id = R.string.BP_CODE;
        } else if (isItemType(param)) {
            id = R.string.ITEM_CODE;
        } else {
            return "";
        }
        return ResourceUtil.getStringById(id);
    }

    public static String getGroupName(DataSyncBOParam param) {
        int id;
        if (isBpType(param)) {
            id = R.string.GROUP_NAME;
        } else if (isItemType(param)) {
            id = R.string.ITEM_GROUP;
        } else {
            return "";
        }
        return ResourceUtil.getStringById(id);
    }

    /**
     * Unlike the code and group getters, an unknown type here yields null, so a caller that shows
     * the name needs a null check.
     */
    public static String getTypeName(DataSyncBOParam param) {
        int id;
        if (isActivityType(param)) {
            id = R.string.ACTIVITIES_13;
        } else if (isOpportunityType(param)) {
            id = R.string.OPPORTUNITIES_13;
        } else if (isOrderType(param)) {
            id = R.string.SALES_ORDERS;
        } else if (isQuotationType(param)) {
            id = R.string.QUOTATIONS_13;
        } else if (isBpType(param)) {
            id = R.string.CUSTOMERS_13;
        } else if (isItemType(param)) {
            id = R.string.ITEMS;
        } else {
            return null;
        }
        return ResourceUtil.getStringById(id);
    }

    /**
     * A null store or param is skipped without any write. The value goes under getSpfKey, the key
     * DataSyncLoader.loadParam reads, so a saved param is what the next loader sees.
     */
    public static void saveParam(PreferenceStore preferences, DataSyncBOParam param) {
        if (preferences == null || param == null)
            return;
        String value = param.serializeToString();
        preferences.putString(param.getSpfKey(), value);
    }
}
