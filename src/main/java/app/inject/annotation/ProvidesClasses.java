/*
 * Type annotation listing any number of classes; the list is empty when omitted, and it is kept in
 * class files only.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ProvidesClasses {

    Class<?>[] value() default {};
}
