/*
 * Holds a mutable install id, install token and suffix, and derives an identity, a version string
 * and a timestamp label from them. Every method is synchronized on the instance, so setters and
 * derived reads from different threads are serialized. The id and token act as a pair: derived
 * values include them only when both are non-null. The suffix is optional and is omitted or
 * replaced by empty text when null. reset returns all three fields to null, the same state create
 * starts from.
 */
package sdk.core;

import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import com.kochava.core.util.internal.DurationUtils;

import com.kochava.measurement.base.identity.SdkIdentity;
import com.kochava.measurement.base.identity.SdkIdentityImpl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Date;

@AnyThread
public final class InstallInfo implements InstallInfoStore {
    @Contract(pure = true, value = " -> new")
    public static @NonNull InstallInfoStore create() {
        return new InstallInfo();
    }

    @Nullable public String installId;
    @Nullable public String installToken;
    @Nullable public String suffix;

    private InstallInfo() {
        installId = null;
        installToken = null;
        suffix = null;
    }

    @Nullable
    @Override
    public synchronized String getInstallToken() {
        return installToken;
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public synchronized String getTimestampLabel() {
        // The date comes from a fixed timestamp literal rather than the clock, so only the suffix
        // can change the label; with suffix "beta" the label is the formatted date followed by "
        // (beta)".
        final String dateStr = DurationUtils.formatDate(new Date(1787779068593L));
        if (suffix == null) {
            return dateStr;
        } else {
            return dateStr + " (" + suffix + ")";
        }
    }

    @Override
    public synchronized void setInstallId(@Nullable String newId) {
        installId = newId;
    }

    @Override
    public synchronized void setInstallToken(@Nullable String newToken) {
        installToken = newToken;
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public synchronized SdkIdentity getInstallInfo() {
        // Setting only one of id or token still yields the empty identity, and the four list
        // arguments are always empty.
        if (installId != null && installToken != null) {
            return new SdkIdentityImpl(installId, installToken, suffix != null ? suffix : "", Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        }
        return SdkIdentityImpl.createEmpty();
    }

    @Override
    public synchronized void setSuffix(@Nullable String newSuffix) {
        suffix = newSuffix;
    }

    @Override
    public synchronized @Nullable String getInstallId() {
        return installId;
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public synchronized String getVersion() {
        // Example: id "a" and token "b" give the base string followed by " (a b)"; if either is
        // null, both are left out.
        if (installId != null && installToken != null) {
            return "Android.Measurement 7.0.0 ("
                   + installId
                   + " "
                   + installToken
                   + ")";
        }
        return "Android.Measurement 7.0.0";
    }

    @Override
    public synchronized void reset() {
        installId = null;
        installToken = null;
        suffix = null;
    }

    @Override
    public synchronized @Nullable String getSuffix() {
        return suffix;
    }
}
