package network;

import android.content.Context;

import com.zx.a2_melvatec.R;

import app.util.AppUtils;

/**
 * Whether the device has no usable network right now, and the text the home page shows for it.
 */
public final class NetworkState {

    private NetworkState() {
    }

    public static boolean hasNetworkError() {
        return !AppUtils.isNetworkConnected();
    }

    public static String getNetworkErrorText(Context context) {
        return context.getString(R.string.network_unavailable);
    }
}
