/*
 * Turns a failed API call during acceleration into a one-line failReason string plus a structured
 * AccelerateFailDetail. buildDetail drives everything. It walks the exception's cause chain to
 * find the deepest cause and any HTTP, server or token exception. It takes the host from the
 * Retrofit response, or from a fallback base URL, and measures elapsed time from a start time the
 * caller supplies. It then tags the message with a blocking label and a transport kind. The other
 * public helpers keep no state and can be called on their own, and defaultApiHost reads the base
 * URL from SettingsCache.
 */
package com.zx.a2_melvatec.sensortrack.speed;

import app.util.SettingsCache;

import android.text.TextUtils;

import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.core.http.exception.TokenInvalidationException;

import java.net.URI;
import java.util.Locale;

import okhttp3.Response;

import retrofit2.HttpException;

/**
 * 加速过程请求接口失败 failReason 生成与归因。
 */
public final class AccelerateFailClassifier {

    private static final String PREFIX = "加速过程请求接口失败-";

    private AccelerateFailClassifier() {
    }

    /**
     * Builds the full detail and keeps only the formatted string.
     */
    public static String buildApiFailReason(String stageLabel, Throwable error, String fallbackBaseUrl, long startTimeMs) {
        return buildDetail(stageLabel, error, fallbackBaseUrl, startTimeMs).failReason;
    }

    /**
     * A null or empty stage becomes a placeholder. A null error yields class "unknown", an empty
     * message and zero codes, so null input still produces a complete detail.
     */
    public static AccelerateFailDetail buildDetail(String stageLabel, Throwable error, String fallbackBaseUrl, long startTimeMs) {
        String stage = TextUtils.isEmpty(stageLabel) ? "未知阶段" : stageLabel;
        // The class name and message come from the innermost cause, while the status, code and
        // host extractors scan the whole chain starting from the outermost exception.
        Throwable inner = getDeepestCause(error);
        String errClass = inner != null ? inner.getClass().getName() : "unknown";
        String msg = inner != null ? normalizeMessage(inner) : "";
        int httpStatus = extractHttpStatus(error);
        int businessCode = extractBusinessCode(error);
        int transportStatus = extractTransportStatus(error);
        String apiHost = extractHost(error, fallbackBaseUrl);
        long durationMs = resolveDuration(startTimeMs);
        // The blocking label is matched first against the cleaned innermost message. It falls back
        // to the outer exception's raw message only when that finds nothing.
        String blockedBy = classifyBlockedBy(msg);
        if (TextUtils.isEmpty(blockedBy) && error != null) {
            blockedBy = classifyBlockedBy(error.getMessage());
        }

        StringBuilder sb = new StringBuilder(PREFIX);
        // Suppose a SocketTimeoutException with message "timeout" occurs at stage "login", with no
        // HTTP response, fallback host "api.host" and 61000 ms elapsed. That gives PREFIX +
        // "login-java.net.SocketTimeoutException:timeout|http=0|host=api.host|dur=61000|kind=timeout".
        sb.append(stage).append("-").append(errClass).append(":").append(msg)
                .append("|http=").append(httpStatus)
                .append("|host=").append(apiHost)
                .append("|dur=").append(durationMs)
                .append("|kind=").append(transportKind(msg, durationMs));
        String failReason = sb.toString();

        return new AccelerateFailDetail(failReason, errClass, httpStatus, businessCode,
                transportStatus, apiHost, durationMs, blockedBy);
    }

