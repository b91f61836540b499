package com.zx.a2_melvatec.ui.main.activity;

import com.zx.a2_melvatec.core.bean.info.AppInfo;

import java.util.Comparator;

/**
 * Orders AppInfo by delegating to AppLibraryActivity.compareSearchResultBySort, so any change there changes
 * this sort order.
 */
public final class SearchResultComparator implements Comparator<AppInfo> {
    public SearchResultComparator() {}

    @Override
    public final int compare(AppInfo first, AppInfo second) {
        return AppLibraryActivity.compareSearchResultBySort(first, second);
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public SearchResultComparator(int ignored) {}
}
