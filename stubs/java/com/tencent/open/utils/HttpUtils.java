// Stand-in for the Tencent QQ Open SDK class com.tencent.open.utils.HttpUtils (qqopensdk, not
// served by any registry). The app names only its two nested exception types
// (app.callback.RequestListener), so only those are here.
package com.tencent.open.utils;

public class HttpUtils {

    /** An HTTP request answered with a status other than success. */
    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }

    /** No network was available for the request. */
    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }
}
