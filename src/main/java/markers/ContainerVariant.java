/*
 * Hilt component that is a child of ContainerType, scoped by MarkerScopeE.
 */
package markers;

import app.scope.MarkerScopeE;

import dagger.hilt.DefineComponent;

@DefineComponent(parent = ContainerType.class)
@MarkerScopeE
public interface ContainerVariant {}
