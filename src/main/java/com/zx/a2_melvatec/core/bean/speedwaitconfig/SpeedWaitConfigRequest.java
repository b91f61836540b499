/*
 * Carries one int line type that can be set but not read here; it is 0 until set.
 */
package com.zx.a2_melvatec.core.bean.speedwaitconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class SpeedWaitConfigRequest {
    private int lineType;

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }
}
