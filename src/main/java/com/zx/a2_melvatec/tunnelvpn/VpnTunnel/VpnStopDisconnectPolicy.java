/*
 * Supplies pure helpers that a stop loop calls on each poll to choose between polling again,
 * reporting success and giving up.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

/**
 * 下发停止后：在限定时间内轮询至「已停 / 已脱 / 超时」。
 */
public final class VpnStopDisconnectPolicy {
    public static final int KEEP_POLLING = 0;
    public static final int SUCCESS = 1;
    public static final int TIMEOUT = 2;

    private VpnStopDisconnectPolicy() {
    }

    public static boolean isStopSuccess(boolean stateStopped, boolean tunDisconnected) {
        return stateStopped || tunDisconnected;
    }

    public static boolean isStopSuccess(boolean stateStopped) {
        return isStopSuccess(stateStopped, false);
    }

    public static int evaluatePoll(boolean stopped, boolean tunDisconnected,
                                   long elapsedMs, long timeoutMs) {
        // Success is checked before the clock, so a stop that is seen at or after the deadline
        // still returns SUCCESS.
        if (isStopSuccess(stopped, tunDisconnected)) {
            return SUCCESS;
        }
        // The bound is inclusive. Example: elapsedMs 3000 with timeoutMs 3000 returns TIMEOUT,
        // while 2999 returns KEEP_POLLING.
        return elapsedMs >= timeoutMs ? TIMEOUT : KEEP_POLLING;
    }

    public static int evaluatePoll(boolean stopped, long elapsedMs, long timeoutMs) {
        // Passes false for tunDisconnected, so only the stopped state can end the poll early.
        return evaluatePoll(stopped, false, elapsedMs, timeoutMs);
    }
}
