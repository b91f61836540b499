/*
 * A data holder for the waiting and queue screen settings before acceleration: wait and switch
 * times, VIP and free-user flags, titles, an ad image and id, an expiry timestamp, and two nested
 * groups, AdManage for an ad's link and jump details and FreeAdConfigExt for the free-ad button
 * texts and image. Callers fill and read it only through setters and getters. Its toString methods
 * print a chosen set of fields to help with debugging.
 */
package com.zx.a2_melvatec.core.bean.speedwaitconfig;

/**
 * The wrapper fields changeWaitTime, isBusyTime and waitTime start as null, while the primitive
 * ones start at 0 or false, so only the wrappers can show that a value was never given.
 */
public class SpeedWaitConfigBean {
    /**
     * 切换等待时间
     */
    private Long changeWaitTime;
    /**
     * 是否跳过游戏广告页广告
     */
    private int isGameFreeAd;

    /**
     * VIP额外信息
     */
    private String vipExInfo;

    /**
     * 大标题内容
     */
    private String content;

    /**
     * 是否免费低价用户
     */
    private int freeFlag;

    /**
     * The field is named isVipStatus, but its accessors are isVipStatus and setVipStatus. It is
     * false until set.
     */
    private boolean isVipStatus;

    /**
     * This is a Double despite the is-prefix in its name, and it stays null until setIsBusyTime is
     * called.
     */
    private Double isBusyTime;
    /**
     * 是否从等待页进入
     */
    private int fromWait;
    /**
     * 广告ID
     */
    private String adId;
    /**
     * VIP线路标题
     */
    private String vipLineTitle;
    /**
     * 广告图
     */
    private String image;

    /**
     * 排队标题
     */
    private String queueTitle;

    /**
     * 等待时间
     */
    private Double waitTime;




    /**
     * It is the only transient field in the class, so serializers that honor the modifier leave it
     * out, and any instance they rebuild has it false until setLocalFallback runs.
     */
    private transient boolean localFallback;

    private String cacheLineType;

    /**
     * Null until set, so callers must check it before reading the button texts or the image inside
     * it.
     */
    private FreeAdConfigExt freeAdConfigExt;

    public boolean isLocalFallback() {
        return localFallback;
    }

    public void setLocalFallback(boolean localFallback) {
        this.localFallback = localFallback;
    }

    /**
     * A static nested group of three strings, each of them null until its setter runs.
     */
    public static class FreeAdConfigExt {
        private String imageUrl;
        /**
         * 按钮文案
         */
        private String buttonText;
        /**
         * 看广告按钮文案
         */
        private String watchAdButtonText;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public String getWatchAdButtonText() {
            return watchAdButtonText;
        }

        public void setWatchAdButtonText(String watchAdButtonText) {
            this.watchAdButtonText = watchAdButtonText;
        }
    }

    /**
     * 过期时间戳
     */
    private long expireTimestamp;

    /**
     * Null until set; toString prints it through AdManage.toString, or prints null.
     */
    private AdManage adManageDto;


    /**
     * Returns a Long, so unboxing it to a long while it is null throws a NullPointerException.
     */
    public Long getChangeWaitTime() {
        return changeWaitTime;
    }

    public void setChangeWaitTime(Long changeWaitTime) {
        this.changeWaitTime = changeWaitTime;
    }

    public String getVipExInfo() {
        return vipExInfo;
    }

