/*
 * Mutable holder for three boolean flags and an app id, each with its own getter and setter and no
 * logic tying them together.
 */
package com.zx.a2_melvatec.core.bean.linedefault;

public class DefaultSelectLine {
    private boolean is;

    private boolean isLimitedFree;
    private boolean isSelectLine;

    private int appId;


    public int getAppId() {
        return appId;
    }

    /**
     * The flag named is is read through is() and written through set(boolean).
     */
    public boolean is() {
        return is;
    }

    public boolean isLimitedFree() {
        return isLimitedFree;
    }

    public boolean isSelectLine() {
        return isSelectLine;
    }

    public void set(boolean is) {
        this.is = is;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setLimitedFree(boolean limitedFree) {
        isLimitedFree = limitedFree;
    }

    public void setSelectLine(boolean selectLine) {
        isSelectLine = selectLine;
    }
}
