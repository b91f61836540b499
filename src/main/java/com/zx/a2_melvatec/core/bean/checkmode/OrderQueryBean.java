/*
 * Exposes an int status through a getter only; it reads 0 until filled.
 */
package com.zx.a2_melvatec.core.bean.checkmode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class OrderQueryBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
