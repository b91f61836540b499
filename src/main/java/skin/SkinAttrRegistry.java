/*
 * Mutable registry that maps skin attribute names to integer ids. putSkinAttr fills it, and
 * getDefaultSkinAttrs returns the same map instance.
 */
package skin;

import androidx.collection.SimpleArrayMap;

public class SkinAttrRegistry implements SkinAttrsProvider {
    public SimpleArrayMap<String, Integer> skinAttrs = new SimpleArrayMap<>();

    /**
     * Putting a name that is already present replaces its id.
     */
    public void putSkinAttr(String attr, int id) {
        skinAttrs.put(attr, id);
    }

    @Override
    public SimpleArrayMap<String, Integer> getDefaultSkinAttrs() {
        // Returns the live field, which is never null here despite the interface's @Nullable, so
        // changes callers make to it change the registry.
        return skinAttrs;
    }
}
