package app.config;

import annotation.Keep;
import annotation.NonNull;
import annotation.Nullable;
import json.JsonMap;

/**
 * Result of a deeplink match; detail and deeplink may both be null.
 */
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
