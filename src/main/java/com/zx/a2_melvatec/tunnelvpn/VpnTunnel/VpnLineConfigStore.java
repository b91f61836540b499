/*
 * Stores the line config JSON, the expected session id and the network mode as files in filesDir,
 * and every read goes straight to disk. Writers share writeAtomic: write to a temp file, fsync,
 * delete the old file, rename, and throw IOException when any step fails. writeLineConfig writes
 * the session file before the config, and sessionMatches links the two by comparing the expected
 * id with user_info.acceleration_session_id in the JSON.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import app.util.AppLogger;

import android.content.Context;
import android.text.TextUtils;

import com.zx.a2_melvatec.tunnelvpn.Common.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * VPN 线路配置、会话 id 与网络模式的文件持久化。
 */
public final class VpnLineConfigStore {

    /** 读取线路配置文件的最大字节数。 */
    static final long MAX_LINE_CONFIG_FILE_BYTES = 8 * 1024 * 1024L;

    public static final String FILE_NAME = "qf_vpn_line_config.json";
    public static final String SESSION_FILE_NAME = "qf_vpn_accel_session_id";
    /** 网络模式文件。 */
    public static final String NET_MODE_FILE_NAME = "qf_vpn_net_mode";

    private VpnLineConfigStore() {}

    public static File getConfigFile(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
    }

    public static String getConfigFilePath(Context context) {
        return getConfigFile(context).getAbsolutePath();
    }

    public static File getSessionFile(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), SESSION_FILE_NAME);
    }

    /**
     * 直接从文件读取线路配置；文件不存在或为空时返回空串。
     */
    public static String readLineConfigFresh(Context context) throws IOException {
        File config = getConfigFile(context);
        if (!config.isFile()) {
            return "";
        }
        try (FileInputStream fis = new FileInputStream(config)) {
            // The buffer is capped at 8 MiB, so a larger file contributes only its first 8 MiB. A
            // single read fills the buffer, and the result is not trimmed.
            byte[] buf = new byte[(int) Math.min(config.length(), MAX_LINE_CONFIG_FILE_BYTES)];
            int n = fis.read(buf);
            if (n <= 0) {
                return "";
            }
            return new String(buf, 0, n, StandardCharsets.UTF_8);
        }
    }

    /**
     * 与 {@link #readLineConfigFresh} 相同：直接从文件读取网络模式。
     */
    public static String readNetModeFresh(Context context) throws IOException {
        if (context == null) {
            return "";
        }
        File f = new File(context.getApplicationContext().getFilesDir(), NET_MODE_FILE_NAME);
        if (!f.isFile()) {
            return "";
        }
        try (FileInputStream fis = new FileInputStream(f)) {
            // Reads at most 64 bytes and trims the result. readExpectedSessionIdFresh does the
            // same with a limit of 512 bytes.
            byte[] buf = new byte[64];
            int n = fis.read(buf);
            if (n <= 0) {
                return "";
            }
            return new String(buf, 0, n, StandardCharsets.UTF_8).trim();
        }
    }

    public static String readExpectedSessionIdFresh(Context context) throws IOException {
        File session = getSessionFile(context);
        if (!session.isFile()) {
            return "";
        }
        try (FileInputStream fis = new FileInputStream(session)) {
            byte[] buf = new byte[512];
            int n = fis.read(buf);
            if (n <= 0) {
                return "";
            }
            return new String(buf, 0, n, StandardCharsets.UTF_8).trim();
        }
    }

    /** 从 JSON 根节点 user_info.acceleration_session_id 读取；无法解析则空串。 */
    public static String extractAccelerationSessionId(String configJson) {
        if (TextUtils.isEmpty(configJson)) {
            return "";
        }
        JSONObject root = JsonParser.parseString(configJson);
        JSONObject userInfo = JsonParser.getObject(root, "user_info");
        if (userInfo == null) {
            return "";
        }
        // A missing id gives the default "", and surrounding whitespace is trimmed before the
        // comparison.
        return userInfo.optString("acceleration_session_id", "").trim();
    }

    public static boolean sessionMatches(String expectedSessionId, String configJson) {
        // An empty expected id never matches, even when the JSON id is also empty, so a config can
        // pass only if both sides carry the same non-empty id.
        if (TextUtils.isEmpty(expectedSessionId)) {
            AppLogger.log("VpnLineConfigStore session check skipped: empty expected");
            return false;
        }
        String fromJson = extractAccelerationSessionId(configJson);
        boolean equal = expectedSessionId.equals(fromJson);
        if (!equal) {
            AppLogger.log("VpnLineConfigStore session mismatch expected=" + expectedSessionId + " json=" + fromJson);
        }
        return equal;
    }

    /**
     * 写入会话 token 与行配置文件，会话文件先写。
     */
    public static void writeLineConfig(Context context, String configJson, String sessionToken) throws IOException {
        if (context == null || TextUtils.isEmpty(configJson)) {
            throw new IOException("empty line config");
        }
        File dir = context.getApplicationContext().getFilesDir();
        File session = getSessionFile(context);
        File sessionTmp = new File(dir, SESSION_FILE_NAME + ".tmp");
        // The session is written first. If the process dies between the two writes, the new
        // session id sits beside the old config, which sessionMatches rejects unless both ids are
        // equal.
        writeAtomic(sessionTmp, session, sessionToken == null ? "" : sessionToken);

        File config = getConfigFile(context);
        File configTmp = new File(dir, FILE_NAME + ".tmp");
        writeAtomic(configTmp, config, configJson);
    }

    /** 网络模式单独落盘。 */
    public static void writeNetMode(Context context, String netModeFourDigits) throws IOException {
        if (context == null) {
            throw new IOException("null context");
        }
        File dir = context.getApplicationContext().getFilesDir();
        File tmp = new File(dir, NET_MODE_FILE_NAME + ".tmp");
        writeAtomic(tmp, new File(dir, NET_MODE_FILE_NAME), netModeFourDigits == null ? "" : netModeFourDigits);
    }

    private static void writeAtomic(File tmp, File dst, String text) throws IOException {
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            if (!parent.mkdirs()) {
                throw new IOException("mkdir failed: " + parent);
            }
        }
        try (FileOutputStream fos = new FileOutputStream(tmp)) {
            fos.write(text.getBytes(StandardCharsets.UTF_8));
            fos.flush();
            fos.getFD().sync();
        }
        // The old file is deleted before the rename. Between those two steps the target is absent,
        // and the read methods return "" for a missing file.
        if (dst.exists() && !dst.delete()) {
            throw new IOException("delete old config failed: " + dst);
        }
        if (!tmp.renameTo(dst)) {
            throw new IOException("rename config failed: " + tmp + " -> " + dst);
        }
    }
}
