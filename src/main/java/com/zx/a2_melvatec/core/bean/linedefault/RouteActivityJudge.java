package com.zx.a2_melvatec.core.bean.linedefault;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
/**
 * Holds one boolean field, written by its only method, setIs; it starts false.
 */
public class RouteActivityJudge {
    private boolean is;

    public void setIs(boolean is) {
        this.is = is;
    }
}
