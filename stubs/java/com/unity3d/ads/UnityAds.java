// Stand-in for com.unity3d.ads.UnityAds (Unity Ads SDK, com.unity3d.ads:unity-ads, not served).
// The app only asks whether the device can run Unity Ads; like the real SDK this answers from the
// Android version (API 19 or later). No ad is ever served by this stand-in.
package com.unity3d.ads;

import android.os.Build;

public final class UnityAds {
    private UnityAds() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= 19;
    }
}
