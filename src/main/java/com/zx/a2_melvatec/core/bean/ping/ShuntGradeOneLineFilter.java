/*
 * Accepts a list item when GameAndVideoList.isGradeOneLineOnly returns true for it once the item
 * is cast to a line-info bean.
 */
package com.zx.a2_melvatec.core.bean.ping;

import app.util.AppUtils;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

public final class ShuntGradeOneLineFilter implements AppUtils.ItemPredicate {
    public ShuntGradeOneLineFilter() {}

    @Override
    public boolean test(Object item) {
        // A non-null item of any other type throws ClassCastException here; a null item passes the
        // cast.
        return GameAndVideoList.isGradeOneLineOnly((SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean) item);
    }

    public ShuntGradeOneLineFilter(int i) {}
}
