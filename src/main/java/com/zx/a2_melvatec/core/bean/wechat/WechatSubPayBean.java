/*
 * Extends PayBaseBean with ten more fields: contract code and sign number, mini-program path and
 * username, two URLs, a pre-entrust id, set-meal name, end time and a free-order flag. Each
 * accessor stores or returns its field unchanged, and no toString is declared here.
 */
package com.zx.a2_melvatec.core.bean.wechat;

/**
 * 微信签约
 */
public class WechatSubPayBean extends PayBaseBean {

    private String contractCode;
    private String miniprogramPath;
    private String url;
    private String preEntrustwebId;
    private String setMealName;
    private String signNo;
    private String redirectUrl;
    /**
     * endTime is declared separately here and in WechatPayBean, because the two classes share only
     * what PayBaseBean holds.
     */
    private String endTime;
    /**
     * freeOrder is a Boolean, so getFreeOrder returns null until it is set, and using that result
     * directly as an if condition then throws NullPointerException.
     */
    private Boolean freeOrder;
    private String miniprogramUsername;


    public String getContractCode() {
        return contractCode;
    }

    public String getEndTime() {
        return endTime;
    }

    public Boolean getFreeOrder() {
        return freeOrder;
    }

    public String getMiniprogramPath() {
        return miniprogramPath;
    }

    public String getMiniprogramUsername() {
        return miniprogramUsername;
    }

    public String getPreEntrustwebId() {
        return preEntrustwebId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSetMealName() {
        return setMealName;
    }

    public String getSignNo() {
        return signNo;
    }

    public String getUrl() {
        return url;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFreeOrder(Boolean freeOrder) {
        this.freeOrder = freeOrder;
    }

    public void setMiniprogramPath(String miniprogramPath) {
        this.miniprogramPath = miniprogramPath;
    }

    public void setMiniprogramUsername(String miniprogramUsername) {
        this.miniprogramUsername = miniprogramUsername;
    }

    public void setPreEntrustwebId(String preEntrustwebId) {
        this.preEntrustwebId = preEntrustwebId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSetMealName(String setMealName) {
        this.setMealName = setMealName;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
