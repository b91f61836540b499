/*
 * Runs on a background thread to choose a reachable API domain. run refreshes the domain list from
 * the server only when the all-invalid flag is set and more than 24 hours have passed since the
 * last refresh. It then probes candidates in order with OPTIONS requests and records the winning
 * index in a DomainCacheBean. Last, it copies that bean into the shared instance, resets the API
 * client and flags the pick as finished.
 */
package app.log2;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.NetworkProbe;
import app.util.ServiceLocator;
import app.util.SettingsCache;
import app.util.SyncLock;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.DomainListBean;
import com.zx.a2_melvatec.core.event.PickDomainRes;
import com.zx.a2_melvatec.core.http.api.GeeksApis;

import java.util.List;

public class PickDomainTask extends Thread {

    public boolean pickTaskIsRunning;
    public final String logTag = "PickDomainTask-->";

    /**
     * Probes testDomain + "/sys/checkStatus" with an OPTIONS request. A 2xx answer stores the
     * domain as selected and returns true. Any exception returns false.
     */
    public final boolean checkDomain(String testDomain, boolean isLast) {
        try {
            HttpRequest httpRequest = HttpRequest.create().setUrl(testDomain + "/sys/checkStatus");
            // 发出 OPTIONS 请求
            httpRequest.useOptions();
            boolean res = httpRequest.check();
            // 如果成功，则说明域名可用
            if (res) {
                synchronized (SyncLock.class) {
                }
                AppLogger.log(logTag + "检验的域名-----> " + testDomain + " 可用");
                SettingsCache.Holder.INSTANCE.setSelectedDomain(testDomain);


                return true;
            } else if (isLast) {
                // 需要进行普通的 ping 探测，来检测网络连通性
                String pingAddress = System.getProperty("app.baseUrl") != null ? app.util.SettingsCache.getInstance().getHostIp() : "www.ipip.net";
                // Only for a candidate flagged as last does a failed check fall back to a single
                // ping probe, and its outcome is returned; a true here stores no selected domain.
                // The ping target chosen above is the settings host IP when the app.baseUrl system
                // property is set, and a fixed public host otherwise.
                int pingCount = 1;
                int pingInterval = 1;
                int[] pingResult = NetworkProbe.probe(pingAddress, pingCount, pingInterval);
                boolean isPingSuccessful;
                if (pingResult[2] <= 0) {
                    isPingSuccessful = true;
                } else {
                    isPingSuccessful = false;
                }


                return isPingSuccessful;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }

    /**
     * Tries rawDomains in order, then backupDomains, and returns the position of the first
     * candidate that passes checkDomain, with backups counted after all raw entries. rawDomains
     * must be non-null, which copyFrom guarantees. Example: raw [a,b,c] and backups [c,d], with
     * only d passing, returns 4: three raw failures, then c is skipped but counted, then d passes
     * at 4.
     */
    public final int pickIndex(DomainCacheBean domainCacheBean) {
        // 优先使用本地记录的域名地址

        SettingsCache settingsItem = SettingsCache.Holder.INSTANCE;

        List<String> domains = domainCacheBean.getRawDomains();


        String pickDomain = domainCacheBean.getPreferredDomain();
        List<String> backupDomains = domainCacheBean.getBackupDomains();
        int index = 0;
        //1.首先检验本地域名
        for (String domain : domains) {
            // A raw domain gets the ping fallback only when the list has more than two entries and
            // it equals the preferred domain. With two or fewer entries, or a null preferred
            // domain, no raw domain gets it.
            boolean last = domains.size() > 2 ? domain.equals(pickDomain) : false;


            if (checkDomain(domain, last)) {
                synchronized (SyncLock.class) {
                    return index;
                }
            } else {
                synchronized (SyncLock.class) {
                    index++;

                }
            }
        }
        //2.顺序检验备用域名
        if (backupDomains == null || backupDomains.isEmpty()) { //没有备用域名

            synchronized (SyncLock.class) {
            }
            AppLogger.log(logTag + "首次启动APP，暂无本地缓存域名地址");
            // With no backups the all-invalid flag is set, which lets a later run fetch a fresh
            // list once 24 hours have passed since the last refresh.
            settingsItem.setAllDomainFalse(true);

        } else {
            for (String backupDomain : backupDomains) {
                //如果本地包含过，则不在检验了
                if (domains.contains(backupDomain)) {
                    // A backup already in rawDomains was checked above, but it still advances
                    // index so positions stay aligned with the raw list followed by the backup
                    // list.
                    index++;
                    continue;
                }

                // Only the final backup, matched by equals, gets the ping fallback.
                if (checkDomain(backupDomain, backupDomain.equals(backupDomains.get(backupDomains.size() - 1)))) {
                    synchronized (SyncLock.class) {
                        return index;
                    }
                } else {
                    synchronized (SyncLock.class) {
                    }
                    index++;

                }
            }
            synchronized (SyncLock.class) {
            }
            // Reached only when every candidate failed. index then equals the two list sizes
            // combined, one past the last position.
            AppLogger.log(logTag + "本地缓存域名地址全部失效");
            settingsItem.setAllDomainFalse(true);
        }


        return index;
    }

    /**
     * Downloads the domain list with a GET and saves its JSON form in settings. A null result from
     * executeAs, from a non-"200" code or no body, fails on getList and is caught and logged, so
     * nothing is saved. A null list is also skipped.
     */
    public final void fetchDomainList() {
        SettingsCache settingsItem = SettingsCache.Holder.INSTANCE;
        try {
            String domainListUrl = (System.getProperty("app.baseUrl") != null ? GeeksApis.HOST : GeeksApis.GET_DOMAIN_HOST) + "sys/domainList";

            AppLogger.log(logTag + "获取服务器域名的接口地址----> " + domainListUrl);
            synchronized (SyncLock.class) {
            }
            HttpRequest request = HttpRequest.create().setUrl(domainListUrl);
            request.useGet();
            DomainListBean domainList = request.executeAs(DomainListBean.class);
            Gson gson = new Gson();

            AppLogger.log(logTag + "domainList ----> " + gson.toJson(domainList));
            AppLogger.log(logTag + "domainList.getList() ----> " + gson.toJson(domainList.getList()));

            String saveDomainList = gson.toJson(domainList.getList());

            synchronized (SyncLock.class) {
            }
            AppLogger.log(logTag + "获取到的域名地址----> " + saveDomainList);

            if (domainList.getList() == null || TextUtils.isEmpty(saveDomainList)) {
                return;
            }

            settingsItem.setSaveDomainList(saveDomainList);
        } catch (Exception e) {
            AppLogger.log(logTag + "获取到的所有域名地址出错：" + e.toString());
            e.printStackTrace();

        }


    }

    /**
     * Blocks while pickIndex runs its network probes, then stores the index in the bean passed in.
     */
    public final void updatePickIndex(DomainCacheBean domainCacheBean) {
        // 实际进行域名检测，选择可用的域名
        int index = pickIndex(domainCacheBean);
        domainCacheBean.setPickIndex(index);
    }

    public void setRunning(boolean running) {
        this.pickTaskIsRunning = running;
    }

    @Override
    public void run() {

        // With no network the whole task is skipped and pickTaskOver is left unset.
        if (!AppUtils.isNetworkConnected()) {
            AppLogger.log("用户当前没有网络，不去检测域名");
            return;
        }


        synchronized (SyncLock.class) {
        }
        AppLogger.log(logTag + "开始执行域名可用检测任务");


        DomainCacheBean oldBean;
        DomainCacheBean newBean;
        SettingsCache settingsItem = SettingsCache.Holder.INSTANCE;
        PickDomainRes pickDomainRes = ServiceLocator.resolve(PickDomainRes.class);


        if (settingsItem.isAllDomainFalse()) {
            // 获取更新动态域名地址列表时间
            long lastDynamicDomainRequestTime = settingsItem.getLastRefreshDomainTime();

            synchronized (SyncLock.class) {
            }
            AppLogger.log(logTag + "用户域名all_false");
            long now = System.currentTimeMillis();

            // 24 * 60 * 60 * 1000 is one day in milliseconds (86,400,000). A refresh clears the
            // flag and stamps the time before probing. A second run within a day therefore will
            // not fetch again, even if this probe sets the flag once more.
            if (now - lastDynamicDomainRequestTime > 24 * 60 * 60 * 1000) {
                synchronized (SyncLock.class) {
                }
                AppLogger.log(logTag + "用户距离上次域名请求超过24小时，允许获取新的域名列表");
                //如果本地标志为true 且当前用户距离上次重新获取超过24小时
                //1.重新拉取域名列表
                fetchDomainList();

                //2.重新设置为false
                settingsItem.setAllDomainFalse(false);
                //3.设置拉取时间到当前
                settingsItem.setLastRefreshDomainTime(now);

                pickDomainRes.setPickAllDomain(true);

                newBean = AppUtils.buildApiUrlConfig();
            } else {
                oldBean = new DomainCacheBean();
                // Probing works on a copy, so the shared instance is not changed until the final
                // copyFrom.
                oldBean.copyFrom(ServiceLocator.resolveOrCreate(DomainCacheBean.class, true));

                newBean = oldBean;
            }
        } else {
            oldBean = new DomainCacheBean();
            oldBean.copyFrom(ServiceLocator.resolveOrCreate(DomainCacheBean.class, true));
            newBean = oldBean;

        }

        Gson gson = new Gson();
        String json = gson.toJson(newBean);
        synchronized (SyncLock.class) {
        }

        updatePickIndex(newBean);

        //为了避免修改指向的原始对象，这里采用拷贝
        ServiceLocator.resolveOrCreate(DomainCacheBean.class, true).copyFrom(newBean);

        MelvaTecApplication.getDataManager().resetGeekApis("");

        pickDomainRes.setPickTaskOver(true);


    }
}
