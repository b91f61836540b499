/*
 * Keeps a bounded queue of UDP sockets, each with a 50 ms read timeout, filled when the pool is
 * built and shared by callers through acquire and release. acquire hands out a queued socket or,
 * after waiting 5 seconds, a newly created one; release puts a socket back or closes it once the
 * queue already holds 16; drain closes whatever is queued at that moment. isIpv4 is a standalone
 * address check.
 */
package app.latency;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * UDP 套接字池。预热 16 个 DatagramSocket 供复用。
 */
public class SocketPool {
    /**
     * Sets both how many sockets are made up front and the queue capacity, so release starts
     * closing sockets once 16 are held.
     */
    private static final int POOL_SIZE = 16;

    public final BlockingQueue<DatagramSocket> sockets =
            new ArrayBlockingQueue<>(POOL_SIZE);

    public SocketPool() {
        for (int i = 0; i < POOL_SIZE; i++) {
            // 创建 socket（带重试）
            DatagramSocket socket = createSocketWithRetry();
            // A slot whose six creation attempts all failed is skipped, so the pool can start with
            // fewer than 16 sockets.
            if (socket != null) {
                sockets.offer(socket);
            }
        }
    }

    /**
     * 创建带重试的 DatagramSocket：最多尝试 5 次，之后再尝试一次。
     * @return 创建成功的 socket，全部失败返回 null
     */
    public static DatagramSocket createSocketWithRetry() {
        // Six attempts in total, five here plus the final one, with no pause between them.
        for (int i = 0; i < 5; i++) {
            DatagramSocket socket = newSocket();
            if (socket != null) {
                return socket;
            }
        }
        return newSocket();
    }

    /**
     * 判断地址是否为 IPv4。
     * @param host 目标地址字符串
     * @return true 表示可解析为 IPv4 字节（4 字节）地址
     */
    public static boolean isIpv4(String host) {
        if (host == null || host.isEmpty()) {
            return false;
        }
        try {
            // A host name may trigger a DNS lookup; an IPv6 result has 16 bytes and gives false.
            return InetAddress.getByName(host).getAddress().length == 4;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 创建单个 DatagramSocket，读超时 50 毫秒。
     * @return 成功创建的 DatagramSocket，创建失败返回 null
     */
    public static DatagramSocket newSocket() {
        try {
            DatagramSocket socket = new DatagramSocket();
            socket.setSoTimeout(50);
            return socket;
        } catch (SocketException ex) {
            return null;
        }
    }

    /**
     * 获取一个可用 socket；等待 5 秒仍无可用时临时新建。
     * @return 可用 DatagramSocket，被中断或创建失败时返回 null
     */
    public DatagramSocket acquire() {
        try {
            DatagramSocket socket = sockets.poll(5L, TimeUnit.SECONDS);
            if (socket != null) {
                return socket;
            }
            // This socket is not taken from the queue, but releasing it later adds it if there is
            // room.
            return createSocketWithRetry();
        } catch (InterruptedException ex) {
            // Restores the interrupt flag that poll cleared, so the caller can still see the
            // interruption.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * 排空并关闭池内所有 socket。
     */
    public void drain() {
        DatagramSocket socket;
        // Only queued sockets are closed; sockets still out on loan stay open.
        while ((socket = sockets.poll()) != null) {
            socket.close();
        }
    }

    /**
     * 归还 socket；若池已满，直接关闭以避免 FD 泄漏。
     * @param socket 待归还的 DatagramSocket
     */
    public void release(DatagramSocket socket) {
        if (socket != null && !sockets.offer(socket)) {
            socket.close();
        }
    }
}
