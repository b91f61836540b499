/*
 * Adds login-result fields to BaseUserInfo and exposes them through getters only: a token, a
 * username, onboarding merge data and a merge tip, several int status values and linked
 * third-party names. With no setters, each field reads null or 0 until reflection-based code fills
 * it.
 */
package com.zx.a2_melvatec.core.bean.login;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
/** The login answer: the account's user info plus the login-only fields. */
public class LoginBean extends com.zx.a2_melvatec.core.bean.BaseUserInfo {
    /**
     * Kept as an int rather than a boolean, so the caller decides which values count; unset, it
     * reads 0.
     */
    private int isOnlineLimit;
    private String token;
    private com.zx.a2_melvatec.core.bean.onboarding.ObMerge obMerge;
    private com.zx.a2_melvatec.core.bean.onboarding.ObMergeTip obMergeTip;
    private String username;
    private int isEditNickName;
    private int freeDay;
    private String freeType;
    private String qq;
    private String wx;
    private String facebookName;
    private String googleName;
    /**
     * Holds a single int, not a collection.
     */
    private int programList;
    private int loginStatus;
    /**
     * A String, matching the String identityType sent in CodeVerifyRequestBean.
     */
    private String identityType;

    public int getIsOnlineLimit() {
        return isOnlineLimit;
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

    public String getUsername() {
        return username;
    }

    public int getIsEditNickName() {
        return isEditNickName;
    }

    public int getFreeDay() {
        return freeDay;
    }

    public String getFreeType() {
        return freeType;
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

    public int getProgramList() {
        return programList;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getIdentityType() {
        return identityType;
    }
}
