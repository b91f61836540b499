/*
 * Holds a url with both a getter and a setter, and a name with only a getter, so name stays null
 * unless filled from outside the class.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class NewWebVIew {
    private String url;
    private String name;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
