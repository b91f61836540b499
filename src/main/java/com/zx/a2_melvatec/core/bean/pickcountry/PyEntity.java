package com.zx.a2_melvatec.core.bean.pickcountry;

import annotation.NonNull;

public interface PyEntity {
    @NonNull
    String getPinyin();
}
