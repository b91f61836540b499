/*
 * Contract for a holder of install id, token and suffix that any thread may use, with setters, a
 * reset, and derived values (version string, timestamp label, identity) that callers read back.
 */
package sdk.core;

import androidx.annotation.AnyThread;
import com.kochava.measurement.base.identity.SdkIdentity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface InstallInfoStore {
    @NonNull String getVersion();
    void setInstallId(@Nullable String installId);
    void setInstallToken(@Nullable String installToken);
    void setSuffix(@Nullable String suffix);
    void reset();

    @NonNull String getTimestampLabel();

    @NonNull SdkIdentity getInstallInfo();

    @Nullable String getInstallId();
    @Nullable String getInstallToken();
    @Nullable String getSuffix();

}
