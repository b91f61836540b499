/*
 * Read-only retry settings: a timeout and a retry wait in milliseconds, a retry count and an
 * enabled flag.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

@Keep
public interface RetryConfig {

    @NonNull
    JsonMap toJson();

    long getTimeoutMillis();

    int getRetries();

    long getRetryWaitMillis();

    boolean isEnabled();

}
