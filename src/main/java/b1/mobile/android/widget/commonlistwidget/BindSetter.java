/*
 * Runtime field annotation holding a setter's method name as a string, to be found by reflection
 * on the field.
 */
package b1.mobile.android.widget.commonlistwidget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the setter that the editors call to store an edited value in this field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindSetter {
    String setter();
}
