/*
 * Read-only contract for a list of source names, an app id and an enabled flag, which can also be
 * written out as JSON.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

@Keep
public interface AppSourcesConfig {

    @NonNull
    JsonMap toJson();

    @NonNull
    String[] getSources();

    @NonNull
    String getAppId();

    boolean isEnabled();

}
