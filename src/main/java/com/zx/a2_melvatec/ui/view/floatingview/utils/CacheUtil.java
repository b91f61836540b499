package com.zx.a2_melvatec.ui.view.floatingview.utils;

/**
 * Byte helpers used by the UDP probe (app.util.UdpPinger) to log packets.
 */
public class CacheUtil {

    /** Lower-case hex of every byte, two digits each; null or empty gives null. */
    public static String bytesToHexString(byte[] src) {
        if (src == null || src.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(src.length * 2);
        for (byte b : src) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() < 2) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
