/*
 * Read-only result of a deeplink lookup: a match flag, an optional detail string and optional
 * deeplink data.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import json.JsonMap;

@Keep
public interface DeeplinkMatch {

    @NonNull
    JsonMap toJson();

    @Nullable
    JsonMap getDeeplink();

    @Nullable
    String getDetail();

    boolean isMatch();

}
