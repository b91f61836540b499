// Stand-in for the Downloader library (com.download.library, io.github.justson:downloader, not served): only the members the app calls; it really downloads with HttpURLConnection.
package com.download.library;

import java.io.File;

/** The settings and facts of one download, handed to the listeners. */
public class Extra {
    String mUrl;
    File mFile;
    String mMimetype;
    String mContentDisposition;
    long mContentLength = -1;
    boolean mEnableIndicator;
    long mConnectTimeOut = 10_000L;
    long mBlockMaxTime = 10 * 60_000L;
    long mDownloadTimeOut = Long.MAX_VALUE;
    int mRetry = 3;

    public String getUrl() {
        return mUrl;
    }

    public File getFile() {
        return mFile;
    }

    public String getMimetype() {
        return mMimetype;
    }

    public String getContentDisposition() {
        return mContentDisposition;
    }

    public long getContentLength() {
        return mContentLength;
    }

    public boolean isEnableIndicator() {
        return mEnableIndicator;
    }
}
