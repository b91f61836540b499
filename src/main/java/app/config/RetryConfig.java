package app.config;

import annotation.Keep;
import annotation.NonNull;
import json.JsonMap;

/**
 * Retry section: enable flag, retry count, and wait and timeout in milliseconds.
 */
@Keep
public interface RetryConfig {

    @NonNull
    JsonMap toJson();

    long getTimeoutMillis();

    int getRetries();

    long getRetryWaitMillis();

    boolean isEnabled();

}
