/*
 * Measures UDP round-trip times to one IPv4 endpoint over a socket borrowed from a SocketPool.
 * probe sends numbered 6-byte packets one at a time and records each send time in a pending map
 * keyed by probe id. After each send it listens through awaitReply, which filters by sender and
 * passes replies to parseReply. parseReply matches each reply to its pending entry and makes a
 * sample, and ResultAnalyzer.buildResult aggregates the samples.
 */
package app.latency;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UdpProber implements PingProber.UdpProbe {
    public final SocketPool network;

    public UdpProber(SocketPool network) {
        this.network = network;
    }

    @Override
    public SpeedResult probe(ProbeConfig config, int count, int totalTimeout, int retries, int sampleCount) {
        // A non-IPv4 host or a nonpositive port fails at once, without taking a socket.
        if (!SocketPool.isIpv4(config.host) || config.port <= 0) {
            return failedResult(config.networkType, sampleCount);
        }
        DatagramSocket socket = network.acquire();
        if (socket == null) {
            return failedResult(config.networkType, sampleCount);
        }
        int sent = 0;
        Map<ProbePacket.ProbeKey, Long> pending = new HashMap<>();
        List<ProbeSample> collected = new ArrayList<>();
        // The overall deadline is now plus the retries argument, in elapsed-realtime milliseconds;
        // both the send loop and the drain loop stop at it.
        long deadline = SystemClock.elapsedRealtime() + retries;
        try {
            InetAddress remote = InetAddress.getByName(config.host);
            for (int i = 0; i < count && SystemClock.elapsedRealtime() < deadline; i++) {
                ProbePacket.ProbeKey key = ProbePacket.ProbeKey.fromBytes(ProbePacket.buildId(i, config.networkType));
                byte[] buf = ProbePacket.buildHeader(i, config.networkType);
                long startTime = SystemClock.elapsedRealtime();
                pending.put(key, startTime);
                // only the first 6 bytes are sent
                DatagramPacket packet = new DatagramPacket(buf, 6, remote, config.port);
                try {
                    socket.send(packet);
                    sent++;
                } catch (Exception ignored) {
                    // A failed send drops its key so the drain loop does not wait for it, and sent
                    // is not incremented.
                    pending.remove(key);
                }

                // After each send, replies are read for up to totalTimeout ms, cut short by the
                // deadline; late replies to earlier probes are accepted here too.
                long stop = SystemClock.elapsedRealtime() + totalTimeout;
                while (SystemClock.elapsedRealtime() < Math.min(stop, deadline)) {
                    long left = Math.min(stop, deadline) - SystemClock.elapsedRealtime();
                    if (left <= 0) {
                        break;
                    }
                    awaitReply(socket, remote, config.port, pending, collected, left);
                }
            }
            // Once sending ends, the code waits until every pending key is answered or the
            // deadline passes.
            while (!pending.isEmpty() && SystemClock.elapsedRealtime() < deadline) {
                long left = deadline - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    break;
                }
                awaitReply(socket, remote, config.port, pending, collected, left);
            }
        } catch (Exception ignored) {

        } finally {
            // The socket goes back to the pool on every path, including when the address lookup
            // throws.
            network.release(socket);
        }
        // sampleCount is passed as the strategy, so a value of 1 reports the minimum RTT; loss is
        // measured against packets actually sent.
        SpeedResult out = ResultAnalyzer.buildResult(collected, sampleCount, sent, config.networkType);
        out.protocol = ProbeConstants.PROTOCOL_UDP;
        return out;
    }

    public static void parseReply(byte[] data, int length, Map<ProbePacket.ProbeKey, Long> pending, List<ProbeSample> output) {
        // replies are exactly 12 bytes long
        if (length != 12) {
            return;
        }
        byte[] copy = new byte[12];
        System.arraycopy(data, 0, copy, 0, copy.length);
        ProbePacket.ProbeReply reply = ProbePacket.parseReply(copy, pending);
        if (reply == null) {
            return;
        }
        // Removing the key means a duplicate reply for the same probe finds nothing and is
        // dropped.
        Long sentAt = pending.remove(reply.key);
        if (sentAt == null) {
            return;
        }
        // Example: a probe sent at 1000 ms and processed at 1042 ms has an rtt of 42; with a slot
        // of 3, adjustedRtt is 45.
        long elapsed = SystemClock.elapsedRealtime() - sentAt;
        if (elapsed < 0) {
            return;
        }
        ProbeSample sample = new ProbeSample();
        sample.index = reply.id;
        sample.rtt = elapsed;
        sample.hops = reply.slot;
        sample.seq = reply.delayMs;
        sample.adjustedRtt = elapsed + (sample.hops > 0 ? sample.hops : 0);
        output.add(sample);
    }

    public static void awaitReply(DatagramSocket socket,
                                   InetAddress remote,
                                   int port,
                                   Map<ProbePacket.ProbeKey, Long> pending,
                                   List<ProbeSample> output,
                                   long timeout) {
        try {
            // The timeout is clamped to at least 1 ms because a socket timeout of 0 would block
            // without limit.
            socket.setSoTimeout((int) Math.min(Math.max(timeout, 1), Integer.MAX_VALUE));
            byte[] buf = new byte[Integer.BYTES * 3];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            socket.receive(packet);
            // Datagrams from any other port or address are read and discarded; a receive timeout
            // or other exception is swallowed, so the call just returns.
            if (packet.getPort() != port) {
                return;
            }
            InetAddress from = packet.getAddress();
            if (from == null || !from.equals(remote)) {
                return;
            }
            parseReply(packet.getData(), packet.getLength(), pending, output);
        } catch (Exception ignored) {
        }
    }

    public static SpeedResult failedResult(int networkType, int sampleCount) {
        SpeedResult r = ResultAnalyzer.buildResult(new ArrayList<>(), sampleCount, 0, networkType);
        r.protocol = ProbeConstants.PROTOCOL_UDP;
        return r;
    }
}
