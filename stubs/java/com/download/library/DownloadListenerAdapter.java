// Stand-in for the Downloader library (com.download.library, io.github.justson:downloader, not served): only the members the app calls; it really downloads with HttpURLConnection.
package com.download.library;

import android.net.Uri;

/** Empty listener to subclass for the callbacks wanted. */
public class DownloadListenerAdapter implements DownloadListener, DownloadingListener {

    @Override
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
    }

    @Override
    public void onProgress(String url, long downloaded, long length, long usedTime) {
    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        return false;
    }

    /**
     * Called on the main thread after a download ended well, before onResult. The app overrides a
     * three-argument (Uri, String, Extra) callback of this class whose published name could not be
     * checked; this is that callback.
     */
    public void onDownloadSuccess(Uri path, String url, Extra extra) {
    }
}
