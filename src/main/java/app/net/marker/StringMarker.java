/*
 * Annotation kept at runtime that carries a single String value, placed on methods, fields or
 * types and itself tagged with MarkerAnnotation.
 */
package app.net.marker;

import app.annotation.meta.MarkerAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MarkerAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
public @interface StringMarker {
    String value();
}
