/*
 * Accepts a list item when GameAndVideoList.isGradeOneLine returns true for it once the item is
 * cast to a line-info bean.
 */
package com.zx.a2_melvatec.core.bean.ping;

import app.util.AppUtils;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

public final class VideoGradeOneLineFilter implements AppUtils.ItemPredicate {
    public VideoGradeOneLineFilter() {}

    @Override
    public boolean test(Object item) {
        // A non-null item of any other type throws ClassCastException here; a null item passes the
        // cast.
        return GameAndVideoList.isGradeOneLine((SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean) item);
    }

    public VideoGradeOneLineFilter(int i) {}
}
