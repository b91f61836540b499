/*
 * Mutable holder for one probe target: address, protocol, network type and the scoring inputs that
 * ResultAnalyzer.scoreCandidate and CANDIDATE_ORDER read.
 */
package app.latency;

public class ProbeConfig {
    public String host;
    public int port;
    public String protocol;
    public int networkType;
    public double weight = 1.0;
    public int probeTotal;
    public double minLatency;
    public double jitter;
    public int ttl;
    public int count;
}
