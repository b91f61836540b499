/*
 * Declares a Checker Framework type qualifier directly below BoundRepeatable in its hierarchy. It
 * applies to type uses and type parameters and is kept at runtime.
 */
package typeannotation.bound;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeOf(BoundRepeatable.class)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BoundContainer {}
