/*
 * Volley error that carries only a message and adds no behavior.
 */
package b1.mobile.http.exception;

import com.android.volley.VolleyError;

/**
 * 服务层触发自定义错误
 */
public class InternalServerError extends VolleyError {
    public InternalServerError(String msg) {
        super(msg);
    }
}
