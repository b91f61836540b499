/*
 * Hilt component that is a child of ContainerType, scoped by MarkerScopeB.
 */
package markers;

import app.scope.MarkerScopeB;

import dagger.hilt.DefineComponent;

@DefineComponent(parent = ContainerType.class)
@MarkerScopeB
public interface ElementType2 {}
