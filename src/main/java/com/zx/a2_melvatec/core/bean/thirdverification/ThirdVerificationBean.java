/*
 * Response of a third-party verification, extending BaseUserInfo with a free period (day count and
 * type), a token, onboarding merge data and its tip, linked account names, a username and several
 * int flags. Nearly every field is read-only here. Only thirdPartyType and isExist have setters,
 * so these are the two values a caller can overwrite after the object is built.
 */
package com.zx.a2_melvatec.core.bean.thirdverification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ThirdVerificationBean extends com.zx.a2_melvatec.core.bean.BaseUserInfo {
    /**
     * isOnlineLimit, isEditNickName and thirdPartyRegisterType are ints that read 0 when unset;
     * this class gives no meaning to other values.
     */
    private int isOnlineLimit;
    private int freeDay;
    private String freeType;
    private String token;
    private com.zx.a2_melvatec.core.bean.onboarding.ObMerge obMerge;
    private com.zx.a2_melvatec.core.bean.onboarding.ObMergeTip obMergeTip;
    private String qq;
    private String wx;
    private String facebookName;
    private String googleName;
    private int isEditNickName;
    private int thirdPartyRegisterType;
    private String thirdPartyType;
    private int programList;
    private String username;
    /**
     * The only int field with both getter and setter; it stays 0 until setIsExist runs.
     */
    private int isExist;

    public int getIsOnlineLimit() {
        return isOnlineLimit;
    }

    public int getFreeDay() {
        return freeDay;
    }

    public String getFreeType() {
        return freeType;
    }

    public String getToken() {
        return token;
    }

    public com.zx.a2_melvatec.core.bean.onboarding.ObMerge getObMerge() {
        return obMerge;
    }

    public com.zx.a2_melvatec.core.bean.onboarding.ObMergeTip getObMergeTip() {
        return obMergeTip;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public String getGoogleName() {
        return googleName;
    }

    public int getIsEditNickName() {
        return isEditNickName;
    }

    public int getThirdPartyRegisterType() {
        return thirdPartyRegisterType;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public int getProgramList() {
        return programList;
    }

    public String getUsername() {
        return username;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public int getIsExist() {
        return isExist;
    }
}
