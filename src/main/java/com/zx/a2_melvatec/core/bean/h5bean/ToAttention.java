/*
 * Carries one string, the WeChat official account named in a follow message, with a getter, a
 * setter and toString.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

/**
 * 关注微信公众号消息
 */
public class ToAttention {
    private String weChatOfficial;

    public String getWeChatOfficial() {
        return weChatOfficial;
    }

    public void setWeChatOfficial(String weChatOfficial) {
        this.weChatOfficial = weChatOfficial;
    }

    @Override
    public String toString() {
        return "ToAttention{" +
                "weChatOfficial='" + weChatOfficial + '\'' +
                '}';
    }
}
