/*
 * Session settings: an on/off switch, minimum and window durations, and their map form.
 */
package app.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonMap;

@AnyThread
public interface Sessions
{
    boolean isEnabled();

    long getMinimumMillis();

    long getWindowMillis();

    @NonNull JsonMap toPayload();
}
