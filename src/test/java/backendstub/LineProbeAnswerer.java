package backendstub;

import org.robolectric.shadows.ShadowSystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;

/**
 * One line of the stand-in answering latency probes: line N listens on 127.0.0.1:(20000+N) and answers
 * a probe {0,1,sig4} with {0,1,delay LE4,slot LE2,sig4}. The probers time themselves with SystemClock,
 * which Robolectric holds still while the main thread waits for them, so it is moved along with real time.
 */
public final class LineProbeAnswerer implements AutoCloseable {
    private final DatagramSocket socket;
    private volatile boolean ticking = true;

    private LineProbeAnswerer(int lineId) throws Exception {
        socket = new DatagramSocket(20000 + lineId, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            byte[] in = new byte[64];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(in, in.length);
                    socket.receive(p);
                    byte[] out = {0, 1, 7, 0, 0, 0, 1, 0, in[2], in[3], in[4], in[5]};
                    socket.send(new DatagramPacket(out, 12, p.getAddress(), p.getPort()));
                } catch (Exception e) {
                    return;
                }
            }
        });
        daemon(() -> {
            while (ticking) {
                try { Thread.sleep(2); } catch (InterruptedException e) { return; }
                ShadowSystemClock.advanceBy(Duration.ofMillis(2));
            }
        });
    }

    public static LineProbeAnswerer start(int lineId) throws Exception {
        return new LineProbeAnswerer(lineId);
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void close() {
        ticking = false;
        socket.close();
    }
}
