/*
 * Predicate for AppUtils.filterList that matches line beans whose grade is 1, by delegating the
 * test to GameAndVideoList.
 */
package com.zx.a2_melvatec.core.bean.ping;

import app.util.AppUtils;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

/**
 * 只保留线路等级为 1 的线路的过滤条件。
 */
public final class GradeOneLineFilter implements AppUtils.ItemPredicate {
    public GradeOneLineFilter(){
    }

    @Override
    public final boolean test(Object obj) {
        // The cast is unchecked, so any object that is not a LineInfoListBean raises
        // ClassCastException.
        return GameAndVideoList.isGradeOneLineOther((SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean) obj);
    }

    /**
     * The int argument is ignored, so this constructor behaves the same as the no-argument one.
     */
    public GradeOneLineFilter(int i) {
    }
}
