package com.zx.a2_melvatec.ui.main.activity;

import com.zx.a2_melvatec.core.bean.info.AppInfo;

import java.util.Comparator;

/**
 * Orders AppInfo by delegating to AppLibraryActivity.compareAppInfo, so any change there changes
 * this sort order.
 */
public final class AppInfoComparator2 implements Comparator<AppInfo> {
    public AppInfoComparator2() {}

    @Override
    public final int compare(AppInfo appInfo, AppInfo appInfo2) {
        return AppLibraryActivity.compareSearchResultBySort(appInfo, appInfo2);
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public AppInfoComparator2(int ignored) {}
}
