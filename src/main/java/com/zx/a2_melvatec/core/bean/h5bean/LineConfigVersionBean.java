/*
 * Holds one sdkVersion string, written through its setter; the class offers no getter.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class LineConfigVersionBean {
    private String sdkVersion;

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
