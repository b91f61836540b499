/*
 * Carries one nickname string that can be set but has no getter here.
 */
package com.zx.a2_melvatec.core.bean.username;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class UsernameRequestBean {
    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
