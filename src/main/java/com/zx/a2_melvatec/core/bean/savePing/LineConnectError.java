/*
 * Holds a single package-visible int error mode that starts at 0 until set.
 */
package com.zx.a2_melvatec.core.bean.savePing;

public class LineConnectError {
    int errorMode = 0;
    public int getErrorMode() {
        return errorMode;
    }

    public void setErrorMode(int errorMode) {
        this.errorMode = errorMode;
    }
}
