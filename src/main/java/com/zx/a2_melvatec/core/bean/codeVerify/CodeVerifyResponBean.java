package com.zx.a2_melvatec.core.bean.codeVerify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class CodeVerifyResponBean {
    private String username;
    private String jointMemberActive;

    public String getUsername() {
        return username;
    }

    public String getJointMemberActive() {
        return jointMemberActive;
    }
}
