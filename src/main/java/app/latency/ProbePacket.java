/*
 * Builds outgoing probe headers and decodes replies, tying each reply to a sent probe through a
 * 4-byte signature. buildHeader prefixes buildId's signature with the flag bytes {0,1}. parseReply
 * accepts only a 12-byte reply with the same flag, reads its signature from bytes 8 to 12, and
 * returns a ProbeReply only when that signature is a key in the caller's send-time map.
 */
package app.latency;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

/**
 * 探测包构建/解析工具
 */
public final class ProbePacket {

    private ProbePacket() {}

    /** 构建 6 字节探测 header: {0,1} flag + 4 字节包签名 */
    public static byte[] buildHeader(int id, int seq) {
        byte[] sig = buildId(id, seq);
        byte[] out = new byte[6];
        out[0] = 0; out[1] = 1;
        System.arraycopy(sig, 0, out, 2, 4);
        return out;
    }

    /** 构建 4 字节包签名: [id&0xff, seq&0xff, (seq&0xffff)>>8&0xff, 0] */
    public static byte[] buildId(int id, int seq) {
        // Only the low 8 bits of id and 16 bits of seq survive: id 7 with seq 0x11234 gives {7,
        // 0x34, 0x12, 0}, the same as seq 0x1234.
        int sv = seq & 0xffff;
        return new byte[]{(byte) (id & 0xff), (byte) (sv & 0xff), (byte) ((sv >> 8) & 0xff), 0};
    }

    /** 解析回包: 12 字节, 以 {0,1} 开头;从 [8,12) 取签名作为 key, [2,6) 小端 int 为延迟, [6,8) 小端低16位为 slot */
    public static ProbeReply parseReply(byte[] buf, Map<ProbeKey, Long> sendTimes) {
        if (buf == null || buf.length != 12 || buf[0] != 0 || buf[1] != 1) return null;
        byte[] sig = Arrays.copyOfRange(buf, 8, 12);
        ProbeKey k = ProbeKey.fromBytes(sig);
        // sendTimes must be non-null; the lookup works because ProbeKey compares by content.
        if (k == null || !sendTimes.containsKey(k)) return null;
        // 小端序读取, 负值归 0
        int delayMs = Math.max(0, ByteBuffer.wrap(buf, 2, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        // Masking makes the slot unsigned, so bytes FF FF read as 65535 rather than -1.
        int slot = ByteBuffer.wrap(buf, 6, 2).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xffff;
        ProbeReply r = new ProbeReply();
        r.key = k;
        r.delayMs = delayMs;
        r.slot = slot;
        r.id = sig[0] & 0xff;
        return r;
    }

    /** 包key(4 字节签名, 按内容比较) */
    public static final class ProbeKey {
        public final byte[] bytes;
        public ProbeKey(byte[] bytes) { this.bytes = bytes; }
        public static ProbeKey fromBytes(byte[] src) {
            // Copies the input, so later writes to the reply buffer cannot alter a key stored in a
            // map.
            return (src == null || src.length != 4) ? null : new ProbeKey(Arrays.copyOf(src, 4));
        }
        public byte[] toBytes() { return Arrays.copyOf(bytes, 4); }
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ProbeKey)) return false;
            return Arrays.equals(bytes, ((ProbeKey) o).bytes);
        }
        @Override public int hashCode() { return Arrays.hashCode(bytes); }
    }

    /** 一次回包解析结果(key / id / 延迟 / slot) */
    public static final class ProbeReply {
        public ProbeKey key;
        public int id;
        public int delayMs;
        public int slot;
    }
}
