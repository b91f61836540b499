/*
 * Method annotation with a required int value and no default, so every use must supply one, plus a
 * nested parameter annotation whose optional text defaults to empty; both are kept in class files
 * only.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface LayoutId {
    /**
     * @return the int
     */
    int value();

    /**
     * 参数标注
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.PARAMETER})
    @interface ParamLabel {

        /**
         * 参数文字
         *
         * @return the string
         */
        String value() default "";
    }
}
