/*
 * Describes an item by its title, int type, function name and url, and holds a list of child
 * ShowRigitem items, so items can nest to any depth.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ShowRigitem {
    /**
     * Reads null if never filled, so code that walks nested items must check before iterating.
     */
    private List<ShowRigitem> list;
    private String title;
    private int type;
    private String funcName;
    private String url;

    public List<ShowRigitem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getFuncName() {
        return funcName;
    }

    public String getUrl() {
        return url;
    }
}
