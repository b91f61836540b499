/*
 * Gives a field a single id or resource name; the defaults are -1, equal to IdConstants.NO_ID, and
 * an empty string.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 按 id 或资源名称标注字段
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface FieldRes {

    int value() default -1;

    String resName() default "";
}
