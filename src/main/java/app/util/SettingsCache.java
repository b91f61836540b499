package app.util;

import com.zx.a2_melvatec.core.http.api.GeeksApis;

import java.net.URI;

/**
 * Holds the API base-URL setting and the domain state kept by PickDomainInterceptor. The base URL
 * is the system property "app.baseUrl" (tests and the start point set it to the local backend);
 * without it, GeeksApis.RELEASE_HOST.
 */
public class SettingsCache {
    private volatile String selectedDomain;
    private volatile boolean allDomainFalse;
    private volatile String saveDomainList;
    private volatile long lastRefreshDomainTime;

    public static SettingsCache getInstance() {
        return Holder.INSTANCE;
    }

    public static final class Holder {
        public static final SettingsCache INSTANCE = new SettingsCache();
    }

    public static final class SettingsHolder {
        public static final SettingsCache INSTANCE = Holder.INSTANCE;
    }

    public String getBaseUrl() {
        return System.getProperty("app.baseUrl", GeeksApis.RELEASE_HOST);
    }

    /** Host (name or IP) of the base URL. */
    public String getHostIp() {
        return URI.create(getBaseUrl()).getHost();
    }

    public void setSelectedDomain(String domain) {
        selectedDomain = domain;
    }

    public boolean isAllDomainFalse() {
        return allDomainFalse;
    }

    public void setAllDomainFalse(boolean allDomainFalse) {
        this.allDomainFalse = allDomainFalse;
    }

    public String getSaveDomainList() {
        return saveDomainList;
    }

    public void setSaveDomainList(String saveDomainList) {
        this.saveDomainList = saveDomainList;
    }

    public long getLastRefreshDomainTime() {
        return lastRefreshDomainTime;
    }

    public void setLastRefreshDomainTime(long lastRefreshDomainTime) {
        this.lastRefreshDomainTime = lastRefreshDomainTime;
    }
}
