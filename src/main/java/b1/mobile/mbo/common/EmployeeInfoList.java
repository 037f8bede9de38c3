/*
 * Keeps one shared, cached list of employees. After each JSON load a "no owner" entry with an
 * empty EmployeeID is put at the front. getEmployeeNameByCode() searches the list by EmployeeID,
 * including that entry.
 */
package b1.mobile.mbo.common;

import app.mobile.util.ResourceUtil;
import app.resources2.StringIds;
import b1.mobile.mbo.base.CachedBusinessObjectList;

import org.json.JSONException;

public class EmployeeInfoList extends CachedBusinessObjectList<EmployeeInfo> {

    private static EmployeeInfoList mInstance;

    private EmployeeInfoList() {
    }


    public static EmployeeInfoList getInstance() {

        if (mInstance == null) {
            mInstance = new EmployeeInfoList();
        }

        return mInstance;
    }

    public EmployeeInfo createNoOwnerInfor() {

        EmployeeInfo infor = new EmployeeInfo();
        // The empty ID lets code "" find this entry in getEmployeeNameByCode().
        infor.EmployeeID = "";
        infor.LastName = ResourceUtil.getStringById(StringIds.NO_OWNER);

        return infor;

    }

    @Override
    public void deserializeFromJSON(Object jsonObj) throws JSONException {
        super.deserializeFromJSON(jsonObj);
        // The "no owner" entry is placed first in the list.
        this.mCollection.add(0, createNoOwnerInfor());
    }

    public String getEmployeeNameByCode(String code) {

        EmployeeInfo owner;

        // Linear scan that returns the first match's display name, or null when no EmployeeID
        // equals code; code "" yields the no-owner label.
        for (int i = 0; i < this.size(); i++) {
            owner = this.get(i);

            if (owner.EmployeeID.toString().equals(code)) {
                return owner.toString();
            }
        }

        return null;
    }
}
