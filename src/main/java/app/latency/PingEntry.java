/*
 * Holds one endpoint with its probe result and the scores used to rank it.
 */
package app.latency;

public class PingEntry {
    public ProbeConfig endpoint;
    public SpeedResult result;
    public double rankScore;
    public double sortKey;
    public double weight;
}
