/*
 * Exposes a username and a JointMemberActive object, the type nested in RegisterBean, through
 * getters only; both read null until filled.
 */
package com.zx.a2_melvatec.core.bean.codeVerify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class CodeVerifyResponBean {
    private String username;
    private com.zx.a2_melvatec.core.bean.register.RegisterBean.JointMemberActive jointMemberActive;

    public String getUsername() {
        return username;
    }

    public com.zx.a2_melvatec.core.bean.register.RegisterBean.JointMemberActive getJointMemberActive() {
        return jointMemberActive;
    }
}
