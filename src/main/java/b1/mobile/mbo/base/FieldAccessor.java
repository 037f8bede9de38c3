/*
 * Declares how a caller reads and writes one reflected Field on an implementer, with both
 * directions allowed to fail with IllegalAccessException.
 */
package b1.mobile.mbo.base;

import java.lang.reflect.Field;

/**
 * 字段访问接口
 */

public interface FieldAccessor
{
    public Object getFieldValue(Field field) throws IllegalAccessException;

    public void setFieldValue(Field field, Object value) throws IllegalAccessException;
}
