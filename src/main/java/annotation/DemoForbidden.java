package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a data access method that must not run in demo mode; DemoFilterHandler reports
 * MethodForbiddenOnDemoException to the listener instead of calling it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DemoForbidden {
}
