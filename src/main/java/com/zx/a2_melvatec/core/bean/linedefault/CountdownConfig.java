/*
 * Exposes a countdown switch, content, a countdown and a current time, all as strings through
 * getters only, so callers must parse any numbers or flags from the text.
 */
package com.zx.a2_melvatec.core.bean.linedefault;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class CountdownConfig {
    private String countdownSwitch;
    private String content;
    private String countdown;
    private String nowTime;

    public String getCountdownSwitch() {
        return countdownSwitch;
    }

    public String getContent() {
        return content;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getNowTime() {
        return nowTime;
    }
}
