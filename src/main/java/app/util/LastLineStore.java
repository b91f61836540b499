package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;

import java.util.List;

/**
 * The network the last line was chosen on, and the order in which the next line is tried.
 */
public final class LastLineStore {

    /** Type name of the active network ("WIFI", "MOBILE", ...) when the last speed-up started; "" with none. */
    public static volatile String networkType = "";

    private LastLineStore() {
    }

    public static void refreshNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        networkType = info == null ? "" : info.getTypeName();
    }

    /** Usable lines first, then paid lines, then by score, delay and pool id. */
    public static void sortLines(List<LineInfoListBean> lines) {
        app.latency.LineSelector.sortLines(lines);
    }
}
