/*
 * Contract for persisted install state: the stored remote-config response and whether one exists,
 * readiness, the persisted flag, and start, last-update, install and reset times.
 */
package app.payload;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import app.config.RemoteConfig;
import com.kochava.measurement.base.profile.internal.Stateful;

@Keep
public interface ProfileState extends Stateful {
    void setPersisted(final boolean setIsPersisted);
    void setLastUpdate(final long setLastUpdateMillis);
    long getLastUpdate();

    void setResponse(final @NonNull RemoteConfig setResponse);
    boolean hasResponse();
    long getInstallTime();

    void setStartTime(final long setStartTimeMillis);

    @NonNull RemoteConfig getResponse();
    boolean isReady();

    long getResetTime();
}
