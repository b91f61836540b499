/*
 * Exposes a token and two int limits through getters only; with no setters, they stay null and 0
 * unless reflection-based code fills them.
 */
package com.zx.a2_melvatec.core.bean.changepwd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ChangePwdBean {
    private String token;
    private int gameLimit;
    private int videoLimit;

    public String getToken() {
        return token;
    }

    public int getGameLimit() {
        return gameLimit;
    }

    public int getVideoLimit() {
        return videoLimit;
    }
}
