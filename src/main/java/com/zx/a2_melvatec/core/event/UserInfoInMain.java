/*
 * Immutable holder of a needRefreshUserInfo flag; unlike UserInfo, its no-argument constructor
 * leaves the flag false.
 */
package com.zx.a2_melvatec.core.event;

public class UserInfoInMain {
    private boolean needRefreshUserInfo;

    public UserInfoInMain() {
    }

    public UserInfoInMain(boolean needRefreshUserInfo) {
        this.needRefreshUserInfo = needRefreshUserInfo;
    }

    public boolean isNeedRefreshUserInfo() {
        return needRefreshUserInfo;
    }
}
