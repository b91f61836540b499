/*
 * Pairs a chosen PackInfoList entry with an autoSpeed flag, both with getters and setters; the
 * setter keeps the reference it is given, and an unset instance reads null and false.
 */
package com.zx.a2_melvatec.core.bean.info;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class SelectAPPs {
    private com.zx.a2_melvatec.core.bean.info.PackInfoList selectApp;
    private boolean autoSpeed;

    public com.zx.a2_melvatec.core.bean.info.PackInfoList getSelectApp() {
        return selectApp;
    }

    public boolean isAutoSpeed() {
        return autoSpeed;
    }

    public void setSelectApp(com.zx.a2_melvatec.core.bean.info.PackInfoList selectApp) {
        this.selectApp = selectApp;
    }

    public void setAutoSpeed(boolean autoSpeed) {
        this.autoSpeed = autoSpeed;
    }
}
