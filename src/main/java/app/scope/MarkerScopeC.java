/*
 * DI scope annotation, retained in class files but not at runtime.
 */
package app.scope;

import javax.inject.Scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface MarkerScopeC {
}
