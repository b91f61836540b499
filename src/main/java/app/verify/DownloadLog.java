package app.verify;

import android.util.Log;

public final class DownloadLog {
    public static void warn(Object... objArr) {
        Log.w(tagOf("DownloadRequest"), formatMessage("validate", objArr));
    }

    public static String tagOf(String str) {
        return "DLoader." + str;
    }

    // Appends the arguments as key:value pairs; an odd last argument is appended alone.
    public static String formatMessage(String str, Object... objArr) {
        int i;
        // The output always starts with a space, so a call with no arguments returns just " " plus
        // the label.
        StringBuilder builder = new StringBuilder(" ");
        builder.append(str);
        int i2 = 0;
        while (true) {
            i = i2 + 1;
            if (i >= objArr.length) {
                break;
            }
            builder.append(" ");
            Object obj = objArr[i2];
            Object obj2 = objArr[i];
            StringBuilder sb = new StringBuilder();
            // A null key or value in a pair prints as empty, so ("k", null) gives "k:".
            if (obj == null) {
                obj = "";
            }
            sb.append(obj);
            sb.append(":");
            if (obj2 == null) {
                obj2 = "";
            }
            sb.append(obj2);
            builder.append(sb.toString());
            i2 += 2;
        }
        // The counter stops at length-1 only for an odd count. ("a", 1, "b") gives " validate a:1
        // b", and a null last argument prints as "null".
        if (i2 == objArr.length - 1) {
            builder.append(" ");
            builder.append(objArr[i2]);
        }
        return builder.toString();
    }
}
