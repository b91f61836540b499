/*
 * Marker annotation with no members for fields, stored in class files but not available through
 * runtime reflection.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD})
public @interface HiddenField {

}
