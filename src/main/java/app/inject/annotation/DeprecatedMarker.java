/*
 * Type-level marker annotation that is itself marked deprecated, so placing it on a type draws
 * deprecation warnings; it is kept in class files only.
 */
package app.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface DeprecatedMarker {
}
