/*
 * Declares the top qualifier of a Checker Framework hierarchy. Because it is the default qualifier
 * in that hierarchy, it applies to every type use left unannotated, and it is kept at runtime.
 */
package typeannotation.bound;

import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;

import org.checkerframework.framework.qual.SubtypeOf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@DefaultQualifierInHierarchy
@Documented
@Retention(RetentionPolicy.RUNTIME)
// The root of the type qualifier hierarchy.
@SubtypeOf({})
public @interface BoundRepeatable {}
