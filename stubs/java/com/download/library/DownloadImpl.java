// Stand-in for the Downloader library (com.download.library, io.github.justson:downloader, not served): only the members the app calls; it really downloads with HttpURLConnection.
package com.download.library;

import android.content.Context;

/** Entry point: DownloadImpl.with(context).url(..).target(file).enqueue(listener). */
public final class DownloadImpl {

    private DownloadImpl() {
    }

    public static ResourceRequest with(Context context) {
        return new ResourceRequest(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