    public void setVipExInfo(String vipExInfo) {
        this.vipExInfo = vipExInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isVipStatus() {
        return isVipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        isVipStatus = vipStatus;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getVipLineTitle() {
        return vipLineTitle;
    }

    public void setVipLineTitle(String vipLineTitle) {
        this.vipLineTitle = vipLineTitle;
    }

    public Double getIsBusyTime() {
        return isBusyTime;
    }

    public void setIsBusyTime(Double isBusyTime) {
        this.isBusyTime = isBusyTime;
    }

    public String getQueueTitle() {
        return queueTitle;
    }

    public void setQueueTitle(String queueTitle) {
        this.queueTitle = queueTitle;
    }

    /**
     * Like getIsBusyTime, this may return null, and no unit is recorded in this class.
     */
    public Double getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(Double waitTime) {
        this.waitTime = waitTime;
    }


    public int getFromWait() {
        return fromWait;
    }

    public void setFromWait(int fromWait) {
        this.fromWait = fromWait;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * A primitive long that reads 0 until it is set, and nothing here compares it to the current
     * time.
     */
    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(int freeFlag) {
        this.freeFlag = freeFlag;
    }

    /**
     * An int flag that reads 0 when never set, with no check on which values are allowed.
     */
    public int getIsGameFreeAd() {
        return isGameFreeAd;
    }

    public void setIsGameFreeAd(int isGameFreeAd) {
        this.isGameFreeAd = isGameFreeAd;
    }

    public AdManage getAdManageDto() {
        return adManageDto;
    }

    public void setAdManageDto(AdManage adManageDto) {
        this.adManageDto = adManageDto;
    }

    public String getCacheLineType() {
        return cacheLineType;
    }

    public void setCacheLineType(String cacheLineType) {
        this.cacheLineType = cacheLineType;
    }

    public FreeAdConfigExt getFreeAdConfigExt() {
        return freeAdConfigExt;
    }

    public void setFreeAdConfigExt(FreeAdConfigExt freeAdConfigExt) {
        this.freeAdConfigExt = freeAdConfigExt;
    }

    /**
     * The output covers 13 fields. It leaves out isGameFreeAd, localFallback, cacheLineType,
     * freeAdConfigExt and expireTimestamp, so they do not show up in logs built from this text.
     * Null strings print as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "SpeedWaitConfigBean{" +
                "vipExInfo='" + vipExInfo + '\'' +
                ", content='" + content + '\'' +
                ", freeFlag=" + freeFlag +
                ", isVipStatus=" + isVipStatus +
                ", fromWait=" + fromWait +
                ", adId='" + adId + '\'' +
                ", vipLineTitle='" + vipLineTitle + '\'' +
                ", image='" + image + '\'' +
                ", isBusyTime=" + isBusyTime +
                ", queueTitle='" + queueTitle + '\'' +
                ", waitTime=" + waitTime +
                ", adManageDto=" + adManageDto +
                ", changeWaitTime=" + changeWaitTime +
                '}';
    }

    /**
     * A static nested ad description: one int flag, one int jump type and seven strings, all of
     * them 0 or null until set.
     */
    public static class AdManage {
        private int isWithUid;
        private String imageUrl;
        private String linkUrl;
        private int jumpType;
        private String appId;
        private String originalId;
        private String innerLink;
        private String clientUrl;
        private String sign;

        public int getIsWithUid() {
            return isWithUid;
        }

        public void setIsWithUid(int isWithUid) {
            this.isWithUid = isWithUid;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getOriginalId() {
            return originalId;
        }

        public void setOriginalId(String originalId) {
            this.originalId = originalId;
        }

        public String getInnerLink() {
            return innerLink;
        }

        public void setInnerLink(String innerLink) {
            this.innerLink = innerLink;
        }

        public String getClientUrl() {
            return clientUrl;
        }

        public void setClientUrl(String clientUrl) {
            this.clientUrl = clientUrl;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        /**
         * The sign field is printed under the label adSign, so log text does not use the field's
         * real name.
         */
        @Override
        public String toString() {
            return "AdManage{" +
                    "isWithUid=" + isWithUid +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", jumpType=" + jumpType +
                    ", appId='" + appId + '\'' +
                    ", originalId='" + originalId + '\'' +
                    ", innerLink='" + innerLink + '\'' +
                    ", clientUrl='" + clientUrl + '\'' +
                    ", adSign='" + sign + '\'' +
                    '}';
        }
    }
}
