/*
 * Adapts RouteSelectionActivity.isTypeFiveLine to AppUtils.ItemPredicate; the int constructor
 * ignores its argument just as the no-argument one does.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;

import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;

/**
 * Item predicate for AppUtils.filterList, which drops the lines passing RouteSelectionActivity.isTypeFiveLine.
 */
public final class RouteLineFilter implements AppUtils.ItemPredicate {
    public RouteLineFilter() {}

    @Override
    public boolean test(Object t) {
        // Each item is cast to LineListBean, so an item of any other type throws
        // ClassCastException here.
        return RouteSelectionActivity.isTypeFiveLine((SocksDefaultListBean.LineListBean) t);
    }

    public RouteLineFilter(int i) {}
}
