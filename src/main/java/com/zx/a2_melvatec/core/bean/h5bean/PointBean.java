/*
 * Exposes two strings, type and event, through getters only; both read null until filled.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PointBean {
    private String type;
    private String event;

    public String getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }
}
