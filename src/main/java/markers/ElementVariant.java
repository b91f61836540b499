package markers;

import app.scope.MarkerScopeTypeMethod;

import hierarchy.Hierarchy;

/**
 * Declared under ElementType2, a sibling of ElementSubtype in this tree.
 */
@Hierarchy(parent = ElementType2.class)
@MarkerScopeTypeMethod
public interface ElementVariant {}
