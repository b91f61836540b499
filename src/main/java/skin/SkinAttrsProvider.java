/*
 * Source of default skin attribute ids keyed by attribute name; implementations may return null.
 */
package skin;

import androidx.annotation.Nullable;

import androidx.collection.SimpleArrayMap;

public interface SkinAttrsProvider {
    @Nullable
    SimpleArrayMap<String, Integer> getDefaultSkinAttrs();
}
