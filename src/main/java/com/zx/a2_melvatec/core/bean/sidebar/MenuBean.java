/*
 * Holds a menu response made of a latest flag, a version timestamp string and a list of menu
 * entries, readable through getters only.
 */
package com.zx.a2_melvatec.core.bean.sidebar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class MenuBean {
    private boolean latest;
    private String versionTimestamp;
    private List<MenuListBean> list;

    public boolean isLatest() {
        return latest;
    }

    public String getVersionTimestamp() {
        return versionTimestamp;
    }

    public List<MenuListBean> getList() {
        return list;
    }
}
