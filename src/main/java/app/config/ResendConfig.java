/*
 * Read-only resend settings: a resend id string and an updates flag, with a JSON form.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

@Keep
public interface ResendConfig {

    @NonNull
    JsonMap toJson();

    @NonNull
    String getResendId();

    boolean isUpdatesEnabled();

}
