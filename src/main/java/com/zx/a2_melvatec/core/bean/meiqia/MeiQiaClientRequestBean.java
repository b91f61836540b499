/*
 * Holds one client id string that callers can set but never read back through this class.
 */
package com.zx.a2_melvatec.core.bean.meiqia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class MeiQiaClientRequestBean {
    private String clientId;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
