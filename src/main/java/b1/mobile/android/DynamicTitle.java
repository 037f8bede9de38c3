/*
 * Runtime annotation placed on fragment classes so that their screen title can be read by
 * reflection.
 */
package b1.mobile.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Title of a fragment's screen: a string resource (static_res), else the name of a no-argument
 * method of the fragment that returns the title (dynamic). Read by the main activities.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DynamicTitle {
    /**
     * Fragments in this code set either this (CheckInListFragment, DisplayAddressDetailFragment)
     * or dynamic, never both.
     */
    int static_res() default 0;

    String dynamic() default "";
}
