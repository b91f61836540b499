/*
 * Holds a uid, a time string, a QR code string and a confirm flag, all as strings; isConfirm
 * starts as "0" and the rest start null.
 */
package com.zx.a2_melvatec.core.bean.info;

public class ScanLoginBean {

    private String uid;
    private String time;

    private String qrCode;
    /**
     * Stored as text, so compare it with equals against strings such as "0", not with ==.
     */
    private String isConfirm="0";

    public String getIsConfirm() {
        return isConfirm;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Prints every field in quotes, so an unset field shows as 'null'.
        return "ScanLoginBean{" +
                "uid='" + uid + '\'' +
                ", time='" + time + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", isConfirm='" + isConfirm + '\'' +
                '}';
    }
}
