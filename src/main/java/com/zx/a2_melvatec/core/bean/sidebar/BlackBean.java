/*
 * Holds a version timestamp, an isLatest flag and a url, with plain accessors and a toString that
 * prints all three.
 */
package com.zx.a2_melvatec.core.bean.sidebar;

public class BlackBean {

    /**
     * versionTimestamp : <java.lang.String>
     * isLatest : <java.lang.Boolean>
     * url : <java.lang.String>
     */

    private String versionTimestamp;
    /**
     * This is a primitive, so it reads false until setLatest is called; the timestamp beside it is
     * kept as an unparsed String.
     */
    private boolean isLatest;
    private String url;

    public String getUrl() {
        return url;
    }

    public String getVersionTimestamp() {
        return versionTimestamp;
    }

    public boolean isLatest() {
        return isLatest;
    }

    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionTimestamp(String versionTimestamp) {
        this.versionTimestamp = versionTimestamp;
    }

    @Override
    public String toString() {
        return "BlackBean{" +
                "versionTimestamp='" + versionTimestamp + '\'' +
                ", isLatest=" + isLatest +
                ", url='" + url + '\'' +
                '}';
    }
}
