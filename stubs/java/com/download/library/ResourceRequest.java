// Stand-in for the Downloader library (com.download.library, io.github.justson:downloader, not served): only the members the app calls; it really downloads with HttpURLConnection.
package com.download.library;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One download: where from, where to, its limits, then enqueue() runs it on a background thread. */
public class ResourceRequest {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String CHANNEL = "com.download.library";

    private final Context mContext;
    private final Extra mExtra = new Extra();
    private DownloadListener mListener;
    private DownloadingListener mDownloadingListener;

    ResourceRequest(Context context) {
        mContext = context;
    }

    public ResourceRequest url(String url) {
        mExtra.mUrl = url;
        return this;
    }

    /** The file to write; without it the file goes to the cache's "Download" folder under the URL's name. */
    public ResourceRequest target(File target) {
        mExtra.mFile = target;
        return this;
    }

    public ResourceRequest setConnectTimeOut(long connectTimeOut) {
        mExtra.mConnectTimeOut = connectTimeOut;
        return this;
    }

    /** Longest wait for data from the stream before the download fails. */
    public ResourceRequest setBlockMaxTime(long blockMaxTime) {
        mExtra.mBlockMaxTime = blockMaxTime;
        return this;
    }

    /** Longest time the whole download may take. */
    public ResourceRequest setDownloadTimeOut(long downloadTimeOut) {
        mExtra.mDownloadTimeOut = downloadTimeOut;
        return this;
    }

    /** How often a failed download is tried again. */
    public ResourceRequest setRetry(int retry) {
        mExtra.mRetry = Math.max(0, retry);
        return this;
    }

    /** Shows the progress in a notification. */
    public ResourceRequest setEnableIndicator(boolean enableIndicator) {
        mExtra.mEnableIndicator = enableIndicator;
        return this;
    }

    public ResourceRequest setDownloadListener(DownloadListener listener) {
        mListener = listener;
        return this;
    }

    public void enqueue() {
        EXECUTOR.execute(this::run);
    }

    public void enqueue(DownloadListener listener) {
        mListener = listener;
        enqueue();
    }

    public void enqueue(DownloadingListener listener) {
        mDownloadingListener = listener;
        enqueue();
    }

    public void enqueue(DownloadListenerAdapter adapter) {
        mListener = adapter;
        mDownloadingListener = adapter;
        enqueue();
    }

    private File defaultFile(String url) {
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        String name = Uri.parse(url).getLastPathSegment();
        return new File(new File(dir, "Download"), name == null || name.isEmpty() ? String.valueOf(url.hashCode()) : name);
    }

    private void run() {
        String url = mExtra.mUrl;
        Throwable error = null;
        int notificationId = url == null ? 0 : url.hashCode();
        try {
            if (url == null || url.isEmpty()) {
                throw new DownloadException(0x4001, "Resource not found");
            }
            if (mExtra.mFile == null) {
                mExtra.mFile = defaultFile(url);
            }
            for (int attempt = 0; ; attempt++) {
                try {
                    download(url, notificationId);
                    break;
                } catch (DownloadException e) {
                    if (attempt >= mExtra.mRetry || e.getCode() != 0x4000) {
                        throw e;
                    }
                }
            }
        } catch (Throwable t) {
            error = t;
        }
        final Throwable result = error;
        final Uri path = mExtra.mFile == null ? null : Uri.fromFile(mExtra.mFile);
        notifyProgress(notificationId, -1, -1, result == null);
        MAIN.post(() -> {
            if (result == null && mListener instanceof DownloadListenerAdapter) {
                ((DownloadListenerAdapter) mListener).onDownloadSuccess(path, url, mExtra);
            }
            if (mListener != null) {
                mListener.onResult(result, path, url, mExtra);
            }
        });
    }

    private void download(String url, int notificationId) throws DownloadException {
        long begin = SystemClock.elapsedRealtime();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout((int) Math.min(Integer.MAX_VALUE, mExtra.mConnectTimeOut));
            conn.setReadTimeout((int) Math.min(Integer.MAX_VALUE, mExtra.mBlockMaxTime));
            conn.setInstanceFollowRedirects(true);
            int code;
            try {
                code = conn.getResponseCode();
            } catch (IOException e) {
                throw new DownloadException(0x4000, "Network connection error", e);
            }
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new DownloadException(0x4001, "Resource not found");
            }
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new DownloadException(0x4002, "Response code non-200 or non-206");
            }
            mExtra.mContentLength = conn.getContentLengthLong();
            mExtra.mMimetype = conn.getContentType();
            mExtra.mContentDisposition = conn.getHeaderField("Content-Disposition");
            final String userAgent = conn.getRequestProperty("User-Agent");
            MAIN.post(() -> {
                if (mListener != null) {
                    mListener.onStart(url, userAgent, mExtra.mContentDisposition, mExtra.mMimetype, mExtra.mContentLength, mExtra);
                }
            });
            File file = mExtra.mFile;
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long downloaded = 0;
            long lastReport = 0;
            // Each attempt rewrites the file from its start and sends no Range header, whereas the
            // real library can resume a partly downloaded file.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    downloaded += n;
                    long used = SystemClock.elapsedRealtime() - begin;
                    if (used > mExtra.mDownloadTimeOut) {
                        throw new DownloadException(0x4003, "Download time is overtime");
                    }
                    if (used - lastReport >= 450) {
                        lastReport = used;
                        reportProgress(url, downloaded, used, notificationId);
                    }
                }
            } catch (SocketTimeoutException e) {
                throw new DownloadException(0x4003, "Download time is overtime", e);
            } catch (IOException e) {
                throw new DownloadException(0x4004, "IO Error", e);
            }
            reportProgress(url, downloaded, SystemClock.elapsedRealtime() - begin, notificationId);
        } catch (IOException e) {
            throw new DownloadException(0x4000, "Network connection error", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void reportProgress(String url, long downloaded, long used, int notificationId) {
        if (mDownloadingListener != null) {
            mDownloadingListener.onProgress(url, downloaded, mExtra.mContentLength, used);
        }
        notifyProgress(notificationId, downloaded, mExtra.mContentLength, false);
    }

    /** With the indicator on, shows progress (or the end) of the download in a notification. */
    private void notifyProgress(int id, long downloaded, long length, boolean done) {
        if (!mExtra.mEnableIndicator) {
            return;
        }
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Download", NotificationManager.IMPORTANCE_LOW));
        }
        String name = mExtra.mFile == null ? mExtra.mUrl : mExtra.mFile.getName();
        NotificationCompat.Builder b = new NotificationCompat.Builder(mContext, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(name)
                .setOnlyAlertOnce(true);
        if (downloaded < 0) {
            if (!done) {
                nm.cancel(id);
                return;
            }
            b.setSmallIcon(android.R.drawable.stat_sys_download_done).setProgress(0, 0, false).setAutoCancel(true);
        } else if (length > 0) {
            b.setProgress(100, (int) (downloaded * 100 / length), false).setOngoing(true);
        } else {
            b.setProgress(0, 0, true).setOngoing(true);
        }
        nm.notify(id, b.build());
    }
}
