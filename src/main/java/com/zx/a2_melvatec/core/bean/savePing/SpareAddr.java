/*
 * Describes a spare address for a line: an ip and port, the line id it belongs to and an isPing
 * flag, all held exactly as set with no checks.
 */
package com.zx.a2_melvatec.core.bean.savePing;

public class SpareAddr {

    /**
     * ip : <java.lang.String>
     * port : <java.lang.Integer>
     */

    private String ip;
    private int port;
    private int lineId;
    private boolean isPing;

    public String getIp() {
        return ip;
    }

    public int getLineId() {
        return lineId;
    }

    public int getPort() {
        return port;
    }

    public boolean isPing() {
        return isPing;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public void setPing(boolean ping) {
        isPing = ping;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Only ip and port are printed; lineId and the isPing flag do not appear in the text.
     */
    @Override
    public String toString() {
        return "SpareAddr{" +
               "ip='" + ip + '\'' +
               ", port=" + port +
               '}';
    }
}