    /**
     * Tries java.net.URI first. If parsing throws or yields no host, it strips an http or https
     * scheme, then cuts at the first slash and then at the first colon. For "api.host:8443/v1",
     * URI reads "api.host" as a scheme with no host, so the fallback runs and returns "api.host".
     */
    public static String hostFromUrl(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        try {
            URI uri = URI.create(baseUrl);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                return host;
            }
        } catch (Exception ignore) {
        }
        String s = baseUrl;
        if (s.startsWith("http://")) {
            s = s.substring(7);
        } else if (s.startsWith("https://")) {
            s = s.substring(8);
        }
        int slash = s.indexOf('/');
        if (slash >= 0) {
            s = s.substring(0, slash);
        }
        int colon = s.indexOf(':');
        if (colon >= 0) {
            s = s.substring(0, colon);
        }
        return s;
    }

    /**
     * Returns the code of the first HttpException or ServerException met while walking the causes
     * from outer to inner, or 0 when neither occurs.
     */
    public static int extractHttpStatus(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof HttpException) {
                return ((HttpException) t).code();
            }
            if (t instanceof ServerException) {
                return ((ServerException) t).getCode();
            }
        }
        return 0;
    }

    /**
     * A token invalidation maps to 401, and otherwise the first ServerException's code is used.
     * The result can therefore differ from extractHttpStatus when both kinds appear in the chain.
     */
    public static int extractBusinessCode(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof TokenInvalidationException) {
                return 401;
            }
            if (t instanceof ServerException) {
                return ((ServerException) t).getCode();
            }
        }
        return 0;
    }

    /**
     * Only Retrofit HTTP exceptions count here, so server-level errors that extractHttpStatus
     * would report give 0.
     */
    public static int extractTransportStatus(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof HttpException) {
                return ((HttpException) t).code();
            }
        }
        return 0;
    }

    /**
     * Uses the host of the request behind the first HttpException that holds a raw response.
     * Otherwise it parses the fallback base URL, which can give "".
     */
    public static String extractHost(Throwable error, String fallbackBaseUrl) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof HttpException) {
                retrofit2.Response<?> resp = ((HttpException) t).response();
                if (resp != null) {
                    Response raw = resp.raw();
                    if (raw != null && raw.request() != null) {
                        return resp.raw().request().url().host();
                    }
                }
            }
        }
        return hostFromUrl(fallbackBaseUrl);
    }

    /**
     * Keyword groups are checked in a fixed order, so a message matching several groups gets the
     * first label: old_version, then geo_policy, then account_paused. No match or empty input
     * gives "".
     */
    public static String classifyBlockedBy(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        if (containsAny(message, "版本过旧", "版本過舊", "outdated", "quá cũ")) {
            return "old_version";
        }
        if (containsAny(message, "仅支持海外", "僅支持海外", "no longer available", "政策原因")) {
            return "geo_policy";
        }
        if (containsAny(message, "暂停状态", "暫停狀態")) {
            return "account_paused";
        }
        return "";
    }

    /**
     * Checks run in order on the lower-cased message, so "Socket closed" after 70000 ms reports
     * closed, not timeout. A duration of 60000 ms or more counts as timeout even without timeout
     * text, but the -1 unknown duration never does.
     */
    public static String transportKind(String msg, long durationMs) {
        if (msg == null || msg.trim().isEmpty()) {
            return "empty";
        }
        String m = msg.toLowerCase(Locale.US);
        if (m.contains("cancel")) {
            return "canceled";
        }
        if (m.contains("socket closed") || m.contains("socket is closed")) {
            return "closed";
        }
        if (m.contains("timeout") || m.contains("timed out") || durationMs >= 60_000) {
            return "timeout";
        }
        return "other";
    }

    public static String defaultApiHost() {
        return hostFromUrl(SettingsCache.SettingsHolder.INSTANCE.getBaseUrl());
    }

    private static Throwable getDeepestCause(Throwable error) {
        if (error == null) {
            return null;
        }
        Throwable cause = error;
        // Stops when a cause reports itself as its own cause, which would otherwise repeat
        // forever.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return cause;
    }

    private static String normalizeMessage(Throwable inner) {
        String msg = inner.getMessage();
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        // Strips native handle tokens such as "ssl=0x7a3b", which differ per connection, so
        // identical failures produce the same text.
        msg = msg.replaceAll("ssl=0x[0-9a-fA-F]+", "").trim();
        // Only BoringSSL messages are cut to their first line and to 200 characters; other
        // messages keep their full length.
        if (msg.contains("BoringSSL")) {
            int nl = msg.indexOf('\n');
            if (nl > 0) {
                msg = msg.substring(0, nl).trim();
            }
            if (msg.length() > 200) {
                msg = msg.substring(0, 200);
            }
        }
        return msg;
    }

    /**
     * A non-positive start means the caller had no start time, and the duration is recorded as -1.
     */
    private static long resolveDuration(long startTimeMs) {
        if (startTimeMs <= 0) {
            return -1;
        }
        return System.currentTimeMillis() - startTimeMs;
    }

    private static boolean containsAny(String text, String... keywords) {
        for (String k : keywords) {
            if (text.contains(k)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Value object holding each parsed part of the failure next to the formatted failReason. Zero
     * codes and empty strings mean nothing was found.
     */
    public static class AccelerateFailDetail {
        public final String failReason;
        public final String errorClass;
        public final int httpStatus;
        public final int businessCode;
        public final int transportStatus;
        public final String apiHost;
        public final long durationMs;
        public final String blockedBy;

        public AccelerateFailDetail(String failReason, String errorClass, int httpStatus,
                                    int businessCode, int transportStatus, String apiHost,
                                    long durationMs, String blockedBy) {
            this.failReason = failReason;
            this.errorClass = errorClass;
            this.httpStatus = httpStatus;
            this.businessCode = businessCode;
            this.transportStatus = transportStatus;
            this.apiHost = apiHost;
            this.durationMs = durationMs;
            this.blockedBy = blockedBy;
        }
    }
}
