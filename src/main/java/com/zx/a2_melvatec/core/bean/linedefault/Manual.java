/*
 * Three independent boolean switches, for manual choice, smart line and session smart line, each
 * read and set directly with no rule tying one to another.
 */
package com.zx.a2_melvatec.core.bean.linedefault;

public class Manual {
    private boolean isManual;
    private boolean isSmartLine;
    private boolean sessionSmartLine;

    public boolean isManual() {
        return isManual;
    }

    public boolean isSessionSmartLine() {
        return sessionSmartLine;
    }

    public boolean isSmartLine() {
        return isSmartLine;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public void setSessionSmartLine(boolean sessionSmartLine) {
        this.sessionSmartLine = sessionSmartLine;
    }

    public void setSmartLine(boolean smartLine) {
        isSmartLine = smartLine;
    }
}
