/*
 * Exposes unionid, realUnionid, openid and nickname strings through getters only; the two union
 * ids are separate fields, and each field reads null until filled.
 */
package com.zx.a2_melvatec.core.bean.info;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ThirdInfoBean {
    private String unionid;
    private String nickname;
    private String realUnionid;
    private String openid;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealUnionid() {
        return realUnionid;
    }

    public String getOpenid() {
        return openid;
    }
}
