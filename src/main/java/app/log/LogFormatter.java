/*
 * Turns one log entry into a line of text: the level letter, the local date and time with
 * milliseconds, the thread name, the tag and the message. When a Throwable is given, its stack
 * trace follows. It uses the same single-bit level values as the loggers.
 */
package app.log;

import android.text.format.Time;
import android.util.Log;

/**
 * log信息格式器
 */
public final class LogFormatter {
    public static final LogFormatter INSTANCE = new LogFormatter();

    public LogFormatter() {
    }

    /**
     * Any value that is not one of the six single bits, including combinations, yields "-".
     */
    public final String levelName(final int level)
    {
        switch (level) {
            case 1: {
                return "V";
            }
            case 2: {
                return "D";
            }
            case 4: {
                return "I";
            }
            case 8: {
                return "W";
            }
            case 16: {
                return "E";
            }
            case 32: {
                return "A";
            }
            default: {
                return "-";
            }
        }
    }

    public String format(
            final int level,
            final Thread tThread,
            final long loggedWhenMillis,
            final String tag,
            final String message,
            final Throwable throwable) {
        // This is the millisecond part of the timestamp; for example, 1234567 gives 567.
        final long rawMillis = loggedWhenMillis % 1000;

        // Time() uses the default time zone, so the date shown is in local time.
        Time time = new Time();
        time.set(loggedWhenMillis);

        StringBuilder builder = new StringBuilder();
        builder.append(levelName(level));
        builder.append('/');
        builder.append(time.format("%Y-%m-%d %H:%M:%S"));
        builder.append('.');

        // The milliseconds are padded to three digits, so 7 becomes "007" and 45 becomes "045".
        if (rawMillis < 10L) {
            builder.append("00");
        } else if (rawMillis < 100L) {
            builder.append('0');
        }

        builder.append(rawMillis);
        builder.append(" [");

        // A null thread is shown as "N/A" and does not cause an exception.
        if (tThread == null) {
            builder.append("N/A");
        } else {
            builder.append(tThread.getName());
        }

        builder.append("][").append(tag).append("] ").append(message);
        builder.append('\n');

        // The trace goes under a header line, so an entry with an exception spans several lines.
        if (throwable != null) {
            builder.append("* Exception : \n");
            builder.append(Log.getStackTraceString(throwable));
            builder.append('\n');
        }

        return builder.toString();
    }


}
