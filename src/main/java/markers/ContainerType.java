package markers;

import app.scope.MarkerScopeA;

import hierarchy.Hierarchy;

import roots.Root;

/**
 * Top level of this marker tree: its parent is Root directly.
 */
@Hierarchy(parent = Root.class)
@MarkerScopeA
public interface ContainerType {}
