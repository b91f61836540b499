/*
 * Describes one banner entry: image, link, ids, tracking strings and two flags. Several String
 * fields have int setters that convert with String.valueOf, so a value set as 7 reads back as "7".
 * gameAd has a setter but no getter.
 */
package com.zx.a2_melvatec.core.bean.banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class BannerListBean {
    /**
     * A String filled by setId(int): setId(42) stores "42".
     */
    private String id;
    private String originalId;
    private String adSign;
    private String content;
    private int type;
    private String clickTracking;
    private String url;
    /**
     * setJumpType(3) stores "3", so callers that compare it need the String form.
     */
    private String jumpType;
    private String innerLink;
    /**
     * setIsWithUid(1) stores "1"; AdBean.ListBean keeps the same field as an int.
     */
    private String isWithUid;
    /**
     * false until setNeedToshow(true) is called.
     */
    private boolean needToshow;
    private String image;
    private String exposureTracking;
    /**
     * Only written, through setGameAd; this class never reads it back.
     */
    private boolean gameAd;

    public String getId() {
        return id;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getAdSign() {
        return adSign;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getClickTracking() {
        return clickTracking;
    }

    public String getUrl() {
        return url;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getInnerLink() {
        return innerLink;
    }

    public String getIsWithUid() {
        return isWithUid;
    }

    public boolean isNeedToshow() {
        return needToshow;
    }

    public String getImage() {
        return image;
    }

    public String getExposureTracking() {
        return exposureTracking;
    }

    public void setNeedToshow(boolean needToshow) {
        this.needToshow = needToshow;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGameAd(boolean gameAd) {
        this.gameAd = gameAd;
    }

    /**
     * Takes an int although the field is a String; String.valueOf never yields null, so after this
     * call id is always set.
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setAdSign(String adSign) {
        this.adSign = adSign;
    }

    public void setClickTracking(String clickTracking) {
        this.clickTracking = clickTracking;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = String.valueOf(jumpType);
    }

    public void setInnerLink(String innerLink) {
        this.innerLink = innerLink;
    }

    public void setIsWithUid(int isWithUid) {
        this.isWithUid = String.valueOf(isWithUid);
    }
}
