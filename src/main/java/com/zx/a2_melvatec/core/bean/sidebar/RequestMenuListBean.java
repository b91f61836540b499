/*
 * Carries one version timestamp string, with both getter and setter, under the same field name
 * that MenuBean exposes.
 */
package com.zx.a2_melvatec.core.bean.sidebar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class RequestMenuListBean {
    private String versionTimestamp;

    public String getVersionTimestamp() {
        return versionTimestamp;
    }

    public void setVersionTimestamp(String versionTimestamp) {
        this.versionTimestamp = versionTimestamp;
    }
}
