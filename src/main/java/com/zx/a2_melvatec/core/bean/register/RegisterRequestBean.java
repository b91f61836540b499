/*
 * Carries the fields of a registration request: a phone number with area code or an email, a
 * password, a verification code and an invitation code, plus identity type, platform, current and
 * old device codes, client version, push device token and anonymous id. Every field is a
 * write-only string with its own setter. Any field left unset stays null, so the request carries
 * only what the caller fills in.
 */
package com.zx.a2_melvatec.core.bean.register;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class RegisterRequestBean {
    private String anonymousId;
    private String phone;
    private String areaCode;
    private String email;
    private String verifyCode;
    private String invitationCode;
    private String identityType;
    private String platform;
    private String deviceCode;
    private String version;
    private String oldDeviceCode;
    private String umDeviceToken;
    private String password;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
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

    public void setTokens() {
    }

    public void setUmDeviceToken(String umDeviceToken) {
        this.umDeviceToken = umDeviceToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Like every other setter here it only stores its own value, so the setters may be called in
     * any order.
     */
    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }
}
