/*
 * Collects a binding request through setters only: a third-party type and its ids, phone or email
 * with an area code, a verification code, a trade number and a password. The class has no getters,
 * so its values can be read back only by reflection-based code.
 */
package com.zx.a2_melvatec.core.bean.bind;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class BindRequestBean {
    private String thirdPartyType;
    private String phone;
    private String email;
    /**
     * unionid and realUnionid are separate fields, each set on its own; neither setter changes the
     * other.
     */
    private String unionid;
    private String unionName;
    private String verifyCode;
    private String realUnionid;
    private String areaCode;
    private String openid;
    private String outTradeNo;
    private String password;

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    /**
     * Each setter stores its argument unchanged, with no null or format check, so a field that is
     * never set stays null.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setRealUnionid(String realUnionid) {
        this.realUnionid = realUnionid;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
