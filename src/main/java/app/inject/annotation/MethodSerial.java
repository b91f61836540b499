/*
 * Method annotation carrying a string array under the name serial; the array is empty when
 * omitted.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface MethodSerial {

    String[] serial() default {};
}
