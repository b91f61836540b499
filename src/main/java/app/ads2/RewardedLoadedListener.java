/*
 * Load callback for a rewarded ad: on success it stores the rewarded unit in the loader's map,
 * keyed by the ad's name, replacing any earlier entry under that name.
 */
package app.ads2;

import app.model.AdLoadListener;

public class RewardedLoadedListener implements AdLoadListener {

    public final ScarRewardedRunnable runnable;

    public RewardedLoadedListener(ScarRewardedRunnable scarRewardedRunnable) {
        this.runnable = scarRewardedRunnable;
    }

    @Override
    public void onAdLoaded() {
        ScarAdLoader.loadedAds(this.runnable.loader).put(this.runnable.adInfo.getName(), this.runnable.rewardedAd);
    }
}
