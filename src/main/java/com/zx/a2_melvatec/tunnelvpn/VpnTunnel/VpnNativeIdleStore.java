/*
 * Keeps a one-character flag in the app's files directory so any call, including one in a later
 * process, can ask whether native code is still running. The two mark methods write the flag, and
 * isNativeIdle reads it back. Writes go to a temporary file that is synced to disk and then
 * renamed over the real one. A missing or unreadable file reads as idle, so idle is the default
 * state.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 以 files 目录下的标记文件记录原生库是否空闲：写入「0」表示仍在运行，写入「1」表示已空闲。
 */
public final class VpnNativeIdleStore {
    private static final String FILE_NAME = "qf_vpn_native_idle";

    private VpnNativeIdleStore() {
    }

    private static File file(Context context) {
        // Built from the application context, so every caller gets the same path whichever Context
        // it passes.
        return new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
    }

    /**
     * 无标记文件、内容为空或读取失败时视为空闲；仅内容为「0」时视为未空闲。
     */
    public static boolean isNativeIdle(Context context) {
        try (FileInputStream fis = new FileInputStream(file(context))) {
            // Four bytes covers the flag plus stray whitespace; trim then removes it, so a stored
            // "0\n" still reads as active, while "1", "" or any other text reads as idle.
            byte[] buf = new byte[4];
            int n = fis.read(buf);
            if (n <= 0) {
                return true;
            }
            String s = new String(buf, 0, n, StandardCharsets.UTF_8).trim();
            return !"0".equals(s);
        } catch (IOException ignored) {
            return true;
        }
    }

    /** 写入「0」：原生仍在运行。 */
    public static void markNativeActive(Context context) {
        writeFlag(context, "0");
    }

    /** 写入「1」：原生已空闲。 */
    public static void markNativeIdle(Context context) {
        writeFlag(context, "1");
    }

    private static void writeFlag(Context context, String value) {
        File file = file(context);
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        try (FileOutputStream fos = new FileOutputStream(tmp)) {
            fos.write(value.getBytes(StandardCharsets.UTF_8));
            fos.flush();
            // Forces the bytes to storage before the rename below, so the renamed file is not left
            // with unsynced content.
            fos.getFD().sync();
        } catch (IOException ignored) {
            // On any write failure the existing flag file is left as it was and the temporary file
            // is not renamed.
            return;
        }
        // The old file is deleted before renameTo, because renameTo may fail when the target
        // exists on some file systems. Between the delete and the rename a reader finds no file,
        // which isNativeIdle treats as idle.
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        tmp.renameTo(file);
    }
}
