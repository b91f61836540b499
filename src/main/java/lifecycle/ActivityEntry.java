/*
 * Immutable pair of an activity name and its enabled flag.
 */
package lifecycle;

public class ActivityEntry {
    public final boolean enabled;
    public final String name;

    public ActivityEntry(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
