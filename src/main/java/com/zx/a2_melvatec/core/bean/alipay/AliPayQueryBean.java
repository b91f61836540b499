/*
 * Holds one integer status, 0 by default; nothing here sets it.
 */
package com.zx.a2_melvatec.core.bean.alipay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AliPayQueryBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
