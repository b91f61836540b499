/*
 * Holds an IP string, an int port and a free-text selection reason, each with a setter and a
 * getter and no validation.
 */
package com.zx.a2_melvatec.core.bean.savePing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class LineRequesetPortAndIp {
    private String ip;
    /**
     * Reads 0 until setPort is called, and no range check is applied to the value passed.
     */
    private int port;
    private String selectedReason;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setSelectedReason(String selectedReason) {
        this.selectedReason = selectedReason;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getSelectedReason() {
        return selectedReason;
    }
}
