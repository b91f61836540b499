/*
 * Runnable that starts a banner load on the thread it runs on. It bundles the loader, ad unit and
 * ad info so its listener can store the unit under the info's name.
 */
package app.ads2;

import app.adunit.BannerAdUnit;
import app.model.ServerInfo;

public class ScarBannerRunnable implements Runnable {

    public final ScarAdLoader loader;

    public final BannerAdUnit bannerAd;

    public final ServerInfo adInfo;

    public ScarBannerRunnable(ScarAdLoader loader, BannerAdUnit bannerAd, ServerInfo adInfo) {
        this.loader = loader;
        this.bannerAd = bannerAd;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        this.bannerAd.load(new BannerLoadedListener(this));
    }
}
