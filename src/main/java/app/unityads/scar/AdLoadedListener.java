/*
 * When the AdLoader reports a load, stores the task's loader in the adapter's pending map, keyed
 * by the ServerInfo name the task was created for.
 */
package app.unityads.scar;

import ads.AdLoadCallback;

import java.util.Map;

import loaders.AdLoader;

public class AdLoadedListener implements AdLoadCallback {
    public final LoadAdTask loadAdTask;

    public AdLoadedListener(LoadAdTask loadAdTask) {
        this.loadAdTask = loadAdTask;
    }

    @Override
    public void onAdLoaded() {
        Map pendingAds = ZalreBex.getPendingAds(loadAdTask.adapter);
        String s = loadAdTask.serverInfo.getName();
        AdLoader adLoader = loadAdTask.adLoader;
        // put replaces any loader already stored under the same name.
        pendingAds.put(s, adLoader);
    }
}
