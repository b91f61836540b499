/*
 * Carries one banner entry's seven strings (app id, client URL, image URL, inner link, jump type,
 * link URL and original id) through plain getters and setters. Only the jump type getter does more
 * than return its field. It fills in a default and keeps it, so a read can change the bean's
 * state, and after one read of an unset bean the field no longer holds null.
 */
package com.zx.a2_melvatec.core.bean.banner;

import app.util.AppUtils;

public class AdCustomizeBean {
    private String appId;
    private String clientUrl;
    private String imageUrl;
    private String innerLink;
    private String jumpType;
    private String linkUrl;
    private String originalId;
    public String getAppId() {
        return appId;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInnerLink() {
        return innerLink;
    }

    /**
     * When AppUtils.isBlankOrNull reports jumpType as empty, "-1" is written back into the field. Later
     * reads and the setter's previous value are then replaced by "-1".
     */
    public String getJumpType() {
        if(AppUtils.isBlankOrNull(jumpType)){
            jumpType="-1";
        }
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInnerLink(String innerLink) {
        this.innerLink = innerLink;
    }

    /**
     * Stores the value as given, blank included; the "-1" default is applied only when getJumpType
     * is called afterwards.
     */
    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

}
