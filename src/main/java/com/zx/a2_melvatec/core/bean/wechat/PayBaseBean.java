package com.zx.a2_melvatec.core.bean.wechat;

import com.zx.a2_melvatec.core.bean.BaseUserInfo;

/**
 * Shared base that WechatPayBean and WechatSubPayBean in this package extend, so both inherit
 * these eighteen fields on top of whatever BaseUserInfo holds. It adds plain storage only, with
 * one getter and setter per field and no logic, so any rule about which fields must be filled
 * together lives in callers. No toString is declared here.
 */
public class PayBaseBean extends BaseUserInfo {

    /**
     * bindStatus and isJointMember are int codes that read as 0 until set, which looks the same as
     * a stored 0.
     */
    private int bindStatus;
    /**
     * This appId is a separate field from the appid declared in WechatPayBean, so getAppId and
     * getAppid read different values.
     */
    private String appId;
    /**
     * Every String field starts as null, and the setters store null or empty text as given.
     */
    private String clientUrl;
    private String claimOnlyText;
    private String innerLink;
    private String image;
    private String promoteText;
    private String originalId;
    private String miniAppId;
    private int isJointMember;
    private String jumpUrl;
    private String claimSuccessText;
    private String euNoticeText;
    private String jumpText;
    private String nextPaymentContent;
    /**
     * jumpType is the only boxed number in this class, so it stays null until set and getJumpType
     * can return null. Unboxing that result into an int throws NullPointerException.
     */
    private Integer jumpType;
    private String bindClaimText;
    private String jointMemberText;

    public String getAppId() {
        return appId;
    }

    public String getBindClaimText() {
        return bindClaimText;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public String getClaimOnlyText() {
        return claimOnlyText;
    }

    public String getClaimSuccessText() {
        return claimSuccessText;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public String getEuNoticeText() {
        return euNoticeText;
    }

    public String getImage() {
        return image;
    }

    public String getInnerLink() {
        return innerLink;
    }

    public int getIsJointMember() {
        return isJointMember;
    }

    public String getJointMemberText() {
        return jointMemberText;
    }

    public String getJumpText() {
        return jumpText;
    }

    public Integer getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public String getNextPaymentContent() {
        return nextPaymentContent;
    }

    public String getOriginalId() {
        return originalId;
    }

    public String getPromoteText() {
        return promoteText;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setBindClaimText(String bindClaimText) {
        this.bindClaimText = bindClaimText;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public void setClaimOnlyText(String claimOnlyText) {
        this.claimOnlyText = claimOnlyText;
    }

    public void setClaimSuccessText(String claimSuccessText) {
        this.claimSuccessText = claimSuccessText;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public void setEuNoticeText(String euNoticeText) {
        this.euNoticeText = euNoticeText;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInnerLink(String innerLink) {
        this.innerLink = innerLink;
    }

    public void setIsJointMember(int isJointMember) {
        this.isJointMember = isJointMember;
    }

    public void setJointMemberText(String jointMemberText) {
        this.jointMemberText = jointMemberText;
    }

    public void setJumpText(String jumpText) {
        this.jumpText = jumpText;
    }

    public void setJumpType(Integer jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public void setNextPaymentContent(String nextPaymentContent) {
        this.nextPaymentContent = nextPaymentContent;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public void setPromoteText(String promoteText) {
        this.promoteText = promoteText;
    }
}
