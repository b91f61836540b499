package sdk.core;

import app.util2.DurationUtils;

import meta.SdkIdentity;
import meta.SdkIdentityImpl;

import h.N_2;
import h.P_2;

import java.util.Collections;
import java.util.Date;

/**
 * Every accessor is synchronized on the instance, so each call sees id, token and suffix as one
 * consistent set.
 */
@h.d_2
public final class InstallInfo implements InstallInfoStore {
    @Re.e_2(pure = true, value = " -> new")
    public static @N_2 InstallInfoStore create() {
        return new InstallInfo();
    }

    @P_2 public String installId;
    @P_2 public String installToken;
    @P_2 public String suffix;

    private InstallInfo() {
        installId = null;
        installToken = null;
        suffix = null;
    }

    @P_2
    @Override
    public synchronized String getInstallToken() {
        return installToken;
    }

    @N_2
    @Re.e_2(pure = true)
    @Override
    public synchronized String getTimestampLabel() {
        // The label uses a fixed timestamp, not the current time; a suffix "x" yields dateStr + "
        // (x)".
        final String dateStr = DurationUtils.formatDate(new Date(1787779068593L));
        if (suffix == null) {
            return dateStr;
        } else {
            return dateStr + " (" + suffix + ")";
        }
    }

    @Override
    public synchronized void setInstallId(@P_2 String newId) {
        installId = newId;
    }

    @Override
    public synchronized void setInstallToken(@P_2 String newToken) {
        installToken = newToken;
    }

    @N_2
    @Re.e_2(pure = true)
    @Override
    public synchronized SdkIdentity getInstallInfo() {
        // A full identity needs both id and token; a suffix alone still gives the empty identity,
        // and a null suffix becomes "".
        if (installId != null && installToken != null) {
            return new SdkIdentityImpl(installId, installToken, suffix != null ? suffix : "", Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        }
        return SdkIdentityImpl.createEmpty();
    }

    @Override
    public synchronized void setSuffix(@P_2 String newSuffix) {
        suffix = newSuffix;
    }

    @Override
    public synchronized @P_2 String getInstallId() {
        return installId;
    }

    @N_2
    @Re.e_2(pure = true)
    @Override
    public synchronized String getVersion() {
        // Id and token are appended only together, e.g. id "a", token "b" adds " (a b)" to the
        // base string.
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
    public synchronized @P_2 String getSuffix() {
        return suffix;
    }
}
