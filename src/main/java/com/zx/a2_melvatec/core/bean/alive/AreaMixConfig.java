/*
 * Pairs a config string with its version string. Both have a getter and a setter, and both are
 * null until set.
 */
package com.zx.a2_melvatec.core.bean.alive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AreaMixConfig {
    private String config;
    private String version;

    public String getConfig() {
        return config;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
