/*
 * Wraps one BaseUserInfo object with a getter and a setter; the setter keeps the reference it is
 * given, so the getter returns that same object.
 */
package com.zx.a2_melvatec.core.bean.info;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;

public class LoginGiftBean {
    private BaseUserInfo baseUserInfo;

    public BaseUserInfo getBaseUserInfo() {
        return baseUserInfo;
    }

    public void setBaseUserInfo(BaseUserInfo baseUserInfo) {
        this.baseUserInfo = baseUserInfo;
    }
}
