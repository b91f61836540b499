/*
 * Shared constants for probing and scoring; the private constructor stops instances. The values
 * read in the shown code feed timeouts, result aggregation and candidate ranking.
 */
package app.latency;

public final class ProbeConstants {
    private ProbeConstants() {
    }

    public static final String PROTOCOL_UDP = "udp";
    public static final String PROTOCOL_TCP = "tcp";
    public static final String PROTOCOL_FALLBACK = "fallback";
    public static final String DEFAULT_PROTOCOL = PROTOCOL_UDP;
    public static final String ALT_PROTOCOL = PROTOCOL_TCP;
    public static final int HTTPS_PORT = 443;

    public static final int FLAG_ENABLED = 1;
    public static final int SHORT_DELAY_MS = 150;
    public static final int LONG_DELAY_MS = 750;
    public static final int MIN_DELAY_MS = 200;
    public static final int MAX_DELAY_MS = 750;
    public static final int UPDATE_INTERVAL_MS = 500;
    public static final int TOTAL_TIMEOUT_MS = 7_000;
    /**
     * ResultAnalyzer.timeoutFor picks EXTENDED_TIMEOUT_MS for protocol "1" and DEFAULT_TIMEOUT_MS
     * for any other value, including null.
     */
    public static final int DEFAULT_TIMEOUT_MS = 300;
    public static final int EXTENDED_TIMEOUT_MS = 600;
    public static final int HALF_SECOND_MS = 500;

    /**
     * Strategy value that makes buildResult report the minimum RTT alone instead of a blend.
     */
    public static final int MODE_SINGLE = 1;
    public static final int RETRY_LIMIT = 16;
    public static final int BATCH_SIZE = 16;
    public static final int PACKET_WINDOW = 320;
    public static final int SOCKET_BUFFER = 32;
    public static final int WORKER_COUNT = 8;

    public static final int SAMPLE_COUNT = 5;
    public static final int PROBE_REPEATS = 3;
    public static final int MAX_ROUNDS = 5;
    public static final int WARMUP_COUNT = 4;
    public static final int MIN_SAMPLES = 2;
    public static final int MAX_HOPS = 8;
    public static final int PAYLOAD_SIZE = 280;
    public static final int HEADER_SIZE = 20;
    public static final int SHORT_TIMEOUT = 40;
    /**
     * Blend factor: for non-single strategies, latency = 0.7 × trimmed mean + 0.3 × minimum.
     */
    public static final double TRIM_WEIGHT = 0.7;
    /**
     * Milliseconds added to a candidate's sort key per unit of loss rate, so 20% loss adds 24.
     */
    public static final int PENALTY_MS = 120;
    /**
     * Latency and adjusted latency given to a result that has no samples.
     */
    public static final int FAILURE_LATENCY = 50_100;

    public static final String PROTOCOL_NONE = "none";

}
