package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.paymethod.CouponListBean;

import java.util.List;

/**
 * The coupon list of CouponBottomDialog: each row shows the coupon's title and expiry, and the
 * check mark of the coupon the user tapped (its click flag).
 */
public class CouponAdapter extends BaseQuickAdapter<CouponListBean.ListBean, BaseViewHolder> {

    public Context context;

    public CouponAdapter(int layoutResId, @Nullable List<CouponListBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CouponListBean.ListBean item) {
        helper.setText(R.id.coupon_title_tv, item.getTitle());
        helper.setText(R.id.coupon_expire_tv, item.getExpireTime());
        helper.setVisible(R.id.coupon_check_iv, item.isClick());
    }
}
