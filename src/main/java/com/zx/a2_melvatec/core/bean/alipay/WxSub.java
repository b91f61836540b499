/*
 * Carries one subscription flag, false until setSub is called.
 */
package com.zx.a2_melvatec.core.bean.alipay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class WxSub {
    private boolean sub;

    public void setSub(boolean sub) {
        this.sub = sub;
    }

    public boolean isSub() {
        return sub;
    }
}
