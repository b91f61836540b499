/*
 * Method annotation with an optional string value and a list of data schemes, both empty when
 * omitted, plus a nested parameter annotation holding optional text; all are kept in class files
 * only.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface DeepLink {


    String value() default "";

    String[] dataSchemes() default {};

    /**
     * 参数描述
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.PARAMETER})
    @interface ParamText {

        String value() default "";
    }
}
