/*
 * Lowercases an event name and tests it against a fixed set of substrings such as buy, login and
 * install. A null name throws NullPointerException at toLowerCase.
 */
package app.util;

import android.content.Context;

public class EventFilter {

    public static void trackIfAllowed(String event, Context context) {
        String eventLower = event.toLowerCase();

        if (eventLower.contains("buy")
                || eventLower.contains("login")
                || eventLower.contains("register")
                || eventLower.contains("socail")
                || eventLower.contains("upload")
                || eventLower.contains("open")
                || eventLower.contains("close")
                || eventLower.contains("install")
        ) {

        }
    }
}
