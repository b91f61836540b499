package app.config;

import annotation.Keep;
import annotation.NonNull;
import json.JsonMap;

/**
 * Deeplink section holding the single flag deeplinkManualEnabled.
 */
@Keep
public interface DeeplinkConfig {

    @NonNull
    JsonMap toJson();

    boolean isDeeplinkManualEnabled();

}
