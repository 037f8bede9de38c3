/*
 * Checked exception whose message is always the localized connection-failed string.
 */
package b1.mobile.http.exception;

import app.mobile.util.ResourceUtil;

import app.resources2.StringIds;

public class SessionKickOffException extends Exception {
    public SessionKickOffException() {
        super(ResourceUtil.getStringById(StringIds.ERROR_CONNECTION_FAILED));
    }
}
