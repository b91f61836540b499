/*
 * Wraps one coupon entry of CouponListBean's ListBean type, stored and returned as the same
 * reference without copying; it is null until setListBean is called, so readers must handle that
 * case.
 */
package com.zx.a2_melvatec.core.bean.payBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class CouponSelectBean {
    private com.zx.a2_melvatec.core.bean.paymethod.CouponListBean.ListBean listBean;

    public void setListBean(com.zx.a2_melvatec.core.bean.paymethod.CouponListBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public com.zx.a2_melvatec.core.bean.paymethod.CouponListBean.ListBean getListBean() {
        return listBean;
    }
}
