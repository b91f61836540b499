/*
 * Groups a list of per-token user records, an id to delete, title and content text for an online
 * limit, and an SVIP flag. Each accessor reads or writes one field with no checks, and the list is
 * passed in and out by reference.
 */
package com.zx.a2_melvatec.core.bean.login;

import com.zx.a2_melvatec.core.bean.BaseUserInfo;

import java.util.List;

public class MoreDevices {
    private List<BaseUserInfo.UserTokenListBean> userTokenList;
    /**
     * A boxed Double, so it can be null; turning it into a whole-number id is left to callers.
     */
    private Double delTokenId;
    private String onlineLimitTitle;
    private String onlineLimitContent;
    private boolean isSvip;

    public Double getDelTokenId() {
        return delTokenId;
    }

    public String getOnlineLimitContent() {
        return onlineLimitContent;
    }

    public String getOnlineLimitTitle() {
        return onlineLimitTitle;
    }

    public List<BaseUserInfo.UserTokenListBean> getUserTokenList() {
        return userTokenList;
    }

    public boolean isSvip() {
        return isSvip;
    }

    public void setDelTokenId(Double delTokenId) {
        this.delTokenId = delTokenId;
    }

    public void setOnlineLimitContent(String onlineLimitContent) {
        this.onlineLimitContent = onlineLimitContent;
    }

    public void setOnlineLimitTitle(String onlineLimitTitle) {
        this.onlineLimitTitle = onlineLimitTitle;
    }

    public void setSvip(boolean svip) {
        isSvip = svip;
    }

    public void setUserTokenList(List<BaseUserInfo.UserTokenListBean> userTokenList) {
        this.userTokenList = userTokenList;
    }
}
