/*
 * Mutable request holder for a verification-code request. It groups contact details (phone with
 * areaCode, or email), identity and third-party types, version, type, system language and a
 * validateCode. Every field is a String with no validation, so any unset field stays null.
 */
package com.zx.a2_melvatec.core.bean.vercode;

public class VerCodeRequestBean {
    /**
     * Set only through setAnonymousId; no method in this class returns it, and toString leaves it
     * out.
     */
    private String anonymousId;

    private String thirdPartyType;
    private String phone;
    /**
     * Kept as a separate string from phone; nothing here joins or checks the two, so a caller
     * combining them must handle a null on either side.
     */
    private String areaCode;
    private String email;
    private String identityType;
    private String version;
    private String type;
    private String systemLang;

    private String validateCode;

    public String getAreaCode() {
        return areaCode;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getPhone() {
        return phone;
    }

    public String getSystemLang() {
        return systemLang;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public String getType() {
        return type;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public String getVersion() {
        return version;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSystemLang(String systemLang) {
        this.systemLang = systemLang;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints seven of the fields; anonymousId, systemLang and validateCode are left out, so
        // they never appear when the bean is logged through toString.
        return "VerCodeRequestBean{" +
                "thirdPartyType='" + thirdPartyType + '\'' +
                ", phone='" + phone + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", email='" + email + '\'' +
                ", identityType='" + identityType + '\'' +
                ", version='" + version + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }
}
