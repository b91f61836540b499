package markers;

import app.scope.MarkerScopeC;

import hierarchy.Hierarchy;

/**
 * Declared under ElementType2, making it two levels below ContainerType.
 */
@Hierarchy(parent = ElementType2.class)
@MarkerScopeC
public interface ElementSubtype {}
