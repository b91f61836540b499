/*
 * Maps each region id to one chosen line in a HashMap: putLine replaces any earlier line for the
 * same id, and getLine returns null for an id never put or after clear has emptied every entry.
 */
package com.zx.a2_melvatec.core.bean.linedefault;

import java.util.HashMap;

public class SelectLineBean {
    HashMap<Integer, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> hashMap = new HashMap<>();

    public void clear() {
        hashMap.clear();
    }

    public SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean getLine(Integer regionId) {
        return hashMap.get(regionId);
    }

    public void putLine(Integer regionId, SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoListBean) {
        hashMap.put(regionId, lineInfoListBean);
    }

}
