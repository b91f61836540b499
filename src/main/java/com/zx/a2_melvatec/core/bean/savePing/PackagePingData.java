/*
 * Holds the figures of one ping measurement on a line: a type, a device code, the local ip, the
 * line id, the address pinged, sent and received packet counts, a time, a ping period, and
 * upstream and downstream values. Every field is a plain value with accessors. No count is derived
 * or checked here, so nothing keeps receivePackage within totalPackage.
 */
package com.zx.a2_melvatec.core.bean.savePing;

public class PackagePingData {
    private String type;
    private String deviceCode;
    private String ip;
    private int lineId;
    private String pingIp;
    private int totalPackage;
    private int receivePackage;
    /**
     * time, pingPeriod, upStream and downStream are bare ints, and this class fixes no unit for
     * them.
     */
    private int time;
    private int pingPeriod;
    private int upStream;
    private int downStream;

    public String getDeviceCode() {
        return deviceCode;
    }

    public int getDownStream() {
        return downStream;
    }

    public String getIp() {
        return ip;
    }

    public int getLineId() {
        return lineId;
    }

    public String getPingIp() {
        return pingIp;
    }

    public int getPingPeriod() {
        return pingPeriod;
    }

    public int getReceivePackage() {
        return receivePackage;
    }

    public int getTime() {
        return time;
    }

    public int getTotalPackage() {
        return totalPackage;
    }

    public String getType() {
        return type;
    }

    public int getUpStream() {
        return upStream;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDownStream(int downStream) {
        this.downStream = downStream;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public void setPingIp(String pingIp) {
        this.pingIp = pingIp;
    }

    public void setPingPeriod(int pingPeriod) {
        this.pingPeriod = pingPeriod;
    }

    public void setReceivePackage(int receivePackage) {
        this.receivePackage = receivePackage;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTotalPackage(int totalPackage) {
        this.totalPackage = totalPackage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpStream(int upStream) {
        this.upStream = upStream;
    }

    @Override
    public String toString() {
        // The text is labelled SavePingRequestBean, not PackagePingData, and leaves out upStream
        // and downStream, so log searches by this class name or for stream values will not match
        // it.
        return "SavePingRequestBean{" +
                "type=" + type +
                ", deviceCode='" + deviceCode + '\'' +
                ", ip='" + ip + '\'' +
                ", lineId=" + lineId +
                ", pingIp='" + pingIp + '\'' +
                ", totalPackage=" + totalPackage +
                ", receivePackage=" + receivePackage +
                ", time=" + time +
                ", pingPeriod=" + pingPeriod +
                '}';
    }
}
