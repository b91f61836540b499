/*
 * Exercises the latency probers against real loopback sockets. A background thread keeps
 * Robolectric's SystemClock moving so that timeouts and round-trip times can elapse. Helper
 * methods open a UDP responder, build line configs and supply a listener that ignores everything.
 * The tests cover the whole ranking with its UDP→TCP→fallback choice and UDP loss counting. They
 * also cover TCP handshake timing and the rejection of targets the probers refuse. Every socket is
 * registered in a list and closed after each test, which also ends the responder threads.
 */
package app.latency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Latency probing against sockets this test opens on 127.0.0.1: a UDP responder that answers the
 * probes in the 12-byte reply form, a silent UDP socket and a TCP server socket.
 */
@RunWith(RobolectricTestRunner.class)
public class LatencyProbeTest {
    /**
     * Each socket a test opens, closed in stop() so ports do not leak between tests.
     */
    private final List<AutoCloseable> open = new ArrayList<>();
    /**
     * Volatile because the clock thread reads it while the test thread clears it in stop().
     */
    private volatile boolean ticking = true;

    /** The probers time themselves with SystemClock, which Robolectric holds still: move it along with real time. */
    @Before
    public void startClock() {
        Thread t = new Thread(() -> {
            while (ticking) {
                try { Thread.sleep(2); } catch (InterruptedException e) { return; }
                ShadowSystemClock.advanceBy(Duration.ofMillis(2));
            }
        });
        // Daemon, so a thread still sleeping cannot hold the JVM open after the run.
        t.setDaemon(true);
        t.start();
    }

    @After
    public void stop() throws Exception {
        // The clock thread is stopped first. Closing the sockets then makes each blocked receive
        // throw, and the responder thread returns at its catch.
        ticking = false;
        for (AutoCloseable c : open) c.close();
    }

