package app.config;

import h.N_2;

import json.JsonMap;

/**
 * Timing getters return milliseconds; toPayload keeps the seconds.
 */
@h.d_2
public interface Sessions
{
    boolean isEnabled();

    long getMinimumMillis();

    long getWindowMillis();

    @N_2 JsonMap toPayload();
}
