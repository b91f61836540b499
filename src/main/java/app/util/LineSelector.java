/*
 * Runs latency probes over a list of line nodes and writes each result into its matching node.
 * applyLineSelection builds probe records and probes them with a PingProber, which stays
 * registered in activeLineTasks for the duration of the call; it applies per-phase results as they
 * arrive and the final ranked results at the end. cancelAll cancels every prober still registered.
 */
package app.util;

import app.latency.PingEntry;
import app.latency.PingProber;
import app.latency.ProbeConfig;
import app.latency.ResultAnalyzer;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LineSelector {

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * guarantees it is created once across threads.
     */
    public static class SingletonHolder {
        public static final LineSelector INSTANCE = new LineSelector();

        private SingletonHolder() {
        }
    }

    /**
     * With 4 processors the core size is 5 and the maximum 8. Because the work queue is unbounded,
     * ThreadPoolExecutor queues extra tasks rather than growing past the core size.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors() + 1,
            Runtime.getRuntime().availableProcessors() * 2,
            60L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>()
    );

    /**
     * A concurrent set, so cancelAll can iterate while probes on other threads add and remove
     * themselves.
     */
    public final Set<PingProber> activeLineTasks = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private LineSelector() {
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    public static LineSelector getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void cancelAll() {
        for (PingProber probe : activeLineTasks) {
            synchronized (SyncLock.class) {
            }
            probe.cancel();
        }
    }

    @Deprecated
    public void applyLegacySelection(List<LineInfoListBean> allNode, int isFind) {
        if (allNode != null && !allNode.isEmpty()) {
            synchronized (SyncLock.class) {
            }
        }
    }

    /**
     * 探测节点并把结果写回 allNode，随后按探测结果重排 allNode。
     */
    public void applyLineSelection(List<LineInfoListBean> allNode, String isFind) {
        if (allNode == null || allNode.isEmpty()) {
            return;
        }
        // Only the exact string "3" sets toRecords' flag, and a null isFind gives false; the same
        // string is also passed to the prober below.
        List<ProbeConfig> records = app.latency.LineSelector.toRecords(allNode, "3".equals(isFind));
        ResultAnalyzer.timeoutFor(isFind);
        records.size();
        synchronized (SyncLock.class) {
        }
        // 以线路池 ID 索引节点，探测结果据此写回对应节点
        final Map<Object, LineInfoListBean> lineBeanByPoolId = new HashMap<>();
        // If two nodes share a pool id, the later one replaces the earlier, so only the later node
        // receives results.
        for (LineInfoListBean bean : allNode) {
            lineBeanByPoolId.put(bean.getLinePoolId(), bean);
        }

        PingProber sc = new PingProber();
        // Registered before probing and removed in finally, so cancelAll reaches this prober only
        // while this call is in progress, even if probing throws.
        activeLineTasks.add(sc);
        try {
            List<PingEntry> ranked = sc.probeWithTcpFallback(records
                    , isFind
                    , new PingProber.ProbeListener() {
                        @Override public void onResult(PingEntry entry, String tag) { }
                        // Phase results go into the matching nodes while probing runs, keyed by
                        // each entry's endpoint.networkType against the getLinePoolId keys, so
                        // nodes hold interim values before the final ranking.
                        @Override public void onPhaseDone(int phase, List<PingEntry> entries) {
                            for (PingEntry entry : entries) {
                                LineInfoListBean node = lineBeanByPoolId.get(entry.endpoint.networkType);
                                if (node != null) {
                                    app.latency.LineSelector.applyProbe(node, entry);
                                }
                            }
                        }
                        @Override public void onResultUpdated(PingEntry entry) { }
                        @Override public void onPhaseStart(int phase) { }
                    });

            String reason = sc.selectedReason;
            // An empty ranking skips reorderByProbe and leaves the list order alone, though phase
            // results may already have been written into nodes.
            if (!ranked.isEmpty()) {
                for (PingEntry entry : ranked) {
                    LineInfoListBean node = lineBeanByPoolId.get(entry.endpoint.networkType);
                    if (node != null) {
                        app.latency.LineSelector.applyProbe(node, entry);
                        node.setSelectedReason(reason == null ? "" : reason);
                    }
                }
                app.latency.LineSelector.reorderByProbe(allNode, ranked);
            }
        } finally {
            activeLineTasks.remove(sc);
        }
    }

}
