/*
 * Measures latency to a list of candidate endpoints and ranks them, first over UDP and, when no
 * UDP probe gets a reply, over TCP. probeAdaptive runs a wide first pass in batches of 16 with a
 * timeout adapted to observed round trips, then probes the best eight again more thoroughly;
 * probeTwoPhase does the same two passes without batching or adaptation. probeWithTcpFallback runs
 * probeAdaptive and, only when every UDP result failed, probes TCP targets built from the configs
 * and maps their results back onto each config. Probes run on short-lived thread pools, and the
 * volatile cancelled flag, phase and activeTcpProbe are shared between the probing thread, the
 * workers and cancel(). Each finished phase is reported with its sorted list through the
 * listener's onPhaseDone.
 */
package app.latency;

import app.util.AppLogger;
import app.util.ConfigLock;

import android.os.SystemClock;

import com.zx.a2_melvatec.app.MelvaTecApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class PingProber {
    /**
     * Called from worker threads in probeBatch, concurrently for different configs; phase 1 passes
     * 2 attempts, a 40 ms interval and the current adaptive timeout, and phase 2 passes 4, 150 ms
     * and 750 ms.
     */
    public interface UdpProbe {
        SpeedResult probe(ProbeConfig config, int attempts, int intervalMs, int timeoutMs, int phase);
    }

    /**
     * Of these callbacks, only onPhaseDone is invoked by the code here, once per finished phase
     * with the newly sorted list; the listener is used without a null check, so callers must
     * supply one.
     */
    public interface ProbeListener {
        void onResultUpdated(PingEntry entry);
        void onPhaseStart(int phase);
        void onPhaseDone(int phase, List<PingEntry> list);
        void onResult(PingEntry entry, String tag);
    }

    /**
     * cancel() here is invoked from PingProber.cancel() on another thread while probe calls may
     * still be running on the pool threads of probeLines.
     */
    public interface TcpProbe {
        SpeedResult probe(ProbeTarget target, int timeoutMs);
        void cancel();
    }

    // When non-negative, used instead of the system clock.
    public static volatile long clockOverrideMs = -1L;
    public final UdpProbe udpProbe;
    public final TcpProbe tcpProbe;
    /**
     * Set only for the duration of the TCP batch loop so that cancel() can stop in-flight TCP
     * probes.
     */
    public volatile TcpProbe activeTcpProbe;
    /**
     * Read by worker threads between probes; each probe run resets it to false at its start, so a
     * cancel issued before a run begins has no effect on that run.
     */
    public volatile boolean cancelled;
    /**
     * 0 when idle, 1 and 2 for the UDP passes and 3 during the TCP fallback; the UDP methods
     * restore 0 in finally blocks.
     */
    public volatile int phase;
    /**
     * Set only by probeAdaptive, and isBudgetExceeded measures from here, so the TCP fallback
     * spends the same overall time budget as the UDP passes before it.
     */
    public long startedAtMs;
    /**
     * null until probeWithTcpFallback decides, then "udp", "tcp" or "fallback"; every run resets
     * it to null at its start.
     */
    public volatile String selectedReason;

    /**
     * Either probe may be null, in which case each run creates a pooled UdpProber or a fresh
     * TcpLatencyProber.
     */
    public PingProber(UdpProbe udpProbe, TcpProbe tcpProbe) {
        this.cancelled = false;
        this.phase = 0;
        this.udpProbe = udpProbe;
        this.tcpProbe = tcpProbe;
    }

    public PingProber() {
        this(null, null);
    }

    /**
     * Only raises the flag and stops the active TCP probe; the probing thread sees the flag at its
     * next check and returns partial results padded with unprobed entries.
     */
    public void cancel() {
        this.cancelled = true;
        TcpProbe activeTcpProbe = this.activeTcpProbe;
        if (activeTcpProbe != null) {
            activeTcpProbe.cancel();
        }
        synchronized (ConfigLock.class) {}
        log("[Ping] cancel() phase=" + this.phase);
    }

    public int getPhase() {
        return this.phase;
    }

    public String getSelectedReason() {
        return this.selectedReason;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Returns entries in score order after phase 1 and, unless cancelled, phase 2; a null or empty
     * input returns an empty list without calling the listener.
     */
    public List<PingEntry> probeAdaptive(List<ProbeConfig> configs, String tag, ProbeListener probeListener) {
        this.cancelled = false;
        this.phase = 0;
        SocketPool pool = null;
        this.selectedReason = null;
        this.startedAtMs = nowMs();
        if (configs == null || configs.isEmpty()) {
            return new ArrayList<PingEntry>();
        }
        UdpProbe udpProbe = this.udpProbe;
        // A pool created here belongs to this call alone and is drained in the finally block.
        if (udpProbe == null) {
            pool = new SocketPool();
            udpProbe = new UdpProber(pool);
        }
        try {
            ArrayList<Integer> rttSamples = new ArrayList<Integer>();
            long startedAt = PingProber.nowMs();
            this.phase = 1;
            configs.size();
            synchronized (ConfigLock.class) {}
            synchronized (ConfigLock.class) {}
            log("[Ping] udp-adapt start n=" + configs.size() + " order=input");
            log("[Ping] udp-adapt timeout init=500");
            ArrayList<PingEntry> collected = new ArrayList<PingEntry>(configs.size());
            // Batches of 16 let cancellation, the time budget and the timeout adaptation take
            // effect between rounds; 40 configs, for example, give batches of 16, 16 and 8.
            List<List<ProbeConfig>> batches = PingProber.partition(configs, 16);
            int probedCount = 0;
            int receivedCount = 0;
            int timeoutMs = 500;
            for (int i = 0; i < batches.size(); ++i) {
                List<ProbeConfig> batch = batches.get(i);
                // On cancel, an exhausted budget or the no-reply abort, every config not yet
                // probed still gets an unprobed entry, so the result covers the whole input.
                if (this.cancelled) {
                    collected.addAll(this.unprobedResults(PingProber.flattenFrom(batches, i), tag));
                    break;
                }
                if (this.isBudgetExceeded()) {
                    synchronized (ConfigLock.class) {}
                    collected.addAll(this.unprobedResults(PingProber.flattenFrom(batches, i), tag));
                    break;
                }
                // Gives up once at least two full batches (32 probes) produced no received samples
                // at all.
                if (probedCount >= 32 && receivedCount == 0) {
                    synchronized (ConfigLock.class) {}
                    log("[Ping] udp-adapt abort probed=" + probedCount + " recv=0 " + PingProber.describeEndpoints(configs));
                    collected.addAll(this.unprobedResults(PingProber.flattenFrom(batches, i), tag));
                    break;
                }
                List<PingEntry> entries = this.probeBatch(batch, tag, udpProbe, 2, 40, timeoutMs, 1);
                for (PingEntry entry : entries) {
                    ++probedCount;
                    SpeedResult speedResult = entry.result;
                    if (speedResult == null) continue;
                    // receivedCount sums replies rather than endpoints, so a single reply anywhere
                    // is enough to avoid the abort.
                    receivedCount += speedResult.sampleCount;
                    if (speedResult.samples == null) continue;
                    for (ProbeSample probeSample : speedResult.samples) {
                        // Only round trips of at least 20 ms feed the median; NaN also fails this
                        // test and is skipped.
                        if (!(probeSample.rtt >= 20.0)) continue;
                        rttSamples.add((int) Math.round(probeSample.rtt));
                    }
                }
                collected.addAll(entries);
                if (rttSamples.isEmpty()) continue;
                // Adapt the timeout to the median round-trip time seen so far.
                int newTimeoutMs = PingProber.clamp(ResultAnalyzer.medianOf(rttSamples) * 3 + 120, 280, 500);
                if (newTimeoutMs != timeoutMs) {
                    synchronized (ConfigLock.class) {}
                }
                timeoutMs = newTimeoutMs;
            }
            List<PingEntry> phase1 = ResultAnalyzer.sortByScore(collected);
            this.logPhaseDone(1, PingProber.nowMs() - startedAt, phase1, 0);
            // Phase 1 results reach the listener before phase 2 starts, so an early ranking is
            // available even if phase 2 is cancelled.
            probeListener.onPhaseDone(1, phase1);
            if (this.cancelled) {
                return phase1;
            }
            // The first eight non-failed entries in score order become finalists; failed entries
            // and everything after the eighth keep their phase 1 results.
            ArrayList<PingEntry> topEntries = new ArrayList<PingEntry>();
            ArrayList<PingEntry> restEntries = new ArrayList<PingEntry>();
            for (PingEntry entry : phase1) {
                if (!entry.result.failed && topEntries.size() < 8) {
                    topEntries.add(entry);
                    continue;
                }
                restEntries.add(entry);
            }
            startedAt = PingProber.nowMs();
            this.phase = 2;
            ArrayList<ProbeConfig> topConfigs = new ArrayList<ProbeConfig>();
            for (PingEntry entry : topEntries) {
                topConfigs.add(entry.endpoint);
            }
            List<PingEntry> probed;
            // Phase 2 is skipped when no entry succeeded in phase 1 or the budget is spent, and
            // the finalists then keep their phase 1 results.
            if (!topConfigs.isEmpty() && !this.isBudgetExceeded()) {
                // Four attempts 150 ms apart with a fixed 750 ms timeout give the finalists a
                // longer measurement than the first pass.
                probed = this.probeBatch(topConfigs, tag, udpProbe, 4, 150, 750, 2);
            } else {
                if (this.isBudgetExceeded() && !topConfigs.isEmpty()) {
                    synchronized (ConfigLock.class) {}
                }
                probed = new ArrayList<PingEntry>(topEntries);
            }
            ArrayList<PingEntry> merged = new ArrayList<PingEntry>(probed);
            merged.addAll(restEntries);
            // Sorted again because the new phase 2 scores can change the order among the finalists
            // and relative to the other entries.
            List<PingEntry> phase2 = ResultAnalyzer.sortByScore(merged);
            this.logPhaseDone(2, PingProber.nowMs() - startedAt, phase2, topEntries.size());
            probeListener.onPhaseDone(2, phase2);
            return phase2;
        }
        finally {
            this.phase = 0;
            if (pool != null) {
                pool.drain();
            }
        }
    }

    /**
     * Same two passes as probeAdaptive, but all configs are probed in a single batch with a fixed
     * 320 ms phase 1 timeout, no abort rule and no time budget; timings use wall-clock time and
     * startedAtMs is left unchanged.
     */
    public List<PingEntry> probeTwoPhase(List<ProbeConfig> configs, String tag, ProbeListener probeListener) {
        this.cancelled = false;
        this.phase = 0;
        SocketPool pool = null;
        this.selectedReason = null;
        if (configs == null || configs.isEmpty()) {
            return new ArrayList<PingEntry>();
        }
        UdpProbe udpProbe = this.udpProbe;
        if (udpProbe == null) {
            pool = new SocketPool();
            udpProbe = new UdpProber(pool);
        }
        List<PingEntry> phase2;
        try {
            long startedAt = System.currentTimeMillis();
            this.phase = 1;
            List<PingEntry> phase1 = ResultAnalyzer.sortByScore(this.probeBatch(configs, tag, udpProbe, 2, 40, 320, 1));
            this.logPhaseDone(1, System.currentTimeMillis() - startedAt, phase1, 0);
            probeListener.onPhaseDone(1, phase1);
            if (this.cancelled) {
                return phase1;
            }
            ArrayList<PingEntry> topEntries = new ArrayList<PingEntry>();
            ArrayList<PingEntry> restEntries = new ArrayList<PingEntry>();
            HashSet<Integer> lineIds = new HashSet<Integer>();
            for (PingEntry entry : phase1) {
                if (!entry.result.failed && topEntries.size() < 8) {
                    topEntries.add(entry);
                    lineIds.add(entry.endpoint.networkType);
                    continue;
                }
                restEntries.add(entry);
            }
            startedAt = System.currentTimeMillis();
            this.phase = 2;
            ArrayList<ProbeConfig> topConfigs = new ArrayList<ProbeConfig>();
            for (PingEntry entry : topEntries) {
                topConfigs.add(entry.endpoint);
            }
            // With no usable phase 1 entry nothing is probed again, and the result is just the
            // phase 1 entries sorted again.
            List<PingEntry> probed = topConfigs.isEmpty() ? new ArrayList<PingEntry>() : this.probeBatch(topConfigs, tag, udpProbe, 4, 150, 750, 2);
            ArrayList<PingEntry> merged = new ArrayList<PingEntry>(probed);
            merged.addAll(restEntries);
            phase2 = ResultAnalyzer.sortByScore(merged);
            this.logPhaseDone(2, System.currentTimeMillis() - startedAt, phase2, topEntries.size());
            probeListener.onPhaseDone(2, phase2);
            if (!this.cancelled) {
                ResultAnalyzer.firstUsable(phase2);
            }
        }
        finally {
            this.phase = 0;
            if (pool != null) {
                pool.drain();
            }
        }
        return phase2;
    }

    /**
     * Falls back to TCP only when probeAdaptive returned entries, was not cancelled and none of
     * its results succeeded.
     */
    public List<PingEntry> probeWithTcpFallback(List<ProbeConfig> configs, String tag, ProbeListener probeListener) {
        List<PingEntry> entries = this.probeAdaptive(configs, tag, probeListener);
        if (entries.isEmpty()) {
            return entries;
        }
        if (this.cancelled) {
            synchronized (ConfigLock.class) {}
            log("[Ping] tcp-fallback cancelled");
            return entries;
        }
        int available = PingProber.countAvailable(entries);
        // Any successful UDP result settles the choice, and TCP is never attempted.
        if (available > 0) {
            this.selectedReason = "udp";
            synchronized (ConfigLock.class) {}
            log("[Ping] tcp-fallback skip selectedReason=udp udpAvailable=" + available + " " + PingProber.describeEndpoints(configs));
            ResultAnalyzer.firstUsable(entries);
            return entries;
        }
        this.phase = 3;
        TcpProbe probe = this.tcpProbe;
        if (probe == null) {
            probe = new TcpLatencyProber();
        }
        // Published before probing starts so that cancel() on another thread can reach the probe.
        this.activeTcpProbe = probe;
        // Results are stored by target key and looked up per config with keyOf, so configs that
        // map to the same key share one measurement.
        List<ProbeTarget> targets = TcpLatencyProber.buildTargets(configs);
        configs.size();
        targets.size();
        synchronized (ConfigLock.class) {}
        log("[Ping] tcp-fallback start lines=" + configs.size() + " unique=" + targets.size() + " " + PingProber.describeEndpoints(configs));
        HashMap<String, SpeedResult> resultsByKey = new HashMap<String, SpeedResult>();
        try {
            // The timeout starts at 750 ms and adapts after each batch of eight targets.
            int timeoutMs = 750;
            double bestLatency = Double.POSITIVE_INFINITY;
            for (List<ProbeTarget> batch : PingProber.partition(targets, 8)) {
                if (this.cancelled) {
                    break;
                }
                if (this.isBudgetExceeded()) {
                    synchronized (ConfigLock.class) {
                        break;
                    }
                }
                // Probes the whole batch concurrently; results come back in the same order as
                // batch.
                List<SpeedResult> results = this.probeLines(batch, probe, timeoutMs);
                boolean anyAvailable = false;
                for (int i = 0; i < batch.size(); ++i) {
                    SpeedResult speedResult = results.get(i);
                    resultsByKey.put(batch.get(i).key, speedResult);
                    if (!speedResult.failed) {
                        // bestLatency is the lowest successful latency over all batches so far, so
                        // the derived timeout can only stay the same or shrink from one batch to
                        // the next.
                        bestLatency = Math.min(bestLatency, speedResult.latency);
                        anyAvailable = true;
                    }
                }
                if (anyAvailable && bestLatency < Double.POSITIVE_INFINITY) {
                    // Adapt the timeout to the best latency seen so far.
                    int newTimeoutMs = PingProber.clamp((int) Math.round(4.0 * bestLatency + 150.0), 200, 750);
                    if (newTimeoutMs != timeoutMs) {
                        Math.round(bestLatency);
                        synchronized (ConfigLock.class) {}
                    }
                    timeoutMs = newTimeoutMs;
                }
            }
        }
        finally {
            // Cleared even if probing throws, so a later cancel() does not reach a probe that has
            // finished.
            this.activeTcpProbe = null;
        }
        ArrayList<PingEntry> rebuilt = new ArrayList<PingEntry>(configs.size());
        // Rebuilds one entry per config in input order; a config whose target was never probed
        // because of cancellation or the budget gets an unprobed phase 1 result.
        for (ProbeConfig key : configs) {
            SpeedResult cached = resultsByKey.get(TcpLatencyProber.keyOf(key));
            SpeedResult speedResult;
            if (cached != null) {
                // Copied so each config gets its own result carrying its own networkType; the
                // samples list is still shared among configs with the same key.
                speedResult = PingProber.copyResult(cached, key.networkType);
            } else {
                speedResult = this.createUnprobed(key.networkType, 1);
            }
            rebuilt.add(ResultAnalyzer.scoreCandidate(key, speedResult, tag));
        }
        List<PingEntry> sorted = ResultAnalyzer.sortByScore(rebuilt);
        // Reset before the callback; unlike the UDP phases, no finally block guards this one.
        this.phase = 0;
        probeListener.onPhaseDone(3, sorted);
        if (this.cancelled) {
            synchronized (ConfigLock.class) {}
            log("[Ping] tcp-fallback cancelled");
            return sorted;
        }
        if (PingProber.countAvailable(sorted) > 0) {
            // The first usable entry in score order is the TCP pick that gets logged.
            PingEntry latencyEntry = ResultAnalyzer.firstUsable(sorted);
            this.selectedReason = "tcp";
            int lineId = latencyEntry.endpoint.networkType;
            Math.round(latencyEntry.weight);
            synchronized (ConfigLock.class) {}
            log("[Ping] tcp-fallback best line=" + latencyEntry.endpoint.networkType + " reason=tcp " + PingProber.describeEndpoint(latencyEntry.endpoint));
            return sorted;
        }
        // With no success over UDP or TCP, every result is marked as having no protocol, and the
        // top sorted entry is reported as the fallback choice.
        for (PingEntry latencyEntry : sorted) {
            SpeedResult speedResult = latencyEntry.result;
            if (speedResult == null) continue;
            speedResult.protocol = ProbeConstants.PROTOCOL_NONE;
        }
        this.selectedReason = "fallback";
        // sorted is non-empty here because probeAdaptive returned entries, which requires a
        // non-empty configs list, and one entry is rebuilt per config.
        PingEntry firstEntry = sorted.get(0);
        int lineId = firstEntry.endpoint.networkType;
        synchronized (ConfigLock.class) {}
        log("[Ping] tcp-fallback none line=" + firstEntry.endpoint.networkType + " reason=fallback " + PingProber.describeEndpoint(firstEntry.endpoint));
        return sorted;
    }

    /**
     * Builds a result from no samples with protocol NONE; the TCP placeholder in probeLines
     * instead passes 1 as the third argument and is marked PROTOCOL_TCP.
     */
    public final SpeedResult createUnprobed(int lineId, int phase) {
        ArrayList<ProbeSample> samples = new ArrayList<ProbeSample>();
        SpeedResult speedResult = ResultAnalyzer.buildResult(samples, phase, 0, lineId);
        speedResult.protocol = ProbeConstants.PROTOCOL_NONE;
        return speedResult;
    }

    /**
     * True once ProbeConstants.TOTAL_TIMEOUT_MS have passed since startedAtMs, which probeAdaptive
     * sets at its start.
     */
    public final boolean isBudgetExceeded() {
        long now = PingProber.nowMs();
        long startedAt = this.startedAtMs;
        return now - startedAt >= ProbeConstants.TOTAL_TIMEOUT_MS;
    }

    /**
     * Probes configs on at most 16 threads and returns the entries in input order; configs must be
     * non-empty, because a fixed pool of zero threads is rejected.
     */
    public final List<PingEntry> probeBatch(final List<ProbeConfig> configs, final String tag, final UdpProbe udpProbe, final int attempts, final int intervalMs, final int timeoutMs, final int phase) {
        int threadCount = Math.min(16, configs.size());
        ExecutorService executorService = Executors.newFixedThreadPool(threadCount);
        final ArrayList<PingEntry> slots = new ArrayList<PingEntry>(configs.size());
        for (int i = 0; i < configs.size(); ++i) {
            slots.add(null);
        }
        final AtomicInteger nextIndex = new AtomicInteger(0);
        ArrayList<Future<?>> futures = new ArrayList<Future<?>>();
        // Each worker pulls the next free index from nextIndex, so a slow endpoint holds up only
        // its own worker and each index is probed at most once.
        for (int i = 0; i < threadCount; ++i) {
            futures.add(executorService.submit(new Runnable(){

                @Override
                public void run() {
                    while (!PingProber.this.cancelled) {
                        int index = nextIndex.getAndIncrement();
                        if (index >= configs.size()) break;
                        ProbeConfig probeConfig = configs.get(index);
                        // A cancel seen after an index was taken records an unprobed result
                        // instead of probing.
                        SpeedResult speedResult = PingProber.this.cancelled ? PingProber.this.createUnprobed(probeConfig.networkType, phase) : udpProbe.probe(probeConfig, attempts, intervalMs, timeoutMs, phase);
                        PingEntry entry = ResultAnalyzer.scoreCandidate(probeConfig, speedResult, tag);
                        // Writes are synchronized on slots, and the future.get calls below
                        // complete them before the slots are read.
                        synchronized (slots) {
                            slots.set(index, entry);
                        }
                    }
                }
            }));
        }
        for (Future<?> future : futures) {
            try {
                future.get();
            }
            catch (Exception exception) {}
        }
        executorService.shutdown();
        ArrayList<PingEntry> entries = new ArrayList<PingEntry>();
        for (int i = 0; i < slots.size(); ++i) {
            PingEntry latencyEntry = slots.get(i);
            // Unfilled slots become unprobed entries only on cancellation; otherwise a null slot
            // from a thrown probe is left out, so the list can be shorter than configs.
            if (latencyEntry == null && this.cancelled) {
                ProbeConfig probeConfig = configs.get(i);
                latencyEntry = ResultAnalyzer.scoreCandidate(probeConfig, this.createUnprobed(probeConfig.networkType, phase), tag);
            }
            if (latencyEntry == null) continue;
            entries.add(latencyEntry);
        }
        return entries;
    }

    /**
     * Runs one thread per target, all at once; results are index-aligned with targets, and any
     * probe that returned null, threw or was interrupted becomes a placeholder.
     */
    public final List<SpeedResult> probeLines(List<ProbeTarget> targets, final TcpProbe probe, final int timeoutMs) {
        ArrayList<SpeedResult> results = new ArrayList<SpeedResult>(targets.size());
        if (targets.isEmpty()) {
            return results;
        }
        ExecutorService executorService = Executors.newFixedThreadPool(targets.size());
        ArrayList<Callable<SpeedResult>> tasks = new ArrayList<Callable<SpeedResult>>(targets.size());
        for (final ProbeTarget target : targets) {
            tasks.add(new Callable<SpeedResult>(){

                @Override
                public SpeedResult call() {
                    return probe.probe(target, timeoutMs);
                }
            });
        }
        List<Future<SpeedResult>> futures = null;
        try {
            // invokeAll blocks until every task has finished.
            futures = executorService.invokeAll(tasks);
        }
        catch (InterruptedException interruptedException) {
            Thread.currentThread().interrupt();
        }
        finally {
            executorService.shutdown();
        }
        for (int i = 0; i < targets.size(); ++i) {
            SpeedResult speedResult = null;
            if (futures != null) {
                try {
                    speedResult = futures.get(i).get();
                }
                catch (Exception exception) {
                    speedResult = null;
                }
            }
            if (speedResult == null) {
                ArrayList<ProbeSample> samples = new ArrayList<ProbeSample>();
                SpeedResult placeholder = ResultAnalyzer.buildResult(samples, 1, 1, targets.get(i).rank);
                placeholder.protocol = ProbeConstants.PROTOCOL_TCP;
                speedResult = placeholder;
            }
            results.add(speedResult);
        }
        return results;
    }

    /**
     * SystemClock.elapsedRealtime is monotonic, so budget checks do not jump when the wall clock
     * changes; a non-negative clockOverrideMs freezes the time at that value.
     */
    public static long nowMs() {
        if (clockOverrideMs >= 0L) {
            return clockOverrideMs;
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * Concatenates the chunks from index start to the end, here used to list every config not yet
     * probed.
     */
    public static <T> List<T> flattenFrom(List<List<T>> list, int start) {
        ArrayList<T> arrayList = new ArrayList<T>();
        for (int i = start; i < list.size(); ++i) {
            arrayList.addAll(list.get(i));
        }
        return arrayList;
    }

    /**
     * Splits into copied chunks of the given size, treating a size below 1 as 1; null or empty
     * input gives an empty list, and 10 items with size 4 give chunks of 4, 4 and 2.
     */
    public static <T> List<List<T>> partition(List<T> list, int size) {
        ArrayList<List<T>> arrayList = new ArrayList<List<T>>();
        if (list == null || list.isEmpty()) {
            return arrayList;
        }
        int step = Math.max(1, size);
        int start = 0;
        while (start < list.size()) {
            arrayList.add(new ArrayList<T>(list.subList(start, Math.min(list.size(), start + step))));
            start += step;
        }
        return arrayList;
    }

    /**
     * When min exceeds max the result is min.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Same result as createUnprobed with phase 1, scored and wrapped for each config in order.
     */
    public final List<PingEntry> unprobedResults(List<ProbeConfig> configs, String tag) {
        ArrayList<PingEntry> entries = new ArrayList<PingEntry>(configs.size());
        for (ProbeConfig probeConfig : configs) {
            ArrayList<ProbeSample> samples = new ArrayList<ProbeSample>();
            SpeedResult speedResult = ResultAnalyzer.buildResult(samples, 1, 0, probeConfig.networkType);
            speedResult.protocol = ProbeConstants.PROTOCOL_NONE;
            entries.add(ResultAnalyzer.scoreCandidate(probeConfig, speedResult, tag));
        }
        return entries;
    }

    /**
     * Static forwarders to the cancelled flag and to createUnprobed.
     */
    public static boolean wasCancelled(PingProber latencyProber) {
        return latencyProber.cancelled;
    }

    public static SpeedResult createUnprobedFor(PingProber latencyProber, int lineId, int phase) {
        return latencyProber.createUnprobed(lineId, phase);
    }

    /**
     * Counts entries whose result is present and not failed, then logs one summary line that
     * includes topK only for phase 2.
     */
    public final void logPhaseDone(int phase, long costMs, List<PingEntry> entries, int topK) {
        int available = 0;
        for (PingEntry latencyEntry : entries) {
            SpeedResult speedResult = latencyEntry.result;
            if (speedResult == null || speedResult.failed) continue;
            ++available;
        }
        String message = phase == 2 ? "[Ping] phase=" + phase + " done costMs=" + costMs + " topK=" + topK + " available=" + available : "[Ping] phase=" + phase + " done costMs=" + costMs + " available=" + available;
        synchronized (ConfigLock.class) {}
        log(message);
        for (PingEntry latencyEntry : entries) {
            SpeedResult speedResult = latencyEntry.result;
            if (speedResult == null) continue;
            int lineId = speedResult.networkType;
            Math.round(speedResult.latency);
            String.format("%.2f", speedResult.lossRate);
            Math.round(speedResult.adjustedLatency);
            Math.round(latencyEntry.weight);
            synchronized (ConfigLock.class) {}
        }
    }

    /**
     * Shallow copy with networkType replaced by lineId; samples and the other reference fields are
     * shared with source.
     */
    public static SpeedResult copyResult(SpeedResult source, int lineId) {
        SpeedResult copy = new SpeedResult();
        copy.networkType = lineId;
        copy.totalProbes = source.totalProbes;
        copy.sampleCount = source.sampleCount;
        copy.lossRate = source.lossRate;
        copy.latency = source.latency;
        copy.maxHops = source.maxHops;
        copy.medianSpread = source.medianSpread;
        copy.adjustedLatency = source.adjustedLatency;
        copy.failed = source.failed;
        copy.samples = source.samples;
        copy.strategy = source.strategy;
        copy.protocol = source.protocol;
        return copy;
    }

    /**
     * Entries with a null result count as unavailable.
     */
    public static int countAvailable(List<PingEntry> list) {
        int count = 0;
        for (PingEntry entry : list) {
            SpeedResult speedResult = entry.result;
            if (speedResult == null || speedResult.failed) continue;
            ++count;
        }
        return count;
    }

    public static String describeEndpoint(ProbeConfig config) {
        StringBuilder endpoints = new StringBuilder();
        StringBuilder tcpTargets = new StringBuilder();
        PingProber.appendEndpoint(config, endpoints, tcpTargets);
        return "endpoint=" + endpoints + " tcpTarget=" + tcpTargets;
    }

    /**
     * Shows at most the first three configs and appends ",..." to both parts when there are more,
     * so five configs give an endpoint part like "a:1,b:2,c:3,...".
     */
    public static String describeEndpoints(List<ProbeConfig> list) {
        if (list == null || list.isEmpty()) {
            return "endpoint=- tcpTarget=-";
        }
        int shown = Math.min(3, list.size());
        StringBuilder endpoints = new StringBuilder();
        StringBuilder tcpTargets = new StringBuilder();
        for (int i = 0; i < shown; ++i) {
            if (i > 0) {
                endpoints.append(',');
                tcpTargets.append(',');
            }
            PingProber.appendEndpoint(list.get(i), endpoints, tcpTargets);
        }
        if (list.size() > shown) {
            endpoints.append(",...");
            tcpTargets.append(",...");
        }
        return "endpoint=" + endpoints + " tcpTarget=" + tcpTargets;
    }

    public static void appendEndpoint(ProbeConfig config, StringBuilder endpoints, StringBuilder tcpTargets) {
        if (config == null) {
            endpoints.append('-');
            tcpTargets.append('-');
            return;
        }
        endpoints.append(config.host).append(':').append(config.port);
        // A count of zero or less makes the TCP target use ProbeConstants.HTTPS_PORT; otherwise
        // count serves as the port.
        int port = config.count <= 0 ? ProbeConstants.HTTPS_PORT : config.count;
        tcpTargets.append(config.protocol).append(':').append(port);
    }

    /**
     * Drops the message while the application instance is null.
     */
    public static void log(String message) {
        if (MelvaTecApplication.getInstance() == null) {
            return;
        }
        AppLogger.log(message);
    }

}
