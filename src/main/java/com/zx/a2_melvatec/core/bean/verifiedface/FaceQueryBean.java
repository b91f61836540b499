/*
 * Holds one read-only passed value, stored as a String rather than a boolean.
 */
package com.zx.a2_melvatec.core.bean.verifiedface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class FaceQueryBean {
    private String passed;

    public String getPassed() {
        return passed;
    }
}
