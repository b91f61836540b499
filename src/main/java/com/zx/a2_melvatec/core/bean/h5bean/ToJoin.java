/*
 * Holds one string naming a QQ group for a join message; it is set and read as-is and is null
 * until set.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

/**
 * 加入QQ群消息
 */
public class ToJoin {
    //qq群名称
    private String qqGrouo;

    public String getQqGrouo() {
        return qqGrouo;
    }

    public void setQqGrouo(String qqGrouo) {
        this.qqGrouo = qqGrouo;
    }

    @Override
    public String toString() {
        return "ToJoin{" +
                "qqGrouo='" + qqGrouo + '\'' +
                '}';
    }
}
