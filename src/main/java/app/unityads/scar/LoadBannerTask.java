/*
 * Runnable that starts a BannerLoader's load with a BannerLoadedListener pointing back at this
 * task. On success, the listener reads the task's adapter, loader and serverInfo. ZalreBex.e
 * queues it with Utils.runOnUiThread.
 */
package app.unityads.scar;

import app.model.ServerInfo;

import loaders.BannerLoader;

public class LoadBannerTask implements Runnable {
    public final ZalreBex adapter;
    public final BannerLoader bannerLoader;
    public final ServerInfo serverInfo;

    public LoadBannerTask(ZalreBex adapter, BannerLoader bannerLoader, ServerInfo serverInfo) {
        this.adapter = adapter;
        this.bannerLoader = bannerLoader;
        this.serverInfo = serverInfo;
    }

    @Override
    public void run() {
        BannerLoadedListener bannerLoadedListener =
                new BannerLoadedListener(this);
        // The loader is stored only after load reports success through this listener.
        bannerLoader.load(bannerLoadedListener);
    }
}
