/*
 * Request for a third-party login holding account credentials (phone with area code, email,
 * password, verify code), the third-party identity (type, union id, union name, real union id),
 * device identifiers and tokens, login status and an invitation code. Every field is a String, so
 * an unset value is null rather than 0 or empty. Callers fill the object through one setter per
 * field; only identityType, phone and email can be read back.
 */
package com.zx.a2_melvatec.core.bean.thirdlogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ThirdLoginRequestBean {
    private String verifyCode;
    private String phone;
    private String areaCode;
    private String email;
    private String password;
    private String identityType;
    private String platform;
    private String deviceCode;
    private String version;
    /**
     * Held beside deviceCode as its own value; the class never copies one into the other.
     */
    private String oldDeviceCode;
    private String deviceInfo;
    private String deviceToken;
    private String thirdPartyType;
    /**
     * unionid and realUnionid have separate setters, and nothing here keeps them in step.
     */
    private String unionid;
    private String unionName;
    private String loginStatus;
    private String invitationCode;
    private String realUnionid;
    /**
     * wifiMac and mac are two separate fields with their own setters, so setting one leaves the
     * other null.
     */
    private String wifiMac;
    private String imei;
    private String imsi;
    private String systemVersion;
    /**
     * Distinct from deviceToken; each has its own setter and neither is derived from the other.
     */
    private String umDeviceToken;
    private String mac;
    private String uuid;
    private String androidId;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOldDeviceCode(String oldDeviceCode) {
        this.oldDeviceCode = oldDeviceCode;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setRealUnionid(String realUnionid) {
        this.realUnionid = realUnionid;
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

    public void setTokens() {
    }

    /**
     * identityType, phone and email are the only fields with getters, so they are the only values
     * this class lets a caller inspect after filling it.
     */
    public String getIdentityType() {
        return identityType;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public void setUmDeviceToken(String umDeviceToken) {
        this.umDeviceToken = umDeviceToken;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
}
