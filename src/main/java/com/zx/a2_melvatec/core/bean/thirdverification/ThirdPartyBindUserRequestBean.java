/*
 * Request for binding a third-party account to a user. It holds the account side (identity type,
 * phone with area code, email, password, login type), the third-party side (type, union id, union
 * name, real union id, openid, token), and a version, platform and two int verification flags. The
 * third-party identity fields have both setters and getters; token, the account fields and the
 * flags can only be set.
 */
package com.zx.a2_melvatec.core.bean.thirdverification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ThirdPartyBindUserRequestBean {
    private String identityType;
    private String phone;
    private String areaCode;
    private String email;
    private String version;
    private String platform;
    /**
     * An int flag left at 0 when its setter is never called, so an unset flag and an explicit 0
     * look the same; the same holds for isVerifyLogout and loginType.
     */
    private int isVerifyOnline;
    private int isVerifyLogout;
    private String thirdPartyType;
    private String unionid;
    private String unionName;
    private String realUnionid;
    private String openid;
    /**
     * Has a setter but no getter, unlike the other third-party fields beside it.
     */
    private String token;
    private int loginType;
    private String password;

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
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

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setIsVerifyOnline(int isVerifyOnline) {
        this.isVerifyOnline = isVerifyOnline;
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

    public String getOpenid() {
        return openid;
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

    public void setRealUnionid(String realUnionid) {
        this.realUnionid = realUnionid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
