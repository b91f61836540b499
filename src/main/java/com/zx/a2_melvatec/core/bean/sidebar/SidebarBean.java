/*
 * Describes a sidebar entry with a type, URL, name, icon, hot flag and count. Only count has a
 * setter, so it is the one field a caller can change after the object exists.
 */
package com.zx.a2_melvatec.core.bean.sidebar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class SidebarBean {
    private int type;
    private String url;
    private String name;
    /**
     * Stored as a String, not a number, so any arithmetic on the count needs parsing by the
     * caller.
     */
    private String count;
    private String icon;
    private int isHot;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }

    public int getIsHot() {
        return isHot;
    }
}
