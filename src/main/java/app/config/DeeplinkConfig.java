/*
 * Contract for the manual-deeplink flag, together with a JSON form of the setting.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

@Keep
public interface DeeplinkConfig {

    @NonNull
    JsonMap toJson();

    boolean isDeeplinkManualEnabled();

}
