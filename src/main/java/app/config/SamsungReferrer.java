/*
 * Settings for the SamsungReferrer source: an on/off switch, timeout, retry count, wait between
 * retries, and map form.
 */
package app.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonMap;

@AnyThread
public interface SamsungReferrer
{
    boolean isEnabled();

    long getTimeoutMillis();

    int getRetries();

    long getRetryWaitMillis();

    @NonNull JsonMap toPayload();
}
