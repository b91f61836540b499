/*
 * Gson type token carrying List<PackInfoList> so fromJson can build a typed list; it also keeps
 * the activity passed in.
 */
package com.zx.a2_melvatec.ui.main.activity;

import com.google.gson.reflect.TypeToken;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;

import java.util.List;

public class PackInfoListTypeToken extends TypeToken<List<PackInfoList>> {
    public final ApplyGameActivity activity;

    public PackInfoListTypeToken(ApplyGameActivity activity) {
        this.activity = activity;
    }
}
