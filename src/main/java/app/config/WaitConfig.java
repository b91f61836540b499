/*
 * Read-only wait setting: a wait time in milliseconds and an enabled flag.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

@Keep
public interface WaitConfig {

    @NonNull JsonMap toJson();

    long getWaitMillis();

    boolean isEnabled();

}
