// Stand-in for the Downloader library (com.download.library, io.github.justson:downloader, not served): only the members the app calls; it really downloads with HttpURLConnection.
package com.download.library;

import android.net.Uri;

/** Start and result of a download; both are called on the main thread. */
public interface DownloadListener {

    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra);

    /**
     * @param throwable null when the file was downloaded
     * @param path      the downloaded file
     * @return true when the app handled the result itself
     */
    boolean onResult(Throwable throwable, Uri path, String url, Extra extra);
}
