package app.unityads.scar;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

import java.util.Map;

import app.model.ServerInfo;

import loaders.AdLoader;
import loaders.BannerLoader;

import app.ads.SignalProvider;

import storage.SignalStore;

public class ZalreBex extends j_2 implements f_2 {

    public SignalStore<QueryInfo> signalStore;

    public ZalreBex(d_2 scarAdCache) {
        super(scarAdCache);
        // The store is created before the provider because the provider is handed this same
        // instance.
        this.signalStore = new SignalStore<>();
        this.a = new SignalProvider(this.signalStore);
    }

    /**
     * Both accessors return the same field b, so ad and banner loaders share one map keyed by
     * server name.
     */
    public static Map getPendingAds(ZalreBex adapter) {
        return adapter.b;
    }

    public static Map getPendingBannerAds(ZalreBex adapter) {
        return adapter.b;
    }

    @Override
    public void c(Context context, ServerInfo serverInfo, g_2 opportunitiesListener) {
        // The signal is looked up by the same server name that later keys the map.
        AdLoader iScarLoader = new AdLoader(context, this.signalStore.get(serverInfo.getName()), serverInfo, this.d, opportunitiesListener);
        // The loader is recorded in the map only after it reports a successful load, not when the
        // task is queued.
        k_2.a(new LoadAdTask(this, iScarLoader, serverInfo));
    }

    @Override
    public void e(Context context, ServerInfo serverInfo, h_2 bannerEventsListener) {
        BannerLoader iScarLoader = new BannerLoader(context, this.signalStore.get(serverInfo.getName()), serverInfo, this.d, bannerEventsListener);
        k_2.a(new LoadBannerTask(this, iScarLoader, serverInfo));
    }
}
