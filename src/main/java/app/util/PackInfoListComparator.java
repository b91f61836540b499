/*
 * Raw Comparator that casts both arguments to PackInfoList and returns
 * CommonUtils.comparePackInfo's result; any other argument type throws ClassCastException, and the
 * int constructor ignores its argument.
 */
package app.util;

import com.zx.a2_melvatec.core.bean.info.PackInfoList;

import java.util.Comparator;

public final class PackInfoListComparator implements Comparator {

    public PackInfoListComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        final PackInfoList appInfoA = (PackInfoList)a;
        final PackInfoList appInfoB = (PackInfoList)b;
        return CommonUtils.comparePackInfo(appInfoA, appInfoB);
    }

    public PackInfoListComparator(int i) {
    }

}
