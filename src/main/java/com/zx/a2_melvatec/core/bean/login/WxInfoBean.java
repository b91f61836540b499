/*
 * Exposes a single read-only int status, which is 0 unless its field is filled directly.
 */
package com.zx.a2_melvatec.core.bean.login;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class WxInfoBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
