/*
 * Orders AppInfo entries by handing each comparison to AppLibraryActivity.compareBySort; both
 * arguments must be AppInfo, or the cast throws ClassCastException.
 */
package com.zx.a2_melvatec.ui.main.activity;

import com.zx.a2_melvatec.core.bean.info.AppInfo;

import java.util.Comparator;

public final class AppInfoComparator implements Comparator {

    public AppInfoComparator() {
    }

    @Override
    public final int compare(Object left, Object right) {
        return AppLibraryActivity.compareBySort((AppInfo) left, (AppInfo) right);
    }

    public AppInfoComparator(int mode) {
    }
}
