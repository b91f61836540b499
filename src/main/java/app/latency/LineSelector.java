/*
 * Ranks, filters and pins default line beans, and writes probe results back into them. applyProbe
 * fills localdelay, unavailability, score and signal grade from a PingEntry. The comparators and
 * isUsable then read those same fields, so ordering and selectability depend on probes having been
 * applied first. sortLines orders a list in place, and reorderByProbe reorders it to follow probe
 * order. forceSelect moves one usable line to index 0, and explainRejection reports which check
 * stopped it. toRecord and toRecords turn beans into ProbeConfig objects, choosing the UDP
 * endpoint or the connect address the same way resolveIp does.
 */
package app.latency;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 线路筛选与排序器 - 默认线路的可用性判断、置顶、排序与探测结果回填
 */
public final class LineSelector {

    private LineSelector() {}

    // ============ 默认线路排序: 不可用垫底 / 付费优先 ============

    /** 默认线路综合排序:
     * 可用优先 -> 付费(feeType!=0)优先 -> score -> 延迟 -> poolId */
    public static int compareByQuality(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean x,
                                       SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean y) {
        // Unavailable lines sort after available ones regardless of any other field; x unavailable
        // and y available returns 1, placing x later.
        if (x.isUnavailable() != y.isUnavailable()) return x.isUnavailable() ? 1 : -1;
        // feeType != 0 的线路排在前面
        boolean xp = x.getFeeType() != 0, yp = y.getFeeType() != 0;
        // A line with feeType 2 precedes one with feeType 0 even if its score is worse.
        if (xp != yp) return xp ? -1 : 1;
        // Score compares ascending, so a score of 0.4 sorts before 0.9 and the lower value ranks
        // higher.
        int c = Double.compare(x.getScore(), y.getScore());
        if (c != 0) return c;
        // Index 2 of localdelay is the delay applyProbe stores, so the array must hold at least
        // three elements or this throws.
        c = Integer.compare(x.getLocaldelay()[2], y.getLocaldelay()[2]);
        if (c != 0) return c;
        // linePoolId is the final tie-breaker, so lines with distinct pool ids always get a fixed
        // order.
        return Integer.compare(x.getLinePoolId(), y.getLinePoolId());
    }

    /** 纯分数排序(不考虑fee): 可用优先 -> score -> 延迟 -> poolId */
    public static int compareByScoreDelay(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean x,
                                          SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean y) {
        // Same as compareByQuality without the feeType step, so paid and free lines mix by score
        // alone.
        if (x.isUnavailable() != y.isUnavailable()) return x.isUnavailable() ? 1 : -1;
        int c = Double.compare(x.getScore(), y.getScore());
        if (c != 0) return c;
        c = Integer.compare(x.getLocaldelay()[2], y.getLocaldelay()[2]);
        if (c != 0) return c;
        return Integer.compare(x.getLinePoolId(), y.getLinePoolId());
    }

    /** 按测速耗时排序(不考虑fee): 可用优先 -> testSpeedMs -> poolId */
    public static int compareBySpeed(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean x,
                                     SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean y) {
        if (x.isUnavailable() != y.isUnavailable()) return x.isUnavailable() ? 1 : -1;
        // testSpeedMs compares ascending, so among available lines the smaller time comes first.
        int c = Double.compare(x.getTestSpeedMs(), y.getTestSpeedMs());
        if (c != 0) return c;
        return Integer.compare(x.getLinePoolId(), y.getLinePoolId());
    }

    /** 信号分档: 失败或丢包率>=0.75 → 1; 丢包率>=0.25 或校正延迟>=200 → 2; 其余 → 4 */
    public static int signalGrade(SpeedResult r) {
        // Checks run in order and the first match wins: loss 0.3 gives 2 even with low latency,
        // loss 0.1 with adjustedLatency 250 gives 2, and loss 0.1 with 80 gives 4.
        if (r.failed) return 1;
        if (r.lossRate >= 0.75) return 1;
        if (r.lossRate >= 0.25) return 2;
        if (r.adjustedLatency >= 200d) return 2;
        return 4;
    }

    /** 判断线路能否被选中: 不可用/未测速/endpointIp或udp无效/无有效connectIp → 不可选。
     * allowNoConnectIp=true 时不要求 connectIp/connectPort。 */
    public static boolean isUsable(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean x, boolean allowNoConnectIp) {
        if (x == null || x.isUnavailable()) return false;
        Integer[] v = x.getLocaldelay();
        // Index 0 holds totalProbes as written by applyProbe; zero or a missing array means the
        // line was never probed.
        if (v == null || v.length < 1 || v[0] <= 0) return false;
        // endpointIp and a positive udp port are required even when allowNoConnectIp is set.
        if (!SocketPool.isIpv4(x.getEndpointIp()) || x.getUdp() <= 0) return false;
        if (allowNoConnectIp) return true;
        String out = x.getConnectIp();
        // An empty connectIp falls back to endpointIp, matching resolveIp for the non-UDP case.
        if (out == null || out.isEmpty()) out = x.getEndpointIp();
        return SocketPool.isIpv4(out) && x.getConnectPort() > 0;
    }

