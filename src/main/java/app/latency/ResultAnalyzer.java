/*
 * Turns probe samples into a SpeedResult, scores that result against its endpoint config as a
 * PingEntry, and orders the entries for selection. buildResult aggregates through minOf,
 * trimmedMean, maxOf and medianOf. scoreCandidate then reads the adjusted latency, loss rate and
 * median field, using timeoutFor. sortByScore and firstUsable consume the scored entries, and no
 * state is kept between calls.
 */
package app.latency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ResultAnalyzer {
    private ResultAnalyzer() {
    }

    /**
     * total is the number of probes sent and becomes the loss-rate denominator; strategy only
     * chooses how latency is combined.
     */
    public static SpeedResult buildResult(List<ProbeSample> samples, int strategy, int total, int networkType) {
        SpeedResult result = new SpeedResult();
        result.networkType = networkType;
        result.strategy = strategy;
        result.totalProbes = total;
        result.samples = samples != null ? samples : new ArrayList<>();
        result.sampleCount = result.samples.size();
        // With no samples the result is marked failed, with FAILURE_LATENCY and full loss, so the
        // min and trimmed-mean helpers are never called on an empty list.
        if (result.sampleCount == 0) {
            result.failed = true;
            result.latency = ProbeConstants.FAILURE_LATENCY;
            result.lossRate = 1.0;
            result.maxHops = 0;
            result.medianSpread = 0;
            result.adjustedLatency = ProbeConstants.FAILURE_LATENCY;
            return result;
        }

        List<Double> rtts = new ArrayList<>();
        List<Integer> kinds = new ArrayList<>();
        List<Integer> delays = new ArrayList<>();
        for (ProbeSample sample : result.samples) {
            rtts.add(sample.rtt);
            kinds.add(sample.hops);
            delays.add(sample.seq);
        }

        // Example for a non-single strategy with RTTs 10, 20, 30, 40: trimmedMean drops 40 and
        // gives 20, the minimum is 10, so latency = 0.7×20 + 0.3×10 = 17.
        if (strategy == ProbeConstants.MODE_SINGLE) {
            result.latency = minOf(rtts);
        } else {
            result.latency = ProbeConstants.TRIM_WEIGHT * trimmedMean(rtts)
                    + (1.0 - ProbeConstants.TRIM_WEIGHT) * minOf(rtts);
        }
        result.maxHops = maxOf(kinds);
        result.medianSpread = medianOf(delays);
        // Only a positive maxHops is added; with hops 0, 2, 1 the adjusted latency is 17 + 2 = 19.
        result.adjustedLatency = result.latency + (result.maxHops > 0 ? result.maxHops : 0);
        // Four samples out of a total of 5 give 1 − 4/5 = 0.2; a total of 0 counts as full loss.
        result.lossRate = total != 0 ? 1.0 - ((double) result.sampleCount / total) : 1.0;
        result.failed = false;
        return result;
    }

    public static double minOf(List<Double> values) {
        double min = Double.MAX_VALUE;
        for (double value : values) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    public static int maxOf(List<Integer> values) {
        int max = Integer.MIN_VALUE;
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        // An empty list yields 0 rather than Integer.MIN_VALUE.
        return max == Integer.MIN_VALUE ? 0 : max;
    }

    public static int medianOf(List<Integer> values) {
        if (values.isEmpty()) {
            return 0;
        }
        List<Integer> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        int size = sorted.size();
        // For an even count the lower of the two middle values is returned: [1, 3, 5, 7] gives 3,
        // not 4.
        return size % 2 == 1 ? sorted.get(size / 2) : sorted.get(size / 2 - 1);
    }

    public static double mean(List<Double> values) {
        if (values.isEmpty()) {
            return 0.0;
        }
        double total = 0.0;
        for (double value : values) {
            total += value;
        }
        return total / values.size();
    }

    public static double trimmedMean(List<Double> values) {
        if (values.isEmpty()) {
            return 0.0;
        }
        if (values.size() <= 2) {
            return mean(values);
        }
        List<Double> sorted = new ArrayList<>(values);
        Collections.sort(sorted);
        double total = 0.0;
        int count = 0;
        // The loop stops one short of the end, so only the single largest value is left out; [5,
        // 9, 6, 100] averages 5, 6 and 9 to 6.67.
        for (int i = 0; i < sorted.size() - 1; i++) {
            total += sorted.get(i);
            count++;
        }
        return count == 0 ? 0.0 : total / count;
    }

    public static int timeoutFor(String protocol) {
        return "1".equals(protocol) ? ProbeConstants.EXTENDED_TIMEOUT_MS : ProbeConstants.DEFAULT_TIMEOUT_MS;
    }

    public static PingEntry scoreCandidate(ProbeConfig endpoint, SpeedResult result, String protocol) {
        PingEntry entry = new PingEntry();
        entry.endpoint = endpoint;
        entry.result = result;
        if (result.failed) {
            entry.rankScore = Double.POSITIVE_INFINITY;
            entry.sortKey = result.adjustedLatency;
            entry.weight = 0.0;
            return entry;
        }
        // Example: adjustedLatency 19 and lossRate 0.2 give a sortKey of 19 + 0.2×120 = 43.
        entry.sortKey = result.adjustedLatency + result.lossRate * ProbeConstants.PENALTY_MS;
        // Weight is how far the median field exceeds the protocol timeout, and is never negative:
        // a median of 400 gives 100 against 300 and 0 against 600.
        entry.weight = Math.max(0, result.medianSpread - timeoutFor(protocol));
        // endpoint.minLatency is added only when probeTotal is nonzero; the sum is scaled by
        // endpoint.weight and jitter is added unscaled, so (43 + 100) × 1.0 + 0 = 143.
        entry.rankScore = (endpoint.probeTotal == 0
                ? entry.sortKey + entry.weight
                : entry.sortKey + entry.weight + endpoint.minLatency) * endpoint.weight + endpoint.jitter;
        return entry;
    }

    /**
     * Returns the first non-failed entry in list order, or null; pass it a sortByScore list to get
     * the best entry.
     */
    public static PingEntry firstUsable(List<PingEntry> entries) {
        for (PingEntry entry : entries) {
            if (entry.result != null && !entry.result.failed) {
                return entry;
            }
        }
        return null;
    }

    public static List<PingEntry> sortByScore(List<PingEntry> entries) {
        // Sorts a copy, so the caller's list keeps its order.
        List<PingEntry> sorted = new ArrayList<>(entries);
        Collections.sort(sorted, ResultAnalyzer.CANDIDATE_ORDER);
        return sorted;
    }

    /**
     * Sort keys: usable results first, then endpoints with a nonzero ttl, then ascending
     * rankScore, then ascending latency, then ascending network type.
     */
    public static final Comparator<PingEntry> CANDIDATE_ORDER = new Comparator<PingEntry>() {
        @Override
        public int compare(PingEntry o1, PingEntry o2) {
            boolean ok1 = o1.result != null && !o1.result.failed;
            boolean ok2 = o2.result != null && !o2.result.failed;
            if (ok1 != ok2) {
                return ok1 ? -1 : 1;
            }
            boolean terminal1 = o1.endpoint.ttl != 0;
            boolean terminal2 = o2.endpoint.ttl != 0;
            if (terminal1 != terminal2) {
                return terminal1 ? -1 : 1;
            }
            int score = Double.compare(o1.rankScore, o2.rankScore);
            if (score != 0) {
                return score;
            }
            int latency = Double.compare(o1.result.latency, o2.result.latency);
            if (latency != 0) {
                return latency;
            }
            return Integer.compare(o1.endpoint.networkType, o2.endpoint.networkType);
        }
    };
}
