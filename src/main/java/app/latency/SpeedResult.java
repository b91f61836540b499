/*
 * Aggregate of one probe run as filled by ResultAnalyzer.buildResult; UdpProber sets protocol
 * afterwards. samples starts as an empty list, not null.
 */
package app.latency;

import java.util.ArrayList;
import java.util.List;

public class SpeedResult {
    public boolean failed;
    public double latency;
    public double lossRate;
    public double adjustedLatency;
    public int maxHops;
    public int medianSpread;
    public int strategy;
    public List<ProbeSample> samples = new ArrayList<>();
    public int networkType;
    public int totalProbes;
    public String protocol;
    public int sampleCount;
}
