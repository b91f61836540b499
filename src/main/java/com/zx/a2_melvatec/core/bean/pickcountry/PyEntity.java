/*
 * Contract for items that expose a pinyin string, which the NonNull annotation on getPinyin marks
 * as never null.
 */
package com.zx.a2_melvatec.core.bean.pickcountry;

import androidx.annotation.NonNull;

public interface PyEntity {
    @NonNull
    String getPinyin();
}
