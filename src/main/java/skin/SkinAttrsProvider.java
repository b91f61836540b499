package skin;

import annotations.Nullable;

import collection.SimpleMap;

public interface SkinAttrsProvider {
    /**
     * May return null; callers must check before reading the map.
     */
    @Nullable
    SimpleMap<String, Integer> getDefaultSkinAttrs();
}
