package com.zx.a2_melvatec.core.event;

public class UserInfo {
    private boolean needRefresh;

    public UserInfo() {
    }

    public UserInfo(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }
}
