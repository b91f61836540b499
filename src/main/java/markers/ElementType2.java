package markers;

import app.scope.MarkerScopeB;

import hierarchy.Hierarchy;

/**
 * Declared as a child of ContainerType, which itself sits under Root.
 */
@Hierarchy(parent = ContainerType.class)
@MarkerScopeB
public interface ElementType2 {}
