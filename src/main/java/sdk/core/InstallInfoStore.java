package sdk.core;

import meta.SdkIdentity;

import h.N_2;
import h.P_2;

/**
 * Holds install id, token and optional suffix; the token and id only count together.
 */
@h.d_2
public interface InstallInfoStore {
    @N_2 String getVersion();
    void setInstallId(@P_2 String installId);
    void setInstallToken(@P_2 String installToken);
    void setSuffix(@P_2 String suffix);
    void reset();

    @N_2 String getTimestampLabel();

    @N_2 SdkIdentity getInstallInfo();

    @P_2 String getInstallId();
    @P_2 String getInstallToken();
    @P_2 String getSuffix();

}
