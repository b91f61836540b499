/*
 * Read-only config-staleness setting: a staleness period in milliseconds and an init token string.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

@Keep
public interface StalenessConfig {

    @NonNull
    JsonMap toJson();

    long getStalenessMillis();

    @NonNull
    String getInitToken();

}
