/*
 * Holds a sign flag together with display text, a clickable text portion and the URL that the
 * click leads to, all through plain accessors.
 */
package com.zx.a2_melvatec.core.bean.checkflag;

public class CheckFlag {
    /**
     * Package-private, unlike the other fields, so classes in this package can read it without the
     * getter; it is false until set.
     */
    boolean signFlag;
    private String content;

    private String clickContent;
    /**
     * 点击文字跳转
     */
    private String url;

    public String getClickContent() {
        return clickContent;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSignFlag() {
        return signFlag;
    }

    public void setClickContent(String clickContent) {
        this.clickContent = clickContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSignFlag(boolean signFlag) {
        this.signFlag = signFlag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
