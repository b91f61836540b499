/*
 * Carries one global-mode boolean with getter and setter; it reads false until set.
 */
package com.zx.a2_melvatec.core.bean.vercode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ModeStatus {
    private boolean global;

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }
}
