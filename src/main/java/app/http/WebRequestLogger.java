/*
 * Records WebView page starts and intercepted requests through NetworkMonitor, initialising it
 * first. Page starts are logged as GET, while intercepted requests keep their own method and URL
 * and are skipped when the request or its URL is null.
 */
package app.http;

import android.webkit.WebResourceRequest;

/**
 * 对 WebView 请求进行统一记录。
 */
public final class WebRequestLogger {

    private WebRequestLogger() {
    }

    /**
     * 记录页面开始加载的日志。
     */
    public static void logPageStarted(String tag, String url) {
        NetworkMonitor.ensureInit();
        NetworkMonitor.recordRequest(tag, "GET", url, "page_started");
    }

    /**
     * 记录拦截到的请求。
     */
    public static void logInterceptedRequest(String tag, WebResourceRequest request) {
        NetworkMonitor.ensureInit();
        if (request == null || request.getUrl() == null) {
            return;
        }
        NetworkMonitor.recordRequest(tag, request.getMethod(), request.getUrl().toString(), "intercept");
    }
}
