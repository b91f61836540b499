/*
 * Holds one protocol timestamp as a string, written and read through a plain setter and getter; it
 * is null until set.
 */
package com.zx.a2_melvatec.core.bean.login;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class MaxProtocolTimestamp {
    private String maxProtocolTimestamp;

    public String getMaxProtocolTimestamp() {
        return maxProtocolTimestamp;
    }

    public void setMaxProtocolTimestamp(String maxProtocolTimestamp) {
        this.maxProtocolTimestamp = maxProtocolTimestamp;
    }
}
