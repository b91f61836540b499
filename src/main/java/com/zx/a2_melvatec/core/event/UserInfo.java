package com.zx.a2_melvatec.core.event;

public class UserInfo {
    private boolean needRefresh;

    /** The plain event, posted after logins, binds and the start-up sync, asks for a refresh; requestUserInfoInMain passes on its UserInfoInMain flag. */
    public UserInfo() {
        this(true);
    }

    public UserInfo(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
