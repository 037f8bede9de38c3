/*
 * Maps server error code strings to string resource ids, falling back to the internal-server-error
 * message for any code not in the table, and marks three of the codes as logon failures.
 */
package app.mobile.util;

import app.resources2.StringIds;

public enum MobileServiceErrorCode {
    LOGON_FROM_OTHER("-900003", StringIds.LOGON_FROM_OTHER),
    INVALID_LISENCE_TYPE("-900002", StringIds.INVALID_LISENCE_TYPE),
    INVALID_INSTALLNO("-900001", StringIds.INVALID_INSTALLNO),
    INTERNAL_SERVER_ERROR("", StringIds.INTERNAL_SERVER_ERROR);


    private final String code;
    private final int resId;

    MobileServiceErrorCode(String code, int resId) {
        this.code = code;
        this.resId = resId;
    }

    /**
     * Get resource by error code
     * @param errorCode
     * @return
     */
    public static int getResIdForCode(String errorCode) {
        for (MobileServiceErrorCode code : MobileServiceErrorCode.values()) {
            // A null argument never matches here, so it also ends in the fallback resource.
            if (code.getCode().equals(errorCode)) {
                return code.getResId();
            }
        }
        return INTERNAL_SERVER_ERROR.getResId();
    }

    /**
     * Example: "-900002" returns true; null or any code outside these three returns false.
     */
    public static boolean isLogonFailed(String errorCode) {
        return LOGON_FROM_OTHER.code.equals(errorCode)
                || INVALID_INSTALLNO.code.equals(errorCode)
                || INVALID_LISENCE_TYPE.code.equals(errorCode);
    }

	public String getCode() {
		return code;
	}

	public int getResId() {
		return resId;
	}
	
}
