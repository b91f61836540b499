/*
 * Hilt component that is a child of ElementType2, scoped by MarkerScopeC.
 */
package markers;

import app.scope.MarkerScopeC;

import dagger.hilt.DefineComponent;

@DefineComponent(parent = ElementType2.class)
@MarkerScopeC
public interface ElementSubtype {}
