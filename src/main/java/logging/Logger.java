package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Error log of the main screen: error() writes to logcat and keeps the line; clear() drops the kept
 * lines.
 */
public final class Logger {
    private static final String TAG = "MelvaTec";

    private static final List<String> lines = new ArrayList<>();

    private Logger() {
    }

    public static synchronized void error(String message) {
        Log.e(TAG, String.valueOf(message));
        lines.add(String.valueOf(message));
    }

    public static synchronized void clear() {
        lines.clear();
    }
}
