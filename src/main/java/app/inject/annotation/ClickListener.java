/*
 * Tags a method with view ids or resource names; when omitted, each array holds one entry, -1
 * (equal to IdConstants.NO_ID) or an empty string.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface ClickListener {
    int[] value() default {-1};
    String[] resName() default {""};

}
