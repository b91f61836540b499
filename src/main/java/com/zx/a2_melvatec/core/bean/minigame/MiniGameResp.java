/*
 * Exposes two read-only ints, vipTime and timeType, each 0 unless its field is filled directly.
 */
package com.zx.a2_melvatec.core.bean.minigame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class MiniGameResp {
    private int vipTime;
    private int timeType;

    public int getVipTime() {
        return vipTime;
    }

    public int getTimeType() {
        return timeType;
    }
}
