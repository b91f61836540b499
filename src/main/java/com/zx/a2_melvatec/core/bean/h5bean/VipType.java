/*
 * Holds one boolean flag with a getter, a setter and toString.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

/**
 * 用户充值类型
 * **/
public class VipType {
    //是否是全球用户
    boolean memberTypeisAg;

    public boolean isMemberTypeisAg() {
        return memberTypeisAg;
    }

    public void setMemberTypeisAg(boolean memberTypeisAg) {
        this.memberTypeisAg = memberTypeisAg;
    }

    @Override
    public String toString() {
        return "VipType{" +
                "memberTypeisAg=" + memberTypeisAg +
                '}';
    }
}
