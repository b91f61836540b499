package app.latency;

/**
 * 探测目标（host:port）。
 */
public final class ProbeTarget {
    public final String host;
    public final int port;
    /** 服务器排名，原样传入结果。 */
    public final int rank;
    /** host:port 唯一键。 */
    public final String key;

    public ProbeTarget(String host, int port, int rank) {
        this.host = host;
        this.port = port;
        this.rank = rank;
        // The key is host + ":" + port. rank is stored exactly as passed.
        this.key = host + ":" + port;
    }
}
