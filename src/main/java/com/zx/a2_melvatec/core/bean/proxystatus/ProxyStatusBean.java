/*
 * Exposes one read-only proxy status string, null unless its field is filled directly.
 */
package com.zx.a2_melvatec.core.bean.proxystatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ProxyStatusBean {
    private String proxyStatus;

    public String getProxyStatus() {
        return proxyStatus;
    }
}
