package app.http;

import android.util.Log;

import java.util.ArrayDeque;

/**
 * Keeps the most recent requests the app made (through OkHttp or a WebView), newest last, and logs
 * each one.
 */
public final class NetworkMonitor {

    public static final String TAG = "NetworkMonitor";

    /**
     * How many requests are kept; older ones are dropped first.
     */
    public static final int MAX_RECORDS = 200;

    private static ArrayDeque<String> records = null;

    private NetworkMonitor() {
    }

    /**
     * Creates the request record on first use; later calls do nothing.
     */
    public static synchronized void ensureInit() {
        if (records == null) {
            records = new ArrayDeque<>(MAX_RECORDS);
        }
    }

    public static synchronized void recordRequest(String tag, String method, String url, String source) {
        ensureInit();
        String line = System.currentTimeMillis() + " [" + tag + "] " + source + " " + method + " " + url;
        if (records.size() >= MAX_RECORDS) {
            records.removeFirst();
        }
        records.addLast(line);
        Log.d(TAG, line);
    }
}
