/*
 * Read-only server-side settings: app-id and device-id override strings, a server time in
 * milliseconds and an SDK-disabled flag.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

@Keep
public interface ServerConfig {

    @NonNull
    JsonMap toJson();

    @NonNull
    String getAppIdOverride();

    @NonNull
    String getDeviceIdOverride();

    long getServerTimeMillis();

    boolean isSdkDisabled();

}
