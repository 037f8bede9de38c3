/*
 * Finds a field by name through ReflectionUtil and returns its value's toString text.
 */
package app.mobile.util;

import b1.mobile.mbo.base.BusinessObject;

import java.lang.reflect.Field;

/**
 * Text of a detail cell: the value of the business-object field that the layout XML names.
 */
public abstract class ValueFormatter {

    /**
     * The field's value as text; "" when the field is missing, unreadable or null.
     */
    public static String format(BusinessObject bo, String fieldName) {
        Field field = ReflectionUtil.findField(bo.getClass(), fieldName);
        if (field == null) {
            return "";
        }
        try {
            ReflectionUtil.setFieldAccessible(field, true);
            Object value = ReflectionUtil.getFieldValue(bo, field);
            // No number formatting is applied, so a double 1234.5 shows as "1234.5".
            return value == null ? "" : value.toString();
        } catch (IllegalAccessException e) {
            AppLogger.debug(e.getMessage());
            return "";
        }
    }

    public static String formatValue(BusinessObject bo, String fieldName) {
        return format(bo, fieldName);
    }
}
