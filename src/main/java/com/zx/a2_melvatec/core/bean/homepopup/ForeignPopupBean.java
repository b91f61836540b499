/*
 * Models the settings for a home-page popup: its image, target URL, type, status and lock state,
 * email reminder settings, expiry and expected-abroad times, a countdown in seconds, a flag for
 * suppressing other popups, and a nested QwConfig describing a jump target. Every field is a plain
 * getter/setter pair with no checks, so values pass through unchanged. Flag-like values such as
 * locked, emailRemind and suppressOtherPopup are ints rather than booleans and read 0 until set.
 */
package com.zx.a2_melvatec.core.bean.homepopup;

/**
 * 首页海外专线有礼弹窗配置数据模型
 */
public class ForeignPopupBean {

    private String email;
    private int emailRemind;
    /**
     * Times are kept as strings with no parsing, so their format is whatever the sender supplies.
     */
    private String expectAbroadTime;
    private String expireTime;
    private String ipCountryCode;
    /**
     * lockId and locked are separate fields, and nothing here ties one to the other.
     */
    private int lockId;
    private int locked;
    private String popupImage;
    private int popupType;
    private String popupUrl;
    /**
     * This nested object is null until set, so readers should check it before reading its fields.
     */
    private QwConfig qwConfig;
    /**
     * A long count of seconds. Nothing here decrements it, so any countdown must be run by the
     * caller from this starting value.
     */
    private long remainSeconds;            // 倒计时剩余秒数
    private int status;
    private int suppressOtherPopup;

    public String getEmail() {
        return email;
    }

    public int getEmailRemind() {
        return emailRemind;
    }

    public String getExpectAbroadTime() {
        return expectAbroadTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getIpCountryCode() {
        return ipCountryCode;
    }

    public int getLockId() {
        return lockId;
    }

    public int getLocked() {
        return locked;
    }

    public String getPopupImage() {
        return popupImage;
    }

    public int getPopupType() {
        return popupType;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public QwConfig getQwConfig() {
        return qwConfig;
    }

    public long getRemainSeconds() {
        return remainSeconds;
    }

    public int getStatus() {
        return status;
    }

    public int getSuppressOtherPopup() {
        return suppressOtherPopup;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailRemind(int emailRemind) {
        this.emailRemind = emailRemind;
    }

    public void setExpectAbroadTime(String expectAbroadTime) {
        this.expectAbroadTime = expectAbroadTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIpCountryCode(String ipCountryCode) {
        this.ipCountryCode = ipCountryCode;
    }

    public void setLockId(int lockId) {
        this.lockId = lockId;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public void setPopupImage(String popupImage) {
        this.popupImage = popupImage;
    }

    public void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    public void setQwConfig(QwConfig qwConfig) {
        this.qwConfig = qwConfig;
    }

    public void setRemainSeconds(long remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuppressOtherPopup(int suppressOtherPopup) {
        this.suppressOtherPopup = suppressOtherPopup;
    }

    /**
     * 企业微信跳转配置
     */
    public static class QwConfig {
        /**
         * Fields of the jump target: an app ID, a client URL, an inner link and an original ID,
         * all passed through setters unchanged.
         */
        private String appId;
        private String clientUrl;
        private String innerLink;
        private String originalId;
        /**
         * An int that reads 0 until set; it is not a boolean, so any non-zero value is possible.
         */
        private int withUid;

        public String getAppId() {
            return appId;
        }

        public String getClientUrl() {
            return clientUrl;
        }

        public String getInnerLink() {
            return innerLink;
        }

        public String getOriginalId() {
            return originalId;
        }

        public int getWithUid() {
            return withUid;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setClientUrl(String clientUrl) {
            this.clientUrl = clientUrl;
        }

        public void setInnerLink(String innerLink) {
            this.innerLink = innerLink;
        }

        public void setOriginalId(String originalId) {
            this.originalId = originalId;
        }

        public void setWithUid(int withUid) {
            this.withUid = withUid;
        }
    }
}
