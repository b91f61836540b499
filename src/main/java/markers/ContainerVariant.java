package markers;

import app.scope.MarkerScopeE;

import hierarchy.Hierarchy;

/**
 * Declared under ContainerType, a sibling of ElementType2 in this tree.
 */
@Hierarchy(parent = ContainerType.class)
@MarkerScopeE
public interface ContainerVariant {}
