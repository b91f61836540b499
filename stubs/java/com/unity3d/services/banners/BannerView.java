// Stand-in for com.unity3d.services.banners.BannerView (Unity Ads SDK, com.unity3d.ads:unity-ads,
// not served). A banner container for one placement; like an ad network that has no fill, load()
// never puts an ad into it, so the view stays empty.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    private final String placementId;
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public String getPlacementId() {
        return placementId;
    }

    public UnityBannerSize getSize() {
        return size;
    }

    /** No ad is filled: the banner keeps no child views. */
    public void load() {
        removeAllViews();
    }
}
