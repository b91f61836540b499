/*
 * Measures latency to IPv4 targets as the time a non-blocking TCP connect takes to complete, and
 * turns that one measurement into a SpeedResult through ResultAnalyzer. probe opens a channel and
 * a Selector, adds both to the shared open sets while connecting, and polls until the deadline. It
 * then removes and closes both. cancel, called from another thread, sets the volatile flag, closes
 * the registered channels and wakes their selectors so a waiting probe returns early.
 * buildTargets, portOf and keyOf derive deduplicated host:port targets from configs.
 */
package app.latency;

import app.util.SyncLock;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TCP (TCP_PING) 延迟采样。通过非阻塞 connect 测量 TCP 三次握手的响应时间。
 * <p>
 * 取消时关闭全部已开资源。
 */
public final class TcpLatencyProber implements PingProber.TcpProbe {

    /**
     * Nothing in this class resets the flag, so after cancel every later probe returns a fallback
     * result.
     */
    public volatile boolean cancelled;
    /**
     * Concurrent sets let cancel iterate while probe threads add and remove entries.
     */
    public final Set<SocketChannel> openChannels = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public final Set<Selector> openSelectors = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * 关闭 SocketChannel 与 Selector，释放系统资源。
     * <p>
     * 关闭 socket 前先设置 SO_LINGER(on, 0)：关闭时发送 RST 而非走正常 FIN 流程。
     *
     * @param channel 待关闭的 TCP 通道，可为 null
     * @param selector 待关闭的选择器，可为 null
     */
    public static void closeQuietly(SocketChannel channel, Selector selector) {
        if (channel != null) {
            try {
                channel.socket().setSoLinger(true, 0);
            } catch (Exception ex) {
                // 忽略
            }
            try {
                channel.close();
            } catch (IOException ex) {
                // 忽略
            }
        }
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException ex) {
                // 忽略
            }
        }
    }

    /**
     * 按 host:port 去重构建探测目标。纯计算，与网络无关。
     * @param configs 探测配置列表，可为 null
     * @return 去重后的探测目标，保持首次出现顺序
     */
    public static List<ProbeTarget> buildTargets(List<ProbeConfig> configs) {
        // key(host:port) -> ProbeTarget，保证按 host:port 唯一
        LinkedHashMap<String, ProbeTarget> unique = new LinkedHashMap<>();
        // A null list gives an empty result.
        if (configs != null) {
            for (ProbeConfig config : configs) {
                // port 缺失时回落到默认端口 443
                int port = portOf(config);
                // host + 端口唯一标识一个探测目标
                String key = config.host + ":" + port;
                // The first config wins, for example ports 0 and 443 on the same host both give
                // the key host:443, so the second is dropped.
                if (!unique.containsKey(key)) {
                    unique.put(key, new ProbeTarget(config.host, port, config.networkType));
                }
            }
        }
        return new ArrayList<>(unique.values());
    }

    /**
     * 取探测端口，缺失时回落默认端口 443。
     * @param config 探测配置
     * @return 有效端口号
     */
    public static int portOf(ProbeConfig config) {
        // Any port of zero or below, negative ones included, becomes 443.
        return config.port > 0 ? config.port : ProbeConstants.HTTPS_PORT;
    }

    /**
     * 生成目标唯一键（host:port）。
     * @param config 探测配置
     * @return host:port 字符串
     */
    public static String keyOf(ProbeConfig config) {
        // Uses the same port rule as portOf, so the key matches the one buildTargets builds.
        return config.host + ":" + (config.port > 0 ? config.port : ProbeConstants.HTTPS_PORT);
    }

    @Override
    public SpeedResult probe(ProbeTarget target, int timeoutMs) {
        // 1) 仅支持IPV4的地址。
        byte[] ip = parseIpv4(target.host);
        // Host names are rejected without any lookup; sent is 0 because nothing was attempted.
        if (ip == null) {
            // 目标地址非IPV4地址，直接返回失败结果
            return fallbackResult(target.rank, 0);
        }
        // 已经取消
        if (cancelled) {
            return fallbackResult(target.rank, 0);
        }
        // 打开tcp通道（有次数的重试）
        SocketChannel channel = openChannel();
        if (channel == null) {
            return fallbackResult(target.rank, 0);
        }
        // -------开始连接
        // 请求时间耗时
        long elapsedMs = -1L;
        // 连接selector
        Selector selector = null;
        // 请求结果
        boolean connected = false;
        try {
            // 设置非阻塞模式。
            channel.configureBlocking(false);
            // 打开选择器
            selector = Selector.open();
            // 资源加入管理。
            openChannels.add(channel);
            // Registered before connecting so a concurrent cancel can close them while the probe
            // waits.
            openSelectors.add(selector);

            // 测试记录请求时间
            long start = SystemClock.elapsedRealtime();
            // 超时 deadline（毫秒）
            long deadline = start + timeoutMs;
            // 构造目标地址
            InetAddress inetAddress = InetAddress.getByAddress(ip);
            SocketAddress address = new InetSocketAddress(inetAddress, target.port);
            // 开始连接
            connected = channel.connect(address);

            // 未立即连接成功
            if (!connected) {
                // 注册【连接】事件。
                channel.register(selector, SelectionKey.OP_CONNECT);
                // 继续轮询连接结果。
                while (!connected && !cancelled) {
                    // 剩余的超时时间。
                    long remaining = deadline - SystemClock.elapsedRealtime();
                    // With timeoutMs 1000 the loop ends once 1000 ms have passed and connected
                    // stays false. The check also keeps select from being called with 0, which
                    // would block without limit.
                    if (remaining <= 0) {
                        // 已经超时。
                        break;
                    }
                    // 等待连接事件，无就绪事件则继续等待。
                    selector.select(remaining);
                    // An empty set follows a wakeup from cancel or a select timeout; the loop then
                    // re-checks cancelled and the deadline.
                    if (selector.selectedKeys().isEmpty()) {
                        continue;
                    }
                    // 清除选中的Key
                    selector.selectedKeys().clear();
                    // 连接结果
                    connected = channel.finishConnect();
                }
            }
            // 最终的连接成功结果。
            if (connected) {
                // 当前时间 - 初始时间 == TCP握手消耗时间。
                elapsedMs = SystemClock.elapsedRealtime() - start;
            }
            // 异常
        } catch (IOException ex) {
            // 仅获取并释放 SyncLock 的类锁
            synchronized (SyncLock.class) {
            }
        } finally {
            // 连接的channel、selector从open资源中删除
            openChannels.remove(channel);
            if (selector != null) {
                openSelectors.remove(selector);
            }  // 释放channel、selector资源
            // The channel is closed even after a successful connect because only the handshake
            // time is wanted.
            closeQuietly(channel, selector);
        }
        // 未取消 && 连接成功 && TCP握手时间 >= 0
        if (!cancelled && connected && elapsedMs >= 0) {
            // 根据本次的采样结果构建（一次）结果。
            ProbeSample sample = new ProbeSample();
            sample.index = 0;
            sample.rtt = elapsedMs;
            sample.seq = 0;
            sample.status = 0;
            sample.adjustedRtt = elapsedMs;
            List<ProbeSample> samples = new ArrayList<>(1);
            samples.add(sample);
            // 计算最终的分析结果。
            SpeedResult result = ResultAnalyzer.buildResult(samples, 1, 1, target.rank);
            // 标记本次为TCP协议。
            result.protocol = ProbeConstants.PROTOCOL_TCP;
            synchronized (SyncLock.class) {
            }
            return result;
        }
        synchronized (SyncLock.class) {
        }
        // sent is 1 here because a connect was attempted, unlike the early exits that pass 0.
        return fallbackResult(target.rank, 1);
    }

    @Override
    public void cancel() {
        // The flag is set first so a probe woken by the close or the wakeup below sees it and
        // stops looping.
        cancelled = true;
        // 关闭仍在进行中的连接。
        for (SocketChannel ch : openChannels) {
            // Closing an in-flight channel aborts its connect; the probe then sees cancelled or an
            // IOException.
            closeQuietly(ch, null);
        }
        // 唤醒阻塞在 select() 中的线程。
        for (Selector sel : openSelectors) {
            try {
                // If no select is in progress, the next select on this selector returns at once
                // instead.
                sel.wakeup();
            } catch (Exception ex) {
                // 忽略
            }
        }
        synchronized (SyncLock.class) {
        }
    }

    /**
     * 构造失败回退结果。
     * @param rank 服务器排名
     * @param sent 已发送数量
     * @return 空采样的回退结果，protocol 固定为 TCP
     */
    public final SpeedResult fallbackResult(int rank, int sent) {
        SpeedResult result = ResultAnalyzer.buildResult(new ArrayList<>(), 1, sent, rank);
        result.protocol = ProbeConstants.PROTOCOL_TCP;
        return result;
    }

    /**
     * 打开 SocketChannel，失败最多尝试 5 次。
     * @return 打开成功的 SocketChannel，全部失败返回 null
     */
    public final SocketChannel openChannel() {
        // Five attempts with no pause; null tells probe to return a fallback result.
        for (int i = 0; i < 5; i++) {
            try {
                return SocketChannel.open();
            } catch (IOException ex) {
                // 重试
            }
        }
        return null;
    }

    /**
     * 解析 IPv4 字符串。
     * @param host 主机地址字符串，可能为域名
     * @return IPv4 字节数组，非 IPv4 或解析失败返回 null
     */
    public static byte[] parseIpv4(String host) {
        // Any colon rejects IPv6 literals and host:port strings.
        if (host == null || host.indexOf(':') >= 0) {
            return null;
        }
        // 严格校验每段：split(-1) 会保留空串；长度≤3、纯数字、≤255 即为合法 IPv4 段。
        String[] parts = host.split("\\.", -1);
        if (parts.length != 4) {
            return null;
        }
        byte[] address = new byte[4];
        for (int i = 0; i < 4; i++) {
            String part = parts[i];
            if (part.isEmpty() || part.length() > 3) {
                return null;
            }
            for (int j = 0; j < part.length(); j++) {
                char ch = part.charAt(j);
                if (ch < '0' || ch > '9') {
                    return null;
                }
            }
            int value = Integer.parseInt(part);
            if (value > 255) {
                return null;
            }
            // Values above 127 wrap to negative bytes, for example 200 becomes -56, which still
            // keeps the right bit pattern for InetAddress.getByAddress.
            address[i] = (byte) value;
        }
        return address;
    }
}
