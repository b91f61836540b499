/*
 * Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (Google Mobile Ads SDK,
 * not served).
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
