/*
 * Field annotation that carries an optional string value and that the compiler discards, so only
 * source tools see it.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface FieldValueAnnotation {
	String value() default "";
}
