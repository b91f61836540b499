/*
 * Holds one boolean push flag with a getter and a setter; it is false until set.
 */
package com.zx.a2_melvatec.core.bean.push;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class Push {
    private boolean push;

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }
}
