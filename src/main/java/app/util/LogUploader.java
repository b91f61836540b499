/*
 * Packs every file under the log directory, walked recursively, into one zip archive.
 * prepareUpload does this on a new worker thread, reports percent progress as it goes, and then
 * signals completion or failure. upload does the packing on the calling thread, posts the zip as a
 * multipart form and deletes it afterwards. zipLogs returns null on success or an error text, and
 * collect gathers the files depth-first.
 */
package app.util;

import android.content.Context;

import app.ui.callback.IndexCallback;

import com.google.gson.JsonObject;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.core.interfaces.PreUploadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The step before a log upload: packs the files of Constants.logDir into Constants.zipLogPath on
 * a worker thread, reporting the share of files packed (0 to 100) to the IndexCallback, then
 * tells the PreUploadCallback whether a zip is ready.
 */
public class LogUploader {

    /**
     * Returns at once, because it only delegates to prepareUpload; the outcome arrives later
     * through callback.
     */
    public static void uploadLog(Context context, IndexCallback progress, PreUploadCallback callback) {
        prepareUpload(context, progress, callback);
    }

    public static void prepareUpload(Context context, IndexCallback progress, PreUploadCallback callback) {
        // The progress and result callbacks all run on this new thread, not on the caller's
        // thread.
        new Thread(() -> {
            String error = zipLogs(progress);
            if (error == null) {
                callback.onCompleted();
            } else {
                callback.onFailed(error);
            }
        }).start();
    }

    /** Packs the logs and sends them to the log endpoint, on the calling thread. */
    public static void upload() {
        // A failed or empty pack ends the upload quietly, with no request sent.
        if (zipLogs(null) != null) {
            return;
        }
        File zip = new File(Constants.zipLogPath);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "zip_log.zip", RequestBody.create(MediaType.parse("application/octet-stream"), zip))
                .addFormDataPart("params", new JsonObject().toString())
                .build();
        try {
            // blockingFirst waits for the first response; a RuntimeException from the request is
            // logged rather than thrown.
            MelvaTecApplication.getDataManager().uploadFile(GeeksApis.HOST + "/socks/log/uploadLog", body).blockingFirst();
        } catch (RuntimeException e) {
            AppLogger.log("upload log: " + e);
        } finally {
            // The zip is deleted whether the request succeeded or failed.
            zip.delete();
        }
    }

    /** Null when the zip was written, else the reason it was not. */
    static String zipLogs(IndexCallback progress) {
        List<File> files = new ArrayList<>();
        collect(new File(Constants.logDir), files);
        if (files.isEmpty()) {
            return "no log files";
        }
        // Entry names are paths relative to logDir, so a file at logDir/a/b.txt becomes the entry
        // a/b.txt.
        String root = new File(Constants.logDir).getAbsolutePath() + File.separator;
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(Constants.zipLogPath))) {
            byte[] buf = new byte[8192];
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                zos.putNextEntry(new ZipEntry(file.getAbsolutePath().substring(root.length())));
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        zos.write(buf, 0, n);
                    }
                }
                zos.closeEntry();
                if (progress != null) {
                    // Integer percent after each file, so three files report 33, 66 and 100.
                    progress.onIndexSelected((i + 1) * 100 / files.size());
                }
            }
        } catch (IOException e) {
            return e.toString();
        }
        return null;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        // listFiles gives null when the path is missing or is not a directory, so an absent log
        // directory leads zipLogs to report "no log files".
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }
}
