/*
 * Carries one version timestamp string that can be set but not read back through this class.
 */
package com.zx.a2_melvatec.core.bean.sidebar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class RequestBlackListBean {
    private String versionTimestamp;

    public void setVersionTimestamp(String versionTimestamp) {
        this.versionTimestamp = versionTimestamp;
    }
}