    /** A UDP line server: answers each probe {0,1,sig4} with {0,1,delay LE4,slot LE2,sig4}; answers only probes with an even index when halfLost. */
    private int udpResponder(boolean halfLost) throws Exception {
        // Port 0 takes a free ephemeral port on loopback; the chosen port is returned to the
        // caller.
        DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        open.add(s);
        Thread t = new Thread(() -> {
            byte[] in = new byte[64];
            while (!s.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(in, in.length);
                    s.receive(p);
                    // Only 6-byte probes get an answer. With halfLost, a probe whose third byte
                    // (the first signature byte) is odd is dropped. Out of probes 0 to 3, that
                    // means 1 and 3 go unanswered.
                    if (p.getLength() != 6 || (halfLost && in[2] % 2 != 0)) continue;
                    // The delay field is 7 and the slot field is 2, both little-endian. These are
                    // the medianSpread 7 and maxHops 2 asserted in the UDP test. The probe's four
                    // signature bytes are echoed back so the reply can be matched to its probe.
                    byte[] out = {0, 1, 7, 0, 0, 0, 2, 0, in[2], in[3], in[4], in[5]};
                    s.send(new DatagramPacket(out, 12, p.getAddress(), p.getPort()));
                } catch (Exception e) {
                    // Hit when the socket is closed in stop(), which ends the thread.
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return s.getLocalPort();
    }

    /**
     * The networkType field carries the line id, and the ranking assertions match lines by that
     * id.
     */
    private static ProbeConfig config(String host, int port, int lineId) {
        ProbeConfig c = new ProbeConfig();
        c.host = host;
        c.port = port;
        c.networkType = lineId;
        c.protocol = host;
        c.count = port;
        return c;
    }

    /**
     * The tests check only the returned ranking and the selected reason, so every progress
     * callback is ignored.
     */
    private static final PingProber.ProbeListener NO_LISTENER = new PingProber.ProbeListener() {
        @Override public void onResultUpdated(PingEntry entry) { }
        @Override public void onPhaseStart(int phase) { }
        @Override public void onPhaseDone(int phase, List<PingEntry> list) { }
        @Override public void onResult(PingEntry entry, String tag) { }
    };

    // Job: probe the lines, rank the answering one first, and fall back to TCP only when UDP finds none.
    @Test
    public void probesLinesOverUdpThenFallsBackToTcp() throws Exception {
        // The dead socket is bound but never read, so its probes go unanswered. Binding it also
        // means the port is not simply closed.
        int live = udpResponder(false);
        DatagramSocket dead = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        open.add(dead);
        PingProber prober = new PingProber();
        List<PingEntry> ranked = prober.probeWithTcpFallback(
                Arrays.asList(config("127.0.0.1", dead.getLocalPort(), 11), config("127.0.0.1", live, 22)), "1", NO_LISTENER);
        assertEquals("udp", prober.getSelectedReason());
        assertEquals(22, ranked.get(0).endpoint.networkType);
        assertFalse(ranked.get(0).result.failed);
        assertTrue(ranked.get(1).result.failed);

        // No UDP answer at all: a TCP server on the same port number is measured instead.
        ServerSocket tcp = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        open.add(tcp);
        // The UDP socket shares the TCP server's port number and stays silent. UDP therefore finds
        // nothing, and the TCP connect to the same host and port succeeds.
        DatagramSocket silent = new DatagramSocket(tcp.getLocalPort(), InetAddress.getByName("127.0.0.1"));
        open.add(silent);
        prober = new PingProber();
        ranked = prober.probeWithTcpFallback(
                new ArrayList<>(Arrays.asList(config("127.0.0.1", tcp.getLocalPort(), 33))), "1", NO_LISTENER);
        assertEquals("tcp", prober.getSelectedReason());
        assertEquals("tcp", ranked.get(0).result.protocol);
        assertFalse(ranked.get(0).result.failed);
    }

    @Test
    public void nothingReachableEndsAsFallbackWithEveryLineTagged() throws Exception {
        // A silent UDP socket with no TCP listener on the port, so both protocols fail. The single
        // line is still returned, marked failed with protocol "none".
        DatagramSocket silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        open.add(silent);
        PingProber prober = new PingProber();
        List<PingEntry> ranked = prober.probeWithTcpFallback(
                new ArrayList<>(Arrays.asList(config("127.0.0.1", silent.getLocalPort(), 5))), "1", NO_LISTENER);
        assertEquals("fallback", prober.getSelectedReason());
        assertEquals(1, ranked.size());
        assertTrue(ranked.get(0).result.failed);
        assertEquals("none", ranked.get(0).result.protocol);
    }

    @Test
    public void udpProbeCountsLostRepliesAndRejectsBadTargets() throws Exception {
        SocketPool pool = new SocketPool();
        try {
            UdpProber udp = new UdpProber(pool);
            // Four probes go out and the responder answers the two even ones. That gives
            // totalProbes 4, sampleCount 2 and lossRate 2/4 = 0.5. The maxHops and medianSpread
            // values come from the fixed reply fields.
            SpeedResult half = udp.probe(config("127.0.0.1", udpResponder(true), 1), 4, 40, 1500, 2);
            assertEquals(4, half.totalProbes);
            assertEquals(2, half.sampleCount);
            assertEquals(0.5, half.lossRate, 1e-9);
            assertEquals(2, half.maxHops);
            assertEquals(7, half.medianSpread);

            // An IPv6 host and port 0 are both rejected before anything is sent: no probe is
            // counted and latency is the failure value.
            SpeedResult ipv6 = udp.probe(config("::1", 9, 1), 2, 40, 500, 1);
            SpeedResult noPort = udp.probe(config("127.0.0.1", 0, 1), 2, 40, 500, 1);
            for (SpeedResult r : new SpeedResult[]{ipv6, noPort}) {
                assertTrue(r.failed);
                assertEquals(0, r.totalProbes);
                assertEquals(ProbeConstants.FAILURE_LATENCY, r.latency, 0);
            }
        } finally {
            // In finally so pooled sockets are released even when an assertion fails.
            pool.drain();
        }
    }

    @Test
    public void tcpProbeMeasuresHandshakeAndFailsClosedPortsAndHostnames() throws Exception {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        open.add(server);
        // A completed handshake counts as one sample. The third ProbeTarget argument comes back as
        // networkType.
        SpeedResult ok = new TcpLatencyProber().probe(new ProbeTarget("127.0.0.1", server.getLocalPort(), 9), 750);
        assertFalse(ok.failed);
        assertEquals(1, ok.sampleCount);
        assertEquals(9, ok.networkType);

        int closedPort;
        // The server is closed at once, which leaves a port with nothing listening.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) { closedPort = s.getLocalPort(); }
        SpeedResult refused = new TcpLatencyProber().probe(new ProbeTarget("127.0.0.1", closedPort, 9), 750);
        assertTrue(refused.failed);
        // A refused connect still counts as one attempt, unlike a rejected target.
        assertEquals(1, refused.totalProbes);

        // Only literal IPv4 addresses are accepted, so "localhost" fails before any connect
        // (totalProbes 0). An octet of 256 makes parseIpv4 return null.
        SpeedResult named = new TcpLatencyProber().probe(new ProbeTarget("localhost", server.getLocalPort(), 9), 750);
        assertTrue(named.failed);
        assertEquals(0, named.totalProbes);
        assertNull(TcpLatencyProber.parseIpv4("1.2.3.256"));

        TcpLatencyProber cancelled = new TcpLatencyProber();
        // Cancelling before probe() makes even a reachable server fail.
        cancelled.cancel();
        assertTrue(cancelled.probe(new ProbeTarget("127.0.0.1", server.getLocalPort(), 9), 750).failed);
    }
}
