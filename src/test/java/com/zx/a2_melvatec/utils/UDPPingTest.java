package com.zx.a2_melvatec.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Job 12: the UDP latency probe of a line, against line servers on the loopback addresses.
 */
@RunWith(RobolectricTestRunner.class)
public class UDPPingTest {

    /** A line server on 127.0.0.1 that answers one probe from the given address. */
    private static DatagramSocket server(String replyFrom) throws Exception {
        DatagramSocket server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            try (DatagramSocket out = replyFrom == null ? null : new DatagramSocket(0, InetAddress.getByName(replyFrom))) {
                DatagramPacket p = new DatagramPacket(new byte[64], 64);
                server.receive(p);
                if (out != null) {
                    out.send(new DatagramPacket(p.getData(), p.getLength(), p.getSocketAddress()));
                }
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
        return server;
    }

    @Test
    public void answeredProbeCountsAsReceivedWithItsTime() throws Exception {
        try (DatagramSocket s = server("127.0.0.1")) {
            int[] r = UDPPing.getPackets("127.0.0.1", s.getLocalPort());
            assertEquals(1, r[0]);
            assertEquals(1, r[1]);
            assertTrue("elapsed " + r[2], r[2] >= 0 && r[2] < UDPPing.TIMEOUT);
        }
    }

    @Test
    public void silentServerTimesOutAndForeignReplyIsNotCounted() throws Exception {
        try (DatagramSocket s = server(null)) {
            int[] r = UDPPing.getPackets("127.0.0.1", s.getLocalPort());
            assertEquals(1, r[0]);
            assertEquals(0, r[1]);
            assertTrue("elapsed " + r[2], r[2] >= UDPPing.TIMEOUT - 50);
        }
        // A reply from another address is rejected as a whole: nothing but the send is recorded.
        try (DatagramSocket s = server("127.0.0.2")) {
            assertArrayEquals(new int[]{1, 0, 0}, UDPPing.getPackets("127.0.0.1", s.getLocalPort()));
        }
    }
}
