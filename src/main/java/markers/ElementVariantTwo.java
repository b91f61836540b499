package markers;

import app.scope.MarkerScopeTypeMethod;

import hierarchy.Hierarchy;

/**
 * Declared under ElementSubtype, the deepest level shown in this tree.
 */
@Hierarchy(parent = ElementSubtype.class)
@MarkerScopeTypeMethod
public interface ElementVariantTwo {}
