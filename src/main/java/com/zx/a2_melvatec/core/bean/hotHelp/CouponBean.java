/*
 * Splits coupons into two lists of CouponListBean.ListBean, one for available entries and one for
 * unavailable entries, each with a getter and a setter. The setters keep the list reference they
 * are given, so later changes to the caller's list show through the getters, and a null list stays
 * null.
 */
package com.zx.a2_melvatec.core.bean.hotHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.zx.a2_melvatec.core.bean.paymethod.CouponListBean;

public class CouponBean {
    private List<CouponListBean.ListBean> avilableCouponList;
    private List<CouponListBean.ListBean> unAvilableCouponList;

    public List<CouponListBean.ListBean> getAvilableCouponList() {
        return avilableCouponList;
    }

    public List<CouponListBean.ListBean> getUnAvilableCouponList() {
        return unAvilableCouponList;
    }

    public void setUnAvilableCouponList(List<CouponListBean.ListBean> unAvilableCouponList) {
        this.unAvilableCouponList = unAvilableCouponList;
    }

    public void setAvilableCouponList(List<CouponListBean.ListBean> avilableCouponList) {
        this.avilableCouponList = avilableCouponList;
    }
}
