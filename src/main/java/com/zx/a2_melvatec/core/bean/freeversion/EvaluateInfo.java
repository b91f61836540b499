/*
 * Holds two booleans: evaluatePop has only a getter, while web has both a getter and a setter;
 * both start false.
 */
package com.zx.a2_melvatec.core.bean.freeversion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class EvaluateInfo {
    private boolean evaluatePop;
    private boolean web;

    public boolean isEvaluatePop() {
        return evaluatePop;
    }

    public boolean isWeb() {
        return web;
    }

    public void setWeb(boolean web) {
        this.web = web;
    }
}
