// Stand-in for the Downloader library (com.download.library, io.github.justson:downloader, not served): only the members the app calls; it really downloads with HttpURLConnection.
package com.download.library;

/** Why a download failed. */
public class DownloadException extends Exception {
    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
