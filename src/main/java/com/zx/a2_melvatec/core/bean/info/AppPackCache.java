/*
 * Wraps a single string that starts empty rather than null, read and replaced through one getter
 * and setter.
 */
package com.zx.a2_melvatec.core.bean.info;

public class AppPackCache {
    String packinfoString = "";

    public String getPackinfoString() {
        return packinfoString;
    }

    public void setPackinfoString(String packinfoString) {
        this.packinfoString = packinfoString;
    }
}
