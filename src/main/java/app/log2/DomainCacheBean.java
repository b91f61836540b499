/*
 * Holds the domain-probing state: raw and backup candidate lists, a preferred domain, the index of
 * the last pick, and a flag set when every candidate failed. PickDomainTask copies a shared
 * instance, probes its candidates, writes the pick index and copies the result back. copyFrom
 * supplies fresh lists, so each copy does not share lists with the instance it came from.
 */
package app.log2;

import java.util.ArrayList;
import java.util.List;

public class DomainCacheBean {
    // 本地缓存的域名地址是否全部失效，默认为false
    public boolean allInvalid;

    /**
     * As set by PickDomainTask, the index counts through rawDomains and then backupDomains. With
     * three raw and two backup entries, 4 means the second backup and 5 means none passed.
     */
    public int pickIndex; // 上一次检测选中的域名下标

    public List<String> domains;

    // 表示检测域名顺序列表
    public List<String> rawDomains;


    // 备用地址
    public List<String> backupDomains;

    public String preferredDomain;

    /**
     * Leaves domains non-null even when the argument is null or empty, so later reads need no null
     * check.
     */
    public void addDomains(List<String> domains) {
        if (this.domains == null) {
            this.domains = new ArrayList<>();
        }
        if (domains == null || domains.isEmpty()) {
            return;
        }
        this.domains.addAll(domains);
    }


    public List<String> getRawDomains() {
        return rawDomains;
    }

    public List<String> getDomains() {
        return domains;
    }

    public int getPickIndex() {
        return pickIndex;
    }

    public List<String> getBackupDomains() {
        return backupDomains;
    }


    public String getPreferredDomain() {
        return preferredDomain;
    }


    public boolean isEnable() {
        return !allInvalid;
    }

    public boolean isAllInvalid() {
        return allInvalid;
    }

    /**
     * Makes a fresh ArrayList of each list and turns a null list into an empty one. Afterwards
     * rawDomains is never null, and editing this object's lists does not touch the source's lists.
     */
    public void copyFrom(DomainCacheBean domainCacheBean) {
        this.allInvalid = domainCacheBean.allInvalid;
        this.pickIndex = domainCacheBean.pickIndex;
        if (domainCacheBean.domains != null) {
            this.domains = new ArrayList<>(domainCacheBean.domains);
        } else {
            this.domains = new ArrayList<>(1);
        }
        if (domainCacheBean.rawDomains != null) {
            this.rawDomains = new ArrayList<>(domainCacheBean.rawDomains);
        } else {
            this.rawDomains = new ArrayList<>(1);
        }
        if (domainCacheBean.backupDomains != null) {
            this.backupDomains = new ArrayList<>(domainCacheBean.backupDomains);
        } else {
            this.backupDomains = new ArrayList<>(1);
        }
        this.preferredDomain = domainCacheBean.preferredDomain;


    }

    public void setRawDomains(List<String> rawDomains) {
        this.rawDomains = rawDomains;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }

    public void setAllInvalid(boolean allInvalid) {
        this.allInvalid = allInvalid;
    }

    public void setPickIndex(int pickIndex) {
        this.pickIndex = pickIndex;
    }

    public void setBackupDomains(List<String> backupDomains) {
        this.backupDomains = backupDomains;
    }

    public void setPreferredDomain(String preferredDomain) {
        this.preferredDomain = preferredDomain;
    }
}
