/*
 * Builds log lines for the download code with a "DLoader." tag prefix and a message of
 * space-separated key:value pairs after a label. warn always tags its line DownloadRequest and
 * labels it validate.
 */
package app.verify;

import android.util.Log;

public final class DownloadLog {
    public static void warn(Object... args) {
        Log.w(tagOf("DownloadRequest"), formatMessage("validate", args));
    }

    public static String tagOf(String name) {
        return "DLoader." + name;
    }

    // Appends the arguments as key:value pairs; an odd last argument is appended alone.
    public static String formatMessage(String label, Object... args) {
        int valueIndex;
        StringBuilder builder = new StringBuilder(" ");
        builder.append(label);
        int keyIndex = 0;
        // Each pass consumes a key and its value, and null on either side prints as empty text;
        // for example label validate with ("a", null, "b") gives " validate a: b".
        while (true) {
            valueIndex = keyIndex + 1;
            if (valueIndex >= args.length) {
                break;
            }
            builder.append(" ");
            Object key = args[keyIndex];
            Object value = args[valueIndex];
            StringBuilder sb = new StringBuilder();
            if (key == null) {
                key = "";
            }
            sb.append(key);
            sb.append(":");
            if (value == null) {
                value = "";
            }
            sb.append(value);
            builder.append(sb.toString());
            keyIndex += 2;
        }
        // With no arguments keyIndex is 0 while args.length - 1 is -1, so only the label is
        // returned.
        if (keyIndex == args.length - 1) {
            builder.append(" ");
            builder.append(args[keyIndex]);
        }
        return builder.toString();
    }
}
