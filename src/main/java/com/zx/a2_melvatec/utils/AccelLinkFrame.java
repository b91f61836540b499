/*
 * Decides whether a VPN start timeout message should be replaced by the poor line quality message.
 * remapTimeoutMessage acts only on the exact timeout text defined in AccelRetryScene. For that
 * text it reads the stored fail milestone snapshot and pulls the vpn_ready and ping values out
 * with extractField. classifyAccelState and isPingAcceptable then choose the kind. All methods are
 * static and share no state.
 */
package com.zx.a2_melvatec.utils;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.sensortrack.speed.AccelFailMilestone;

/**
 * 加速线路帧解析：从快照中取 vpn_ready / ping 字段判定线路状态，并据此重映射「启动vpn超时」文案。
 *
 * <p>classifyAccelState 把帧分成两类：
 * <ul>
 *   <li>QUALITY：vpn_ready=1 且 ping 字段可用（见 {@link #isPingAcceptable}）；</li>
 *   <li>NOT_READY：其他全部情况。</li>
 * </ul>
 */
public final class AccelLinkFrame {

    /** 线路质量不合格时展示的文案 */
    public static final String POOR_QUALITY_MESSAGE = "线路质量不合格";

    private AccelLinkFrame() {
        // static helper, not instantiable
    }

    /**
     * 帧状态分类。
     */
    public enum Kind {
        NOT_READY,
        QUALITY
    }

    /**
     * 判定 ping 字段是否可用：
     * <ul>
     *   <li>为空或为 "1" → 不可用；</li>
     *   <li>须以 "-" 分隔出至少三段，且第 1、3 段为整数，否则不可用；</li>
     *   <li>第 1 段须大于 0，且第 1 段 &gt;= 500 或第 3 段 &gt; 1 时可用。</li>
     * </ul>
     */
    public static boolean isPingAcceptable(String pingField) {
        if (pingField != null && !pingField.isEmpty() && !"1".equals(pingField)) {
            // Example: "120-80-5" gives a first segment of 120 and a third of 5, so the result is
            // true. "120-80-1" gives false, since 120 is below 500 and 1 is not above 1. "600-0-0"
            // is true on the first segment alone.
            String[] segments = pingField.split("-");
            if (segments.length < 3) {
                return false;
            }
            try {
                int avg = Integer.parseInt(segments[0].trim());
                int max = Integer.parseInt(segments[2].trim());
                return avg > 0 && (avg >= 500 || max > 1);
            } catch (NumberFormatException ignored) {
                // fall through return false
            }
        }
        return false;
    }

    /**
     * 从快照字符串中提取指定字段值；空白 / 缺失返回空串。
     */
    public static String extractField(String snapshot, String fieldKey) {
        if (snapshot == null || fieldKey == null) {
            return "";
        }
        int start = snapshot.indexOf(fieldKey);
        if (start < 0) {
            return "";
        }
        // The value runs from just after the first occurrence of the key to the next space, or to
        // the end of the string; for "vpn_ready=1 ping=120-80-5" the key "ping=" yields
        // "120-80-5".
        int valueStart = start + fieldKey.length();
        int space = snapshot.indexOf(' ', valueStart);
        return space < 0 ? snapshot.substring(valueStart).trim() : snapshot.substring(valueStart, space).trim();
    }

    /**
     * 根据帧快照分类为 QUALITY / NOT_READY。
     */
    public static Kind classifyAccelState(String snapshot) {
        String vpnReady = extractField(snapshot, "vpn_ready=");
        String ping = extractField(snapshot, "ping=");
        return "1".equals(vpnReady) && isPingAcceptable(ping) ? Kind.QUALITY : Kind.NOT_READY;
    }

    /**
     * 文案为「启动vpn超时」场景且失败里程碑记录判定为 QUALITY 时，改为 POOR_QUALITY_MESSAGE；
     * 否则原样返回。
     */
    public static String remapTimeoutMessage(String errorMessage) {
        if (!AccelRetryScene.VPN_TIMEOUT_SCENE.equals(errorMessage)) {
            return errorMessage;
        }
        Kind kind = classifyAccelState(readFailMilestone());
        return kind == Kind.QUALITY ? POOR_QUALITY_MESSAGE : errorMessage;
    }

    /**
     * 读取加速失败里程碑记录（吞异常返回空串）。
     */
    public static String readFailMilestone() {
        // Any failure while reading yields an empty snapshot, which classifies as NOT_READY, so
        // remapTimeoutMessage then returns the original message unchanged.
        try {
            return AccelFailMilestone.read(MelvaTecApplication.getInstance());
        } catch (Throwable t) {
            return "";
        }
    }
}
