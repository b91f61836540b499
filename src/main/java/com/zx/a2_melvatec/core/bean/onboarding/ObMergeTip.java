/*
 * Exposes a single read-only int code, 0 unless its field is filled directly.
 */
package com.zx.a2_melvatec.core.bean.onboarding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ObMergeTip {
    private int code;

    public int getCode() {
        return code;
    }
}
