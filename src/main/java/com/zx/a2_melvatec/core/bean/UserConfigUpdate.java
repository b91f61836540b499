/*
 * Wraps one BaseUserInfo to carry a user config change. The getter returns the object last set, or
 * null before any set.
 */
package com.zx.a2_melvatec.core.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class UserConfigUpdate {
    private com.zx.a2_melvatec.core.bean.BaseUserInfo baseUserInfo;

    public com.zx.a2_melvatec.core.bean.BaseUserInfo getBaseUserInfo() {
        return baseUserInfo;
    }

    public void setBaseUserInfo(com.zx.a2_melvatec.core.bean.BaseUserInfo baseUserInfo) {
        this.baseUserInfo = baseUserInfo;
    }
}
