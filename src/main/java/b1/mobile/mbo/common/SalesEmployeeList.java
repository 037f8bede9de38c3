/*
 * Shared, cached list of sales employees, created on the first getInstance() call.
 */
package b1.mobile.mbo.common;

import b1.mobile.mbo.base.CachedBusinessObjectList;

public class SalesEmployeeList extends CachedBusinessObjectList<SalesEmployee> {
    private static SalesEmployeeList mInstance;

    public static SalesEmployeeList getInstance() {
        if (mInstance == null)
            mInstance = new SalesEmployeeList();
        return mInstance;
    }

    private SalesEmployeeList() {
    }

    public SalesEmployee getSalesEmployeeByCode(String code) {
        // Linear scan in list order: returns the first employee whose code equals the argument, or
        // null if none does.
        for (SalesEmployee salesEmployee : this) {
            if (salesEmployee.code.equals(code))
                return salesEmployee;
        }
        return null;
    }
}
