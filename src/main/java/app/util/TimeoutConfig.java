/*
 * Holds only constants: durations in milliseconds plus a retry count. Short and long variants pair
 * up, e.g. 2000 and 6000 for both plain and connect timeouts, with 135000 for the long session.
 */
package app.util;

/**
 * 超时配置
 */
public final class TimeoutConfig {

    private TimeoutConfig() {
    }

    public static final long SHORT_TIMEOUT_MS = 2_000L;

    public static final long LONG_TIMEOUT_MS = 6_000L;

    public static final long SHORT_CONNECT_TIMEOUT_MS = 2_000L;

    public static final long LONG_CONNECT_TIMEOUT_MS = 6_000L;

    public static final long PAGE_TIMEOUT_MS = 30_000L;

    public static final long DEFAULT_WAIT_MS = 10_000L;

    public static final long RETRY_DELAY_MS = 15_000L;

    public static final long POLL_INTERVAL_MS = 15_000L;

    public static final int MAX_RETRY_COUNT = 2;

    public static final long SESSION_TIMEOUT_MS = 30_000L;

    public static final long LONG_SESSION_TIMEOUT_MS = 135_000L;
}
