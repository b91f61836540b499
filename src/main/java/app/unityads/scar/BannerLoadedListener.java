/*
 * When the BannerLoader reports a load, stores the task's loader in the map from
 * ZalreBex.getPendingBannerAds, keyed by the task's ServerInfo name.
 */
package app.unityads.scar;

import ads.AdLoadCallback;

import java.util.Map;

import loaders.BannerLoader;

public class BannerLoadedListener implements AdLoadCallback {
    public final LoadBannerTask loadBannerTask;

    public BannerLoadedListener(LoadBannerTask loadBannerTask) {
        this.loadBannerTask = loadBannerTask;
    }

    @Override
    public void onAdLoaded() {
        Map pendingAds = ZalreBex.getPendingBannerAds(loadBannerTask.adapter);
        String s = loadBannerTask.serverInfo.getName();
        BannerLoader bannerLoader = loadBannerTask.bannerLoader;
        // put replaces any earlier loader stored under that name.
        pendingAds.put(s, bannerLoader);
    }
}
