/*
 * Hilt component that is a child of ElementSubtype, scoped by MarkerScopeTypeMethod.
 */
package markers;

import app.scope.MarkerScopeTypeMethod;

import dagger.hilt.DefineComponent;

@DefineComponent(parent = ElementSubtype.class)
@MarkerScopeTypeMethod
public interface ElementVariantTwo {}
