package tracking;

import java.util.Map;

import app.util.AppLogger;

/**
 * Custom counted events for the ad-conversion side. The conversion service is not part of this
 * build, so each event is only written to the app log, with its count and parameters.
 */
public final class CustomEventTracker {

    private CustomEventTracker() {
    }

    public static void trackCustomEvent(String eventName, long count, Map<String, String> params) {
        AppLogger.log("custom event " + eventName + " x" + count + " " + params);
    }

    /** The activation event sent with a registration. */
    public static void trackV2EventRegisterSuccess() {
        AppLogger.log("custom event register success");
    }
}
