/*
 * Holds update data: two boolean flags, the newest version string, a force-update marker kept as a
 * string, release notes and a download location, all set and read without checks.
 */
package com.zx.a2_melvatec.core.bean.update;

public class UpdateBean {

    /**
     * Separate from isLatestVersion below; each has its own accessor pair, setLatest and
     * setIsLatestVersion, so setting one leaves the other unchanged.
     */
    private boolean isLatest;
    private String latestVersion;
    /**
     * A string, not a boolean, so whatever value the source sends is kept as is and has to be
     * compared as text.
     */
    private String isForceUpdate;
    private String updateInfo;
    private String downloadAddress;
    private boolean isLatestVersion;

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public boolean isLatestVersion() {
        return isLatestVersion;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public void setIsLatestVersion(boolean latestVersion) {
        isLatestVersion = latestVersion;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "isLatest=" + isLatest +
                ", latestVersion='" + latestVersion + '\'' +
                ", isForceUpdate='" + isForceUpdate + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", downloadAddress='" + downloadAddress + '\'' +
                '}';
    }
}
