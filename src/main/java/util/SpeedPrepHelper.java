package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.util.AppLogger;

/**
 * Step run at the start of every acceleration run (the game page does the same through its own
 * network-type refresh): it records which network the run starts on.
 */
public final class SpeedPrepHelper {

    private SpeedPrepHelper() {
    }

    public static void prepare(Context context) {
        AppLogger.log("加速前网络类型: " + networkType(context));
    }

    /** "wifi", "cellular", "other" or "none". */
    public static String networkType(Context context) {
        if (context == null) {
            return "none";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        if (caps == null) {
            return "none";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        return "other";
    }
}
