/*
 * Carries the fields of a login request: the account as a phone number with area code or as an
 * email, a password, the login type, and many device and client details such as device codes, push
 * tokens, hardware ids and system version. Callers fill it through setters, in any order, since
 * each setter only stores its own value. Only phone, area code, email, password, identity type and
 * the online-check flag can be read back through getters. The other values leave the object only
 * through code that reads its fields directly.
 */
package com.zx.a2_melvatec.core.bean.login;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class LoginRequestBean {
    private String anonymousId;
    private String phone;
    private String areaCode;
    private String email;
    private String identityType;
    private String platform;
    private String deviceCode;
    private String version;
    private String oldDeviceCode;
    private String deviceInfo;
    private String deviceToken;
    /**
     * An int rather than a boxed type, so an unset isVerifyOnline reads back as 0, not null.
     */
    private int isVerifyOnline;
    /**
     * Boxed Double, so delTokenId stays null when never set, unlike the int fields beside it,
     * which default to 0.
     */
    private Double delTokenId;
    private String wifiMac;
    private String imei;
    private String imsi;
    private String systemVersion;
    /**
     * loginType and the later isVerifyLogout are plain ints, so a request that never sets them
     * carries 0 for both.
     */
    private int loginType;
    private String password;
    private int isVerifyLogout;
    private String umDeviceToken;
    private String deviceSystem;
    private String mac;
    private String uuid;
    private String androidId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setIsVerifyOnline(int isVerifyOnline) {
        this.isVerifyOnline = isVerifyOnline;
    }

    public void setDelTokenId(Double delTokenId) {
        this.delTokenId = delTokenId;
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

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIsVerifyLogout(int isVerifyLogout) {
        this.isVerifyLogout = isVerifyLogout;
    }

    /**
     * The only int getter here; it returns 0 when setIsVerifyOnline was never called.
     */
    public int getIsVerifyOnline() {
        return isVerifyOnline;
    }

    public void setUmDeviceToken(String umDeviceToken) {
        this.umDeviceToken = umDeviceToken;
    }

    public void setDeviceSystem(String deviceSystem) {
        this.deviceSystem = deviceSystem;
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

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }
}
