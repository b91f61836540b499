package app.config;

import h.N_2;

import json.JsonMap;

/**
 * Timing getters return milliseconds; toPayload keeps the seconds it was built from.
 */
@h.d_2
public interface SamsungReferrer
{
    boolean isEnabled();

    long getTimeoutMillis();

    int getRetries();

    long getRetryWaitMillis();

    @N_2 JsonMap toPayload();
}
