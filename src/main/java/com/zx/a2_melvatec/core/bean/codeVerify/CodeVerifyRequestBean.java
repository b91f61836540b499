/*
 * Builds a verification-code request: the caller sets area code, phone or email, identity type,
 * code, version, login status, type and trade number, and getters read back five of these: area
 * code, email, code, phone and identity type.
 */
package com.zx.a2_melvatec.core.bean.codeVerify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class CodeVerifyRequestBean {
    private String areaCode;
    private String phone;
    private String email;
    private String identityType;
    private String verifyCode;
    private String version;
    private String loginStatus;
    private String type;
    /**
     * version, loginStatus, type and outTradeNo have setters but no getters, unlike the five
     * fields that are read back below.
     */
    private String outTradeNo;

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Each setter stores its argument unchanged, so null or empty values pass through without any
     * check.
     */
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

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getEmail() {
        return email;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdentityType() {
        return identityType;
    }
}
