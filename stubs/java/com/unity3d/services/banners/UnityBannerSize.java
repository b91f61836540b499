// Stand-in for com.unity3d.services.banners.UnityBannerSize (Unity Ads SDK, com.unity3d.ads:unity-ads,
// not served): the width and height in dp asked for a banner.
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
