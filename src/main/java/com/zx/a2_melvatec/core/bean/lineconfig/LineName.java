/*
 * Holds one lineName string with a getter and a setter; the value is stored unchanged, including
 * null.
 */
package com.zx.a2_melvatec.core.bean.lineconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class LineName {
    private String lineName;

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineName() {
        return lineName;
    }
}
