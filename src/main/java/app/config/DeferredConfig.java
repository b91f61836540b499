/*
 * Read-only deferred-deeplink settings: an allow flag, minimum and maximum timeouts in
 * milliseconds, an auto-event flag, an optional prefetched match and JSON output.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import json.JsonMap;

@Keep
public interface DeferredConfig {

    @NonNull
    JsonMap toJson();

    @Nullable
    DeeplinkMatch getDeferredPrefetch();

    boolean isEventAutoEnabled();

    boolean isAllowDeferred();

    long getTimeoutMaximumMillis();

    long getTimeoutMinimumMillis();

}
