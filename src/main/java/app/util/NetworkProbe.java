package app.util;

import java.net.InetAddress;

/**
 * Plain reachability probe of a host, used for the public-network check (LineConfigRequeset) and
 * the last-domain fallback (PickDomainTask). Each result is [packets sent, packets answered,
 * average round trip in ms]; the delay is 0 when nothing answered.
 */
public final class NetworkProbe {
    private static final int TIMEOUT_MS = 1000;

    private NetworkProbe() {
    }

    /** Probes host count times, interval seconds apart. */
    public static int[] probe(String host, int count, int interval) {
        int[] ret = new int[3];
        long totalMs = 0;
        for (int i = 0; i < count; i++) {
            if (i > 0 && interval > 0) {
                try {
                    Thread.sleep(interval * 1000L);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            ret[0]++;
            long start = System.currentTimeMillis();
            try {
                if (InetAddress.getByName(host).isReachable(TIMEOUT_MS)) {
                    ret[1]++;
                    totalMs += Math.max(1, System.currentTimeMillis() - start);
                }
            } catch (Exception e) {
                AppLogger.log("NetworkProbe " + host + " : " + e);
            }
        }
        ret[2] = ret[1] > 0 ? (int) (totalMs / ret[1]) : 0;
        return ret;
    }

    /** Same as probe, boxed. */
    public static Integer[] ping(String host, int count, int interval) {
        int[] r = probe(host, count, interval);
        return new Integer[]{r[0], r[1], r[2]};
    }
}
