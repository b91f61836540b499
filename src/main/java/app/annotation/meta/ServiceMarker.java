/*
 * Marker annotation with no members, allowed only on types; it is documented by Javadoc and kept
 * in class files but not readable by runtime reflection.
 */
package app.annotation.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ServiceMarker {

}
