// Stand-in for the Downloader library (com.download.library, io.github.justson:downloader, not served): only the members the app calls; it really downloads with HttpURLConnection.
package com.download.library;

/** Progress of a download, called on the download thread about every 450 ms. */
public interface DownloadingListener {
    void onProgress(String url, long downloaded, long length, long usedTime);
}
