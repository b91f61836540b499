/*
 * Carries a unionid and a nickname string with plain accessors; toString prints both inside
 * quotes, so an unset value shows as 'null'.
 */
package com.zx.a2_melvatec.core.bean.info;

public class FacebookInfoBean {

    private String unionid;
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    @Override
    public String toString() {
        return "FacebookInfoBean{" +
                "unionid='" + unionid + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
