package skin;

import collection.SimpleMap;

public class SkinAttrRegistry implements SkinAttrsProvider {
    public SimpleMap<String, Integer> skinAttrs = new SimpleMap<>();

    /**
     * A repeated attr name replaces the earlier id.
     */
    public void putSkinAttr(String attr, int id) {
        skinAttrs.put(attr, id);
    }

    @Override
    public SimpleMap<String, Integer> getDefaultSkinAttrs() {
        // Returns the live map, so later putSkinAttr calls show through it.
        return skinAttrs;
    }
}
