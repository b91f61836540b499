/*
 * Orders chart Entry objects by their Y value, largest first, through a raw Comparator.
 */
package com.zx.a2_melvatec.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/**
 * 按 Y 值降序比较 charts 的 Entry
 *
 */

public class EntityComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {

        // Any argument that is not an Entry makes these casts throw ClassCastException.
        Entry entry1 = (Entry) object1;
        Entry entry2 = (Entry) object2;

        // Returning 1 when the first Y is smaller puts it later, which gives descending order.
        if (entry1.getY() < entry2.getY()) {
            return 1;
        } else if (entry1.getY() > entry2.getY()) {
            return -1;
        } else {
            return 0;
        }
    }
}
