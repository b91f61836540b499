/*
 * Wraps a list of SocksDefaultListBean.LineListBean entries; the setter keeps the caller's list
 * and the getter returns that same reference, which is null until set.
 */
package com.zx.a2_melvatec.core.bean.savePing;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

import java.util.List;

public class SaveServiceList {

    List<SocksDefaultListBean.LineListBean> mLineDefaults;

    public List<SocksDefaultListBean.LineListBean> getLineDefaults() {
        return mLineDefaults;
    }

    public void setLineDefaults(List<SocksDefaultListBean.LineListBean> lineDefaults) {
        mLineDefaults = lineDefaults;
    }
}
