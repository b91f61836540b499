package markers;

import app.scope.MarkerScopeD;

import hierarchy.Hierarchy;

import roots.Root;

/**
 * Another top-level marker whose parent is Root, beside ContainerType.
 */
@Hierarchy(parent = Root.class)
@MarkerScopeD
public interface ContainerSubtype {}
