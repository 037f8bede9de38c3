/*
 * Message-only Volley error subclass with no added state or logic.
 */
package b1.mobile.http.exception;

import com.android.volley.VolleyError;

/**
 *sld重新登录
 */
public class SLDLogonException extends VolleyError {
    public SLDLogonException(String msg) {
        super(msg);
    }
}
