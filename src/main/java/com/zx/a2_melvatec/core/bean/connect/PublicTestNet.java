/*
 * Records one ping test: the target address, two package counts and a time value, all as nullable
 * objects with plain accessors and a toString.
 */
package com.zx.a2_melvatec.core.bean.connect;

public class PublicTestNet {

    private String pingIp;

    /**
     * Integer wrappers rather than int, so each field left unset stays null and prints as null in
     * toString; code that unboxes these must check for null first.
     */
    private Integer totalPackage;

    private Integer receivePackage;

    private Integer time;

    public String getPingIp() {
        return pingIp;
    }

    public Integer getReceivePackage() {
        return receivePackage;
    }

    public Integer getTime() {
        return time;
    }

    public Integer getTotalPackage() {
        return totalPackage;
    }

    public void setPingIp(String pingIp) {
        this.pingIp = pingIp;
    }

    public void setReceivePackage(Integer receivePackage) {
        this.receivePackage = receivePackage;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setTotalPackage(Integer totalPackage) {
        this.totalPackage = totalPackage;
    }

    @Override
    public String toString() {
        return "PublicTestNet{" +
                "pingIp='" + pingIp + '\'' +
                ", totalPackage=" + totalPackage +
                ", receivePackage=" + receivePackage +
                ", time=" + time +
                '}';
    }
}
