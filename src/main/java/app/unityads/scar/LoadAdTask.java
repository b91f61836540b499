/*
 * Runnable that starts an AdLoader's load with an AdLoadedListener pointing back at this task. On
 * success, the listener reads the task's adapter, loader and serverInfo. ZalreBex.c queues it with
 * Utils.runOnUiThread.
 */
package app.unityads.scar;

import app.model.ServerInfo;

import loaders.AdLoader;

public class LoadAdTask implements Runnable {
    public final ZalreBex adapter;
    public final AdLoader adLoader;
    public final ServerInfo serverInfo;

    public LoadAdTask(ZalreBex adapter, AdLoader adLoader, ServerInfo serverInfo) {
        this.adapter = adapter;
        this.adLoader = adLoader;
        this.serverInfo = serverInfo;
    }

    @Override
    public void run() {
        AdLoadedListener adLoadedListener = new AdLoadedListener(this);
        AdLoader scarInterstitialAdLoader = this.adLoader;
        // The listener holds this task, so the loader is stored only after its load reports
        // success.
        scarInterstitialAdLoader.load(adLoadedListener);
    }
}
