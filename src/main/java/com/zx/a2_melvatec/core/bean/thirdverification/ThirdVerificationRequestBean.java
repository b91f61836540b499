/*
 * Request for verifying a third-party login. It combines the third-party identity (type, union id
 * and name, real union id, openid, token, login type), device data (identifiers, system version,
 * device code and system), attribution channel strings, an invitation code, an anonymous id and
 * int verification and register flags. Callers fill it through setters. Getters exist only for the
 * third-party identity fields, isVerifyOnline and loginType, so only these can be read back
 * through the class.
 */
package com.zx.a2_melvatec.core.bean.thirdverification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ThirdVerificationRequestBean {
    /**
     * Set through setAnonymousId, with no getter in this class.
     */
    private String anonymousId;
    private String thirdPartyType;
    private String unionid;
    private String unionName;
    private String version;
    /**
     * isVerifyOnline, isVerifyLogout, loginType and thirdPartyRegisterType are ints that fall back
     * to 0 when their setters are never called.
     */
    private int isVerifyOnline;
    private String realUnionid;
    /**
     * The only boxed numeric field. It is a Double that stays null when setDelTokenId is never
     * called or is passed null, whereas the int fields fall back to 0.
     */
    private Double delTokenId;
    private String openid;
    private String wifiMac;
    private String imei;
    private String imsi;
    private String systemVersion;
    private int loginType;
    private String token;
    private String platform;
    /**
     * appflyerChannel, appflyerChannelState, appflyerFirflag, channelPromotion and afChannel are
     * stored independently, each by its own setter, and nothing here derives one from another.
     */
    private String appflyerChannel;
    private String appflyerChannelState;
    private String appflyerFirflag;
    private String channelPromotion;
    private String afChannel;
    private String invitationCode;
    private int isVerifyLogout;
    private int thirdPartyRegisterType;
    /**
     * This class has no plain deviceToken field, unlike ThirdLoginRequestBean, so umDeviceToken is
     * the only device token it holds.
     */
    private String umDeviceToken;
    private String uuid;
    private String mac;
    /**
     * deviceSystem and systemVersion are separate fields with separate setters; neither is filled
     * from the other.
     */
    private String deviceSystem;
    private String deviceCode;
    private String androidId;

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setIsVerifyOnline(int isVerifyOnline) {
        this.isVerifyOnline = isVerifyOnline;
    }

    public void setRealUnionid(String realUnionid) {
        this.realUnionid = realUnionid;
    }

    /**
     * Stores the argument as given, null included, so callers that need to distinguish "no id"
     * from 0 can leave it null.
     */
    public void setDelTokenId(Double delTokenId) {
        this.delTokenId = delTokenId;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setTokens() {
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppflyerChannel(String appflyerChannel) {
        this.appflyerChannel = appflyerChannel;
    }

    public void setAppflyerChannelState(String appflyerChannelState) {
        this.appflyerChannelState = appflyerChannelState;
    }

    public void setAppflyerFirflag(String appflyerFirflag) {
        this.appflyerFirflag = appflyerFirflag;
    }

    public void setChannelPromotion(String channelPromotion) {
        this.channelPromotion = channelPromotion;
    }

    public void setAfChannel(String afChannel) {
        this.afChannel = afChannel;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setIsVerifyLogout(int isVerifyLogout) {
        this.isVerifyLogout = isVerifyLogout;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUnionName() {
        return unionName;
    }

    public String getRealUnionid() {
        return realUnionid;
    }

    public String getToken() {
        return token;
    }

    public int getIsVerifyOnline() {
        return isVerifyOnline;
    }

    public String getOpenid() {
        return openid;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setThirdPartyRegisterType(int thirdPartyRegisterType) {
        this.thirdPartyRegisterType = thirdPartyRegisterType;
    }

    public void setUmDeviceToken(String umDeviceToken) {
        this.umDeviceToken = umDeviceToken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceSystem(String deviceSystem) {
        this.deviceSystem = deviceSystem;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }
}
