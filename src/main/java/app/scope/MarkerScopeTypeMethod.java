/*
 * DI scope annotation restricted to types and methods, retained in class files but not at runtime.
 */
package app.scope;

import javax.inject.Scope;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Scope
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface MarkerScopeTypeMethod {
}
