package app.mobile.util;

import b1.mobile.mbo.login.Connect;

/**
 * Permission codes come from the Connect session as strings; an empty code grants access.
 */
abstract public class PermissionChecks {

    /**
     * Check if the user has permission for customer
     * For customer full access =1
     * For customer limited access=2
     *
     * @return true if the a user has customer auth, false otherwise
     */
    public static boolean hasCustomerPermission() {
        if (StringUtils.isEmpty(Connect.getInstance().CustomerPermissionCode)) {
            return true;
        }
        // Throws NumberFormatException for a code that is not numeric. Any number other than 1 or
        // 2 denies access.
        long permissionCode = Long.valueOf(Connect.getInstance().CustomerPermissionCode);

        if (permissionCode == PermissionCodes.FULL_ACCESS_CODE || permissionCode == PermissionCodes.LIMITED_ACCESS_CODE) {
            return true;
        }
        return false;
    }

    /**
     * Check if the user has permission for lead
     * For lead full access = 1
     * For lead limited access= 2
     *
     * @return true if the a user has lead auth, false otherwise
     */
    public static boolean hasLeadPermission() {
        if (StringUtils.isEmpty(Connect.getInstance().LeadPermissionCode)) {
            return true;
        }
        long permissionCode = Long.valueOf(Connect.getInstance().LeadPermissionCode);

        if (permissionCode == PermissionCodes.FULL_ACCESS_CODE || permissionCode == PermissionCodes.LIMITED_ACCESS_CODE) {
            return true;
        }
        return false;
    }

    /**
     * 1 is full access and 2 is limited access; both grant permission.
     */
    abstract static class PermissionCodes {
        static long FULL_ACCESS_CODE = 1;
        static long LIMITED_ACCESS_CODE = 2;
    }
}
