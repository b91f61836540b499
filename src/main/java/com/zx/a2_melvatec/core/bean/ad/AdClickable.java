/*
 * Carries one clickable flag, false by default, with a getter and a setter.
 */
package com.zx.a2_melvatec.core.bean.ad;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AdClickable {
    private boolean clickable;

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
