/*
 * Holds a receive value together with the client platform and version, all as write-only strings
 * that stay null until set.
 */
package com.zx.a2_melvatec.core.bean.receive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ReceiveBean {
    private String receive;
    private String platform;
    private String version;

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
