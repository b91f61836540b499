/*
 * Orders PackInfoList items by delegating to CommonUtils.comparePackSort; the int constructor
 * ignores its argument, and inputs of other types fail the cast.
 */
package app.util;

import com.zx.a2_melvatec.core.bean.info.PackInfoList;

import java.util.Comparator;

public final class PackInfoComparator implements Comparator {
    public PackInfoComparator() {}

    @Override
    public final int compare(Object t1, Object t2) { return CommonUtils.comparePackSort((PackInfoList) t1, (PackInfoList) t2); }

    public PackInfoComparator(int i) {}
}
