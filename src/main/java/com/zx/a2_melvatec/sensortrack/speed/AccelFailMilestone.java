/*
 * Stores one sanitized milestone string in a file under the app files directory, and appends it to
 * accelerate-failure detail text. note writes the milestone through a temp file, read loads it
 * back and sanitizes it, and clear deletes both files. forReport reads through the application
 * instance and then calls appendMilestone. File errors are caught and logged, and a missing
 * directory, missing file or failed read gives an empty value or no action.
 */
package com.zx.a2_melvatec.sensortrack.speed;

import app.util.AppLogger;

import android.content.Context;

import com.zx.a2_melvatec.app.MelvaTecApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * AccelFailMilestone: lightweight breadcrumb for accelerate-failure reports.
 *
 * <p>Keeps one small file under app-private storage (Context.getFilesDir) holding the latest
 * milestone, so failure reports can append it.
 */

public final class AccelFailMilestone {
    /**
     * The ".tmp" file with the same name is the staging file that note writes before renaming it
     * over this one.
     */
    private static final String FILE_NAME = "qf_accel_fail_milestone";
    /**
     * Characters kept after sanitizing; read also caps its byte buffer at this value plus 8, which
     * is 168.
     */
    private static final int MAX_MILESTONE = 160;
    /**
     * Maximum length, in characters, of a detail string after the milestone is appended.
     */
    private static final int MAX_DETAIL = 500;

    private AccelFailMilestone() {
    }

    public static void clear(Context context) {
        File dir = filesDir(context);
        if (dir == null) {
            return;
        }
        // The temp file is removed as well, so leftovers from a failed note do not stay behind.
        deleteQuiet(new File(dir, FILE_NAME));
        deleteQuiet(new File(dir, FILE_NAME + ".tmp"));
    }

    public static String forReport(boolean appUpgradeBlocked, String detail) {
        // When the app upgrade is blocked, the detail is returned unchanged and the file is not
        // read.
        if (appUpgradeBlocked) {
            return detail;
        }
        return appendMilestone(detail, readCurrent());
    }

    /** Appends the milestone onto the detail unless it is already there; the result is capped at MAX_DETAIL. */
    public static String appendMilestone(String detail, String milestone) {
        // Null or blank detail is returned as it is, so null stays null.
        if (detail == null || detail.trim().isEmpty()) {
            return detail;
        }
        // Details with this prefix are returned without any milestone.
        if (detail.startsWith("加速过程请求接口失败-")) {
            return detail;
        }
        String milestoneText = milestone == null ? "" : milestone.trim();
        // With no stored milestone, a detail containing "卡72" gets the default "app:vpn_prep",
        // unless that text is already present.
        if (milestoneText.isEmpty() && detail.contains("卡72") && !detail.contains("app:vpn_prep")) {
            milestoneText = "app:vpn_prep";
        }
        // The duplicate check is a substring match, so milestone "a:b" is skipped if the detail
        // holds "xa:bx".
        if (milestoneText.isEmpty() || detail.contains(milestoneText)) {
            return detail;
        }
        // Example: detail "err" with milestone "app:x" gives "err|app:x". A 510-character result
        // is cut to its first 500 characters, which can remove part or all of the milestone.
        String enriched = detail + "|" + milestoneText;
        if (enriched.length() > MAX_DETAIL) {
            return enriched.substring(0, MAX_DETAIL);
        }
        return enriched;
    }

    /** Saves the latest milestone; failures are only logged, never thrown. */
    public static void note(Context context, String milestone) {
        File dir = filesDir(context);
        if (dir == null || milestone == null || milestone.isEmpty()) {
            return;
        }
        // Sanitizing happens before the write, so the file never holds a newline or a pipe.
        String value = sanitize(milestone);
        File milestoneFile = new File(dir, FILE_NAME);
        File tempFile = new File(dir, FILE_NAME + ".tmp");
        try {
            // The value is written to the temp file first. If renaming it fails, the value is
            // written straight into the main file and the temp file is deleted.
            FileOutputStream out = new FileOutputStream(tempFile);
            try {
                out.write(value.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } finally {
                out.close();
            }
            if (!tempFile.renameTo(milestoneFile)) {
                FileOutputStream fallback = new FileOutputStream(milestoneFile);
                try {
                    fallback.write(value.getBytes(StandardCharsets.UTF_8));
                    fallback.flush();
                } finally {
                    fallback.close();
                }
                deleteQuiet(tempFile);
            }
        } catch (Throwable e) {
            AppLogger.log("accel milestone note failed: " + e);
        }
    }

    public static String read(Context context) {
        File dir = filesDir(context);
        if (dir == null) {
            return "";
        }
        File milestoneFile = new File(dir, FILE_NAME);
        if (!milestoneFile.isFile()) {
            return "";
        }
        try {
            FileInputStream in = new FileInputStream(milestoneFile);
            try {
                // The buffer holds at most 168 bytes, and a single read fills it. A 400-byte file
                // yields only its first bytes, a multibyte character cut at the end is decoded as
                // a replacement, and an empty file gives a zero-length buffer, so read returns "".
                byte[] buffer = new byte[(int) Math.min(milestoneFile.length(), MAX_MILESTONE + 8L)];
                int read = in.read(buffer);
                return read <= 0 ? "" : sanitize(new String(buffer, 0, read, StandardCharsets.UTF_8));
            } finally {
                in.close();
            }
        } catch (Throwable e) {
            AppLogger.log("accel milestone read failed: " + e);
            return "";
        }
    }

    private static String readCurrent() {
        try {
            // Uses the application instance as the context, and any Throwable from reading gives
            // "".
            return read(MelvaTecApplication.getInstance());
        } catch (Throwable e) {
            AppLogger.log("accel milestone current failed: " + e);
            return "";
        }
    }

    /** Keeps one short line with no pipe, capped at MAX_MILESTONE characters. */
    private static String sanitize(String milestone) {
        // The pipe is replaced because appendMilestone uses it as the separator; for example,
        // "a|b\nc" becomes "a b c".
        String value = milestone.replace('\n', ' ').replace('\r', ' ').replace('|', ' ').trim();
        return value.length() > MAX_MILESTONE ? value.substring(0, MAX_MILESTONE) : value;
    }

    private static File filesDir(Context context) {
        // A null context, or an exception from getFilesDir, gives null, which every caller treats
        // as "nothing to do".
        if (context == null) {
            return null;
        }
        try {
            return context.getFilesDir();
        } catch (Throwable e) {
            AppLogger.log("accel milestone filesDir failed: " + e);
            return null;
        }
    }

    private static void deleteQuiet(File file) {
        // A missing file is not an error; only a failed delete of an existing file is logged.
        if (file == null || !file.exists()) {
            return;
        }
        if (!file.delete()) {
            AppLogger.log("accel milestone delete failed: " + file.getName());
        }
    }
}
