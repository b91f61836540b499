/*
 * Extends ScarAdapterBase and keeps its QueryInfo signals in a SignalStore, which is also handed
 * to a SignalProvider stored in the inherited field a. c and e each build a loader from the stored
 * signal for the ServerInfo's name, then queue its load on the UI thread through LoadAdTask or
 * LoadBannerTask. After a successful load, the listeners put the loader into the inherited map b,
 * which they reach through the static accessors.
 */
package app.unityads.scar;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.IScarAdapter;
import com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.Utils;

import java.util.Map;

import app.model.ServerInfo;

import loaders.AdLoader;
import loaders.BannerLoader;

import app.ads.SignalProvider;

import storage.SignalStore;

public class ZalreBex extends ScarAdapterBase implements IScarAdapter {

    /**
     * The same instance goes to SignalProvider, so signals saved through it are the ones c and e
     * look up by name.
     */
    public SignalStore<QueryInfo> signalStore;

    public ZalreBex(IAdsErrorHandler scarAdCache) {
        super(scarAdCache);
        this.signalStore = new SignalStore<>();
        // The store is created first, so the provider and this adapter share one instance.
        this.a = new SignalProvider(this.signalStore);
    }

    /**
     * Static accessors let the load listeners reach the inherited map; both return the same b.
     */
    public static Map getPendingAds(ZalreBex adapter) {
        return adapter.b;
    }

    public static Map getPendingBannerAds(ZalreBex adapter) {
        return adapter.b;
    }

    @Override
    public void c(Context context, ServerInfo serverInfo, IScarInterstitialAdListenerWrapper opportunitiesListener) {
        // The loader is built on the caller's thread; only its load call runs on the UI thread.
        AdLoader iScarLoader = new AdLoader(context, this.signalStore.get(serverInfo.getName()), serverInfo, this.d, opportunitiesListener);
        Utils.runOnUiThread(new LoadAdTask(this, iScarLoader, serverInfo));
    }

    @Override
    public void e(Context context, ServerInfo serverInfo, IScarRewardedAdListenerWrapper bannerEventsListener) {
        // Same flow as c, but with a BannerLoader and LoadBannerTask.
        BannerLoader iScarLoader = new BannerLoader(context, this.signalStore.get(serverInfo.getName()), serverInfo, this.d, bannerEventsListener);
        Utils.runOnUiThread(new LoadBannerTask(this, iScarLoader, serverInfo));
    }
}
