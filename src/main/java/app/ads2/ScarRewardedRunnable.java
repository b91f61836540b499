/*
 * Runnable that starts a rewarded ad load on the thread it runs on. It bundles the loader, ad unit
 * and ad info so its listener can file the unit under that name.
 */
package app.ads2;

import app.adunit.RewardedAdUnit;
import app.model.ServerInfo;

public class ScarRewardedRunnable implements Runnable {

    public final ScarAdLoader loader;

    public final RewardedAdUnit rewardedAd;

    public final ServerInfo adInfo;

    public ScarRewardedRunnable(ScarAdLoader loader, RewardedAdUnit rewardedAd, ServerInfo adInfo) {
        this.loader = loader;
        this.rewardedAd = rewardedAd;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        this.rewardedAd.load(new RewardedLoadedListener(this));
    }
}
