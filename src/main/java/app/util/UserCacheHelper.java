/*
 * Each method reads the user cache config from the app's data manager, changes one part of it and
 * writes the whole config back with setUserCacheConfig. Page-list methods choose their list from
 * CommonUtils.getNetModeCode(): code 2 selects the video list and any other code selects the
 * global list. The map setters key their value by the net mode parsed from
 * dataManager.getNetMode() or passed in by the caller. A non-numeric mode string makes parseInt
 * throw NumberFormatException.
 */
package app.util;

import android.util.ArraySet;

import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.info.AppInfo;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户配置的缓存
 */

public class UserCacheHelper {

    public static void addAppPage(AppInfo appInfo) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean config = dataManager.getUserCacheConfig();
        List<String> list;
        if (CommonUtils.getNetModeCode() == Integer.parseInt("2")) {
            //视频
            list = config.getVideoPageList();
        } else {
            //全球
            list = config.getGlobalPageList();
        }
        // Inserts at the front without checking for duplicates, so adding the same package twice
        // leaves two entries.
        list.add(0, appInfo.getPackageName());
        dataManager.setUserCacheConfig(config);
    }

    public static void removeAppPage(AppInfo appInfo) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean config = dataManager.getUserCacheConfig();
        List<String> list;
        if (CommonUtils.getNetModeCode() == Integer.parseInt("2")) {
            //视频
            list = config.getVideoPageList();
        } else {
            //全球
            list = config.getGlobalPageList();
        }
        // List.remove(Object) drops only the first matching entry.
        list.remove(appInfo.getPackageName());
        dataManager.setUserCacheConfig(config);
    }

    public static void setPageList(List<String> newPackageNameList) {
        final int netModeCode = CommonUtils.getNetModeCode();
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean config = dataManager.getUserCacheConfig();
        List<String> oldPackageNameList;
        if (Integer.parseInt("2") == netModeCode) {
            //视频
            oldPackageNameList = config.getVideoPageList();
        } else {
            //全球
            oldPackageNameList = config.getGlobalPageList();
        }
        // Replaces the contents in place, so the config keeps the same list object, and addAll
        // copies the caller's names into it.
        oldPackageNameList.clear();
        oldPackageNameList.addAll(newPackageNameList);
        dataManager.setUserCacheConfig(config);
    }

    /**
     * Reads the flag for the given mode, not the current one. A missing map, a missing key or a
     * stored false all give false.
     */
    public static boolean isAppListConfigured(int netModeCode) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean config = dataManager.getUserCacheConfig();
        Map<Integer, Boolean> appListConfigured = config.getAppListConfigured();
        if (appListConfigured == null) {
            return false;
        } else {
            Boolean b = appListConfigured.get(netModeCode);
            return b != null && b;
        }
    }

    public static void setAppListConfigured(boolean config) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean cache = dataManager.getUserCacheConfig();
        Map<Integer, Boolean> appListConfigured = cache.getAppListConfigured();
        // The map is created and attached to the config on first use, so the put below always has
        // a target.
        if (appListConfigured == null) {
            appListConfigured = new HashMap<>();
            cache.setAppListConfigured(appListConfigured);
        }

        int currentNetMode = Integer.parseInt(dataManager.getNetMode());
        appListConfigured.put(currentNetMode, config);
        dataManager.setUserCacheConfig(cache);
    }

    public static void setAppProxy(boolean proxy) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean cache = dataManager.getUserCacheConfig();
        int currentNetMode = Integer.parseInt(dataManager.getNetMode());
        // Overwrites any earlier value for the current net mode.
        cache.getAppProxy().put(currentNetMode, proxy);
        dataManager.setUserCacheConfig(cache);
    }

    public static void setDefaultLine(LineSelectStatusBean selectBean) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean cache = dataManager.getUserCacheConfig();
        int currentNetMode = Integer.parseInt(dataManager.getNetMode());
        cache.getDefaultLines().put(currentNetMode, selectBean);
        dataManager.setUserCacheConfig(cache);
    }

    /**
     * Keyed by the caller's netMode rather than the mode stored in the data manager.
     */
    public static void setRecentLine(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean recentLine, int netMode) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean cache = dataManager.getUserCacheConfig();
        cache.getRecentLines().put(netMode, recentLine);
        dataManager.setUserCacheConfig(cache);
    }

    public static void setExceptionNet(boolean exception) {
        final DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean cache = dataManager.getUserCacheConfig();
        cache.setExceptionNet(exception);
        dataManager.setUserCacheConfig(cache);
    }

    public static void setDns(boolean dns) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean cache = dataManager.getUserCacheConfig();
        cache.setDns(dns);
        dataManager.setUserCacheConfig(cache);
    }


    /**
     * Updates the game page list and the need-speed list from a comma-separated package string.
     * Each package not in the related list is removed and reinserted at the front, so "a,b,c" with
     * none related leaves the list starting c, b, a with no duplicates. Split does not trim, so
     * "a, b" yields " b".
     */
    public static void setNeedSpeedPack(PackInfoList appBean) {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        UserCacheConfigBean cache = dataManager.getUserCacheConfig();
        List<String> packageNameList = cache.getGamePageList();

        String androidPackageName = appBean.getAndroidPackageName();
        String[] split = androidPackageName.split(",");

        ArraySet<String> arraySet = new ArraySet<>();
        for (String pack : split) {
            arraySet.add(pack);

            //不在关联列表中的包名移到游戏列表最前面
            if (!appBean.getRelatePackageNameList().contains(pack)) {
                packageNameList.remove(pack);
                packageNameList.add(0, pack);
            }
        }
        // The ArraySet drops duplicates between the split names and the related names; the saved
        // list follows the set's order, not the input order.
        arraySet.addAll(appBean.getRelatePackageNameList());
        cache.setNeedSpeedPack(new ArrayList<>(arraySet));
        dataManager.setUserCacheConfig(cache);
    }
}
