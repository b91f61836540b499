package com.zx.a2_melvatec.core.bean.login;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class LoginBean {
    private int isOnlineLimit;
    private String onlineMessage;
    private List<com.zx.a2_melvatec.core.bean.BaseUserInfo.UserTokenListBean> userTokenList;
    private String onlineLimitContent;
    private String onlineLimitTitle;
    private boolean svip;
    private String token;
    private com.zx.a2_melvatec.core.bean.onboarding.ObMerge obMerge;
    private com.zx.a2_melvatec.core.bean.onboarding.ObMergeTip obMergeTip;
    private String country;
    private String isSetPwd;
    private String areaCode;
    private String phone;
    private String email;
    private String username;
    private int isEditNickName;
    private int freeDay;
    private String freeType;
    private String maxProtocolTimestamp;
    private String vipGiveDay;
    private int vipExNotice;
    private String qq;
    private String wx;
    private String facebookName;
    private String googleName;
    private List<com.zx.a2_melvatec.core.bean.BaseUserInfo.VipInfoBean> vipInfo;
    private List<com.zx.a2_melvatec.core.bean.BaseUserInfo.TagInfoBean> tagInfo;
    private String vipDay;
    private String vipExImage;
    private String vipExInfo;
    private int programList;
    private int foreignCertifyRedirect;
    private int loginStatus;
    private String identityType;

    public int getIsOnlineLimit() {
        return isOnlineLimit;
    }

    public String getOnlineMessage() {
        return onlineMessage;
    }

    public List<com.zx.a2_melvatec.core.bean.BaseUserInfo.UserTokenListBean> getUserTokenList() {
        return userTokenList;
    }

    public String getOnlineLimitContent() {
        return onlineLimitContent;
    }

    public String getOnlineLimitTitle() {
        return onlineLimitTitle;
    }

    public boolean isSvip() {
        return svip;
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

    public String getCountry() {
        return country;
    }

    public String getIsSetPwd() {
        return isSetPwd;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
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

    public String getMaxProtocolTimestamp() {
        return maxProtocolTimestamp;
    }

    public String getVipGiveDay() {
        return vipGiveDay;
    }

    public int getVipExNotice() {
        return vipExNotice;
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

    public List<com.zx.a2_melvatec.core.bean.BaseUserInfo.VipInfoBean> getVipInfo() {
        return vipInfo;
    }

    public List<com.zx.a2_melvatec.core.bean.BaseUserInfo.TagInfoBean> getTagInfo() {
        return tagInfo;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getVipExImage() {
        return vipExImage;
    }

    public String getVipExInfo() {
        return vipExInfo;
    }

    public int getProgramList() {
        return programList;
    }

    public int getForeignCertifyRedirect() {
        return foreignCertifyRedirect;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getIdentityType() {
        return identityType;
    }
}
