/*
 * Holds one device code string, set through its only method; no method here reads it back.
 */
package com.zx.a2_melvatec.core.bean.freeversion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class FreeVersionRequeset {
    private String deviceCode;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
