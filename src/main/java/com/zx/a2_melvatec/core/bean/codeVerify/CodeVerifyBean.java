/*
 * Exposes receiveJointMember, jointMemberText and isRegister through getters only; the two ints
 * read 0 and the text reads null until reflection-based code fills them.
 */
package com.zx.a2_melvatec.core.bean.codeVerify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class CodeVerifyBean {
    private int receiveJointMember;
    private String jointMemberText;
    private int isRegister;

    public int getReceiveJointMember() {
        return receiveJointMember;
    }

    public String getJointMemberText() {
        return jointMemberText;
    }

    public int getIsRegister() {
        return isRegister;
    }
}
