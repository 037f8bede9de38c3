/*
 * Keeps a single shared, lazily created cached list of inventory groups and finds a group's name
 * by its code.
 */
package b1.mobile.mbo.inventory;

import b1.mobile.mbo.base.CachedBusinessObjectList;

public class InventoryGroupList extends CachedBusinessObjectList<InventoryGroup> {

    private static InventoryGroupList mInstance = null;

    public static InventoryGroupList getInstance() {
        if (mInstance == null) {
            mInstance = new InventoryGroupList();
        }
        return mInstance;
    }

    /**
     * Scans the groups in order and compares each code's string form to the argument. It returns
     * the first match's name, or null when nothing matches or the argument is null.
     */
    public String getInventoryGroupNameByCode(String inInventoryGroupCOde) {
        InventoryGroup inventoryGroup;
        int tmpSize = size();
        for (int i = 0; i < tmpSize; i++) {
            inventoryGroup = get(i);
            if (inventoryGroup.code.toString().equals(inInventoryGroupCOde)) {
                return inventoryGroup.name;
            }
        }
        return null;
    }
}
