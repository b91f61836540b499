/*
 * Hilt component whose parent is SingletonComponent, bound to the MarkerScopeA scope.
 */
package markers;

import app.scope.MarkerScopeA;

import dagger.hilt.DefineComponent;

import dagger.hilt.components.SingletonComponent;

@DefineComponent(parent = SingletonComponent.class)
@MarkerScopeA
public interface ContainerType {}
