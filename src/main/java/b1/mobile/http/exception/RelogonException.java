/*
 * Volley error subclass carrying just a message; it adds no fields.
 */
package b1.mobile.http.exception;

import com.android.volley.VolleyError;

/**
 *重新登录
 */
public class RelogonException extends VolleyError {
    public RelogonException(String msg) {
        super(msg);
    }
}
