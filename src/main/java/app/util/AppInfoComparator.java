/*
 * Raw Comparator that casts both arguments to AppInfo and returns CommonUtils.compareSort's
 * result; the int constructor ignores its argument.
 */
package app.util;

import com.zx.a2_melvatec.core.bean.info.AppInfo;

import java.util.Comparator;

public final class AppInfoComparator implements Comparator {

    public AppInfoComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        final AppInfo appInfoA =(AppInfo) a;
        final AppInfo appInfoB = (AppInfo) b;
        return CommonUtils.compareSort(appInfoA, appInfoB);
    }

    public AppInfoComparator(int i) {
    }

}
