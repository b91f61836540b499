package app.payload;

import app.annotation.Keep;
import app.annotation.NonNull;
import app.config.RemoteConfig;

@Keep
public interface ProfileState extends Stateful {
    void setPersisted(final boolean setIsPersisted);
    void setLastUpdate(final long setLastUpdateMillis);

    void setResponse(final @NonNull RemoteConfig setResponse);
    /**
     * populatePayload copies the install resend id only when this is true.
     */
    boolean hasResponse();
    long getInstallTime();

    void setStartTime(final long setStartTimeMillis);

    @NonNull RemoteConfig getResponse();
    boolean isReady();

    long getResetTime();
}
