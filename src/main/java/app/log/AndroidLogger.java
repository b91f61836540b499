/*
 * Sends each log entry to android.util.Log, choosing the call by level; the time and thread
 * arguments are ignored. Levels are single-bit flags, from 0x01 for verbose up to 0x20.
 */
package app.log;

import android.util.Log;

/**
 * Android's platform logger.
 */
public final class AndroidLogger extends Logger {

    public static final AndroidLogger INSTANCE = new AndroidLogger();

    @Override
    public void write(
            int level,
            Thread thread,
            long timeMillis,
            String tag,
            String message,
            Throwable throwable) {
        // Only exact single-bit values match, so a combined value such as 0x03 or an unknown one
        // writes nothing.
        switch (level) {
            case 0x01: {
                Log.v(tag, message, throwable);
                break;
            }
            case 0x02: {
                Log.d(tag, message, throwable);
                break;
            }
            case 0x04: {
                Log.i(tag, message, throwable);
                break;
            }
            case 0x08: {
                Log.w(tag, message, throwable);
                break;
            }
            case 0x10: {
                Log.e(tag, message, throwable);
                break;
            }
            // 0x20 has no separate platform call here, so it shares Log.e with 0x10.
            case 0x20: {
                Log.e(tag, message, throwable);
                break;
            }
        }
    }


}
