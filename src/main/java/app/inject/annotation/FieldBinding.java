/*
 * Field annotation with a required helper class and a deprecated model class that falls back to
 * Void.class when omitted; it is kept in class files only.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface FieldBinding {

    Class<?> helper();

    @Deprecated
    Class<?> model() default Void.class;

}
