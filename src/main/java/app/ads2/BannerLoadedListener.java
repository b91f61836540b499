/*
 * Load callback for a banner: once the ad finishes loading, it records the banner unit in the
 * loader's map under the ad's name.
 */
package app.ads2;

import app.model.AdLoadListener;

public class BannerLoadedListener implements AdLoadListener {

    public final ScarBannerRunnable runnable;

    public BannerLoadedListener(ScarBannerRunnable scarBannerRunnable) {
        this.runnable = scarBannerRunnable;
    }

    @Override
    public void onAdLoaded() {
        ScarAdLoader.loadedAds(this.runnable.loader).put(this.runnable.adInfo.getName(), this.runnable.bannerAd);
    }
}
