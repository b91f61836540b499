// Stand-in for android-adDialog (com.uuch.adlibrary, JitPack-only, not served): only the members the app calls. An ad library: it shows the ads it is given and nothing more.
package com.uuch.adlibrary.bean;

/**
 * One ad of the ad dialog. Besides the library's id, title, url and image, the app's build of the
 * library carries the jump, tracking and sign fields that the app fills from its ad list.
 */
public class AdInfo {
    private String adId;
    private String title;
    private String url;
    private String activityImg;
    private String adSign;
    private int jumpType;
    private int type;
    private String innerLink;
    private String originalId;
    private String clickTracking;
    private String exposureTracking;
    private int isWithUid;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Where a click on the ad leads. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The ad image. */
    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getAdSign() {
        return adSign;
    }

    public void setAdSign(String adSign) {
        this.adSign = adSign;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInnerLink() {
        return innerLink;
    }

    public void setInnerLink(String innerLink) {
        this.innerLink = innerLink;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getClickTracking() {
        return clickTracking;
    }

    public void setClickTracking(String clickTracking) {
        this.clickTracking = clickTracking;
    }

    public String getExposureTracking() {
        return exposureTracking;
    }

    public void setExposureTracking(String exposureTracking) {
        this.exposureTracking = exposureTracking;
    }

    public int getIsWithUid() {
        return isWithUid;
    }

    public void setIsWithUid(int isWithUid) {
        this.isWithUid = isWithUid;
    }
}
