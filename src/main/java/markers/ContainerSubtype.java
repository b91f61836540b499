/*
 * Hilt component whose parent is SingletonComponent, bound to the MarkerScopeD scope.
 */
package markers;

import app.scope.MarkerScopeD;

import dagger.hilt.DefineComponent;

import dagger.hilt.components.SingletonComponent;

@DefineComponent(parent = SingletonComponent.class)
@MarkerScopeD
public interface ContainerSubtype {}
