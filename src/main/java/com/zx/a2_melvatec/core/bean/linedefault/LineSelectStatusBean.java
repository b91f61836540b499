/*
 * Extends the line info type with delete and offline flags and a map from an int mode to nested
 * LineSelectStatusBean picks; copy builds a new object by writing this one to JSON with Gson and
 * parsing it back.
 */
package com.zx.a2_melvatec.core.bean.linedefault;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The line the user picked, with the picks per net mode (mapValue, keyed by mode code) and the
 * delete / offline marks the line lists set.
 */
public class LineSelectStatusBean extends SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean {
    private boolean delete;
    private boolean offline;
    private Map<Integer, LineSelectStatusBean> mapValue = new HashMap<>();

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Returns null both when mode has no entry and when the map itself is null.
     */
    public LineSelectStatusBean getMapValue(int mode) {
        return mapValue == null ? null : mapValue.get(mode);
    }

    /**
     * A null value removes the entry for mode instead of storing null; setting the same mode again
     * replaces the earlier pick.
     */
    public void setMapValue(int mode, LineSelectStatusBean value) {
        if (mapValue == null) {
            mapValue = new HashMap<>();
        }
        if (value == null) {
            mapValue.remove(mode);
        } else {
            mapValue.put(mode, value);
        }
    }

    /**
     * Empties only the map; the delete flag, the offline flag and the inherited line fields keep
     * their values.
     */
    public void clean() {
        if (mapValue != null) {
            mapValue.clear();
        }
    }

    public LineSelectStatusBean copy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), LineSelectStatusBean.class);
    }
}