    /** 将指定 linePoolId 的线路强制置顶:
     *  - 若列表中存在该线路且可用 → 移到index0, forceSelect=true, 返回 true
     *  - 未找到/不可用 → 不动, 返回 false
     *  allowNoConnectIp: 同 isUsable。 */
    public static boolean forceSelect(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> probed,
                                      SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean target,
                                      String reason, boolean allowNoConnectIp) {
        if (probed == null || probed.isEmpty()) return false;
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean hit = null;
        // Matching is by linePoolId, so hit is the list's own element, not target; a null target
        // leaves hit null, which isUsable rejects.
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean i : probed) if (target != null && i.getLinePoolId() == target.getLinePoolId()) { hit = i; break; }
        if (!isUsable(hit, allowNoConnectIp)) return false;
        // Removing before inserting at 0 keeps the line from appearing twice in the list.
        probed.remove(hit);
        hit.setForceSelect(true);
        // A null or empty reason leaves any earlier selectedReason on the bean in place.
        if (reason != null && !reason.isEmpty()) {
            hit.setSelectedReason(reason);
        }
        probed.add(0, hit);
        return true;
    }

    /** 置顶失败原因诊断:
     *  返回值为可读原因串: 列表为空/候选为空/未找到/不可用/未探测/endpointIp或udp无效/connectIp或connectPort无效/未知。 */
    public static String explainRejection(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> probed,
                                          SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean target,
                                          boolean allowNoConnectIp) {
        // Checks follow the same order as isUsable and forceSelect, so the returned string names
        // the first condition that made forceSelect return false.
        if (probed == null || probed.isEmpty()) return "本轮线路列表为空";
        if (target == null) return "defaultPool候选为空";
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean hit = null;
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean i : probed) {
            if (i.getLinePoolId() == target.getLinePoolId()) { hit = i; break; }
        }
        if (hit == null) return "本轮列表没有linePoolId=" + target.getLinePoolId();
        if (hit.isUnavailable()) return "探测不可用";
        Integer[] v = hit.getLocaldelay();
        if (v == null || v.length < 1 || v[0] <= 0) return "未探测";
        if (!SocketPool.isIpv4(hit.getEndpointIp()) || hit.getUdp() <= 0) return "endpointIp或udp无效";
        if (!allowNoConnectIp) {
            String out = hit.getConnectIp();
            if (out == null || out.isEmpty()) out = hit.getEndpointIp();
            if (!SocketPool.isIpv4(out) || hit.getConnectPort() <= 0) return "connectIp或connectPort无效";
        }
        // Reached only when every check passes, meaning the line would have been usable.
        return "未知";
    }

    /** 按 PingEntry 列表的顺序重排已探测线路(以 linePoolId 匹配);
     *  未出现在 entries 中的线路追加在后。 */
    public static void reorderByProbe(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> probed,
                                      List<PingEntry> entries) {
        // A null or empty entries list leaves probed untouched.
        if (probed == null || entries == null || entries.isEmpty()) return;
        Map<Integer, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> byPool = new HashMap<>();
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean i : probed) byPool.put(i.getLinePoolId(), i);
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> ordered = new ArrayList<>();
        for (PingEntry e : entries) {
            // The entry's endpoint networkType is the key here, the field toRecord fills with
            // linePoolId; remove places each bean at most once even if entries repeat an id.
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean = byPool.remove(e.endpoint.networkType);
            if (bean != null) ordered.add(bean);
        }
        // Lines with no matching entry are appended in HashMap iteration order, not their original
        // relative order.
        ordered.addAll(byPool.values());
        // Clearing and refilling keeps the caller's list instance, so other holders of that
        // reference see the new order.
        probed.clear();
        probed.addAll(ordered);
    }

    // ============ 协议出口地址选取 ============

    /** force 为 true 或 networkType 为 "tcp"/"fallback" 时返回 true */
    public static boolean shouldUseTcp(String networkType, boolean force) {
        return force || "tcp".equals(networkType) || "fallback".equals(networkType);
    }

    /** 非有限(NaN/Infinity)值一律归 0 */
    public static double finiteOrZero(double v) {
        // Applied to rankScore so NaN or Infinity never reaches the comparators' Double.compare.
        return Double.isFinite(v) ? v : 0d;
    }

    /** 取列表首项 selectedReason(置顶/切换理由)。空列表/无理由 → 空串。 */
    public static String getSelectedReason2(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> probed) {
        if (probed == null || probed.isEmpty()) return "";
        // Index 0 is where forceSelect places the pinned line and its reason.
        String r = probed.get(0).getSelectedReason();
        return r == null ? "" : r;
    }

    /** 原地排序: Collections.sort(compareByQuality) */
    public static void sortLines(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> probed) {
        if (probed == null || probed.size() < 2) return;
        Collections.sort(probed, new Comparator<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean>() {
            @Override
            public int compare(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean x,
                               SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean y) {
                return compareByQuality(x, y);
            }
        });
    }

    /** 取出口地址: networkType "3" → endpointIp;
     * 其他 → connectIp, connectIp 缺失则回退 endpointIp。 */
    public static String resolveAddress(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean, String networkType) {
        // Only the exact string "3" selects the UDP endpoint; null or any other value takes the
        // connect address.
        boolean udp = "3".equals(networkType);
        return resolveIp(bean, udp);
    }

    public static String resolveIp(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean, boolean useUdp) {
        // A null bean yields null rather than an address.
        if (bean == null) return null;
        if (useUdp) return bean.getEndpointIp();
        String ip = bean.getConnectIp();
        return (ip == null || ip.isEmpty()) ? bean.getEndpointIp() : ip;
    }

    /** 由线路生成 ProbeConfig(使用 connectIp/connectPort 出口) */
    @Deprecated
    public static ProbeConfig toProbeKeyRecord(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean b) {
        return toRecord(b, false);
    }

    public static ProbeConfig toRecord(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean b, boolean useUdp) {
        ProbeConfig r = new ProbeConfig();
        // networkType receives linePoolId, and reorderByProbe later matches entries back to beans
        // through this field.
        r.networkType = b.getLinePoolId();
        r.host = b.getEndpointIp();
        r.port = b.getUdp();
        r.probeTotal = b.getLineConfigType();
        r.minLatency = b.getRawTime();
        r.weight = b.getCountryWeight();
        r.jitter = b.getIncrDelay();
        r.ttl = b.getFeeType();
        // useUdp picks the address and port stored as protocol and count: UDP takes endpointIp and
        // udp, otherwise connectIp (endpointIp when empty) and connectPort.
        if (useUdp) {
            // udp 出口: 使用 endpointIp/udp
            r.protocol = b.getEndpointIp();
            r.count = b.getUdp();
        } else {
            String out = b.getConnectIp();
            r.protocol = (out == null || out.isEmpty()) ? b.getEndpointIp() : out;
            // connectPort is used even when the address fell back to endpointIp.
            r.count = b.getConnectPort();
        }
        return r;
    }

    @Deprecated
    public static List<ProbeConfig> toRecords(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> beans) {
        return toRecords(beans, false);
    }

    public static List<ProbeConfig> toRecords(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> beans, boolean useUdp) {
        List<ProbeConfig> out = new ArrayList<>();
        // A null list yields an empty result rather than null.
        if (beans != null) for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean b : beans) out.add(toRecord(b, useUdp));
        return out;
    }

    /**
     * Writes one probe outcome into the bean; sorting, isUsable and explainRejection read these
     * fields afterwards.
     */
    public static void applyProbe(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bean, PingEntry e) {
        if (bean == null || e == null) return;
        SpeedResult r = e.result;
        // Without a SpeedResult the bean is left unchanged.
        if (r == null) return;
        // A failed probe stores the fixed delay 50100; otherwise latency is rounded, so 37.6
        // becomes 38.
        int dv = r.failed ? 50100 : (int) Math.round(r.latency);
        // The order {totalProbes, sampleCount, delay} is what isUsable (index 0) and the
        // comparators (index 2) rely on.
        bean.setLocaldelay(new Integer[]{r.totalProbes, r.sampleCount, dv});
        bean.setUnavailable(r.failed);
        bean.setUserCount(r.medianSpread);
        bean.setPathDelay(r.maxHops);
        bean.setUserAgg(r.medianSpread);
        bean.setPathAgg(r.maxHops);
        bean.setLossRate(r.lossRate);
        bean.setScore(finiteOrZero(e.rankScore));
        // 记录探测阶段/校正延迟/信号分档/探测传输
        bean.setPhase(r.strategy);
        bean.setLinkMs(r.adjustedLatency);
        bean.setSignalGrade(signalGrade(r));
        bean.setProbeTransport(r.protocol);
    }
}
