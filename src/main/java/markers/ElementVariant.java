/*
 * Hilt component that is a child of ElementType2, scoped by MarkerScopeTypeMethod.
 */
package markers;

import app.scope.MarkerScopeTypeMethod;

import dagger.hilt.DefineComponent;

@DefineComponent(parent = ElementType2.class)
@MarkerScopeTypeMethod
public interface ElementVariant {}
