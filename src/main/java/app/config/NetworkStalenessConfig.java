/*
 * Read-only network-staleness settings: an enabled flag plus a staleness period and a minimum
 * network-change interval in milliseconds.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

@Keep
public interface NetworkStalenessConfig {

    @NonNull
    JsonMap toJson();

    long getStalenessMillis();

    long getNetworkChangeMinimumMillis();

    boolean isEnabled();

}
