/*
 * Keeps one "interface closed" flag as a small file in filesDir, and the Context and File
 * overloads resolve to the same file. Writes go to a .tmp sibling, are synced, and are then
 * renamed over the target. Reads treat a missing, unreadable, empty or "1" file as closed, so only
 * other content, such as "0", means open.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * VPN TUN「人为关闭」状态：用文件持久化。
 */
public final class VpnInterfaceClosedStore {

    private static final String FILE_NAME = "qf_vpn_interface_closed";
    private static final String FLAG_CLOSED = "1";
    private static final String FLAG_OPEN = "0";

    private VpnInterfaceClosedStore() {}

    private static File file(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
    }

    /** 标志文件在 filesDir 内的路径。 */
    public static File flagFile(File filesDir) {
        return new File(filesDir, FILE_NAME);
    }

    /**
     * 文本解析：null 或 trim 后为空视为已关闭；否则仅 {@link #FLAG_CLOSED} 视为已关闭。
     */
    public static boolean isClosedFlagContent(String text) {
        if (text == null) {
            return true;
        }
        String t = text.trim();
        if (t.isEmpty()) {
            return true;
        }
        return FLAG_CLOSED.equals(t);
    }

    /** 是否人为关闭（文件缺失、无法读取、为空或为 {@link #FLAG_CLOSED} 均视为已关闭）。 */
    public static boolean isInterfaceClosed(Context context) {
        return isInterfaceClosed(context.getApplicationContext().getFilesDir());
    }

    public static void markClosed(Context context) {
        writeFlag(file(context), FLAG_CLOSED);
    }

    public static void markOpen(Context context) {
        writeFlag(file(context), FLAG_OPEN);
    }

    private static void writeFlag(File dst, String value) {
        // If writing the temp file throws, the method returns early and the old flag file is left
        // unchanged.
        File tmp = new File(dst.getAbsolutePath() + ".tmp");
        try {
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(value.getBytes(StandardCharsets.UTF_8));
                fos.flush();
                fos.getFD().sync();
            }
        } catch (IOException e) {
            return;
        }
        if (dst.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dst.delete();
        }
        tmp.renameTo(dst);
    }

    public static boolean isInterfaceClosed(File file) {
        try (FileInputStream fis = new FileInputStream(flagFile(file))) {
            // Only the first 4 bytes are read. For example, "0\n" trims to "0", which means open,
            // and "10" is not "1", which also means open.
            byte[] buf = new byte[4];
            int n = fis.read(buf);
            if (n <= 0) {
                return true;
            }
            String text = new String(buf, 0, n, StandardCharsets.UTF_8);
            return isClosedFlagContent(text);
        } catch (IOException ignored) {
            return true;
        }
    }

    public static void markClosed(File file) {
        writeFlag(flagFile(file), FLAG_CLOSED);
    }

    public static void markOpen(File file) {
        writeFlag(flagFile(file), FLAG_OPEN);
    }

}
