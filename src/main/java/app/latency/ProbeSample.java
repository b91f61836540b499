/*
 * One received reply: its id, measured round-trip time, and the reply's slot (in hops) and delay
 * (in seq) fields.
 */
package app.latency;

public class ProbeSample {
    public int index;
    public double rtt;
    public int hops;
    public int seq;
    public int status;
    public double adjustedRtt;
}
