/*
 * Holds the app GUID that KochavaTracker.start() reads; an empty value keeps tracking off.
 */
package app.tracking2;

public final class TrackerKeys {
    public static final String APP_GUID = "YOUR_KOCHAVA_APP_GUID";

    private TrackerKeys() {
    }
}
