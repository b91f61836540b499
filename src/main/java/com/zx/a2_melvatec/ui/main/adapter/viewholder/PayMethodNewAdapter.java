/*
 * Renders payment method rows with logo, name, and a check image on the selected method, and hides
 * the divider on the row flagged as last. It then dims and disables each method whose key is
 * missing from the shared PayMethodBean payType string.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import com.zx.a2_melvatec.R;
import app.util.AppUtils;
import app.util.ServiceLocator;

import android.content.Context;
import android.view.View;

import com.zx.a2_melvatec.core.bean.payBean.PayMethodBean;
import com.zx.a2_melvatec.core.bean.paymethod.PayMethod;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PayMethodNewAdapter extends BaseQuickAdapter<PayMethod, PayMethodItemNewHolder> {
    public Context context;

    public PayMethodNewAdapter(@Nullable List<PayMethod> data, Context context) {
        super(R.layout.pay_method_new_adapter_00f1, data);
        this.context = context;
    }

    @Override
    public void convert(PayMethodItemNewHolder holder, PayMethod item) {
        holder.popPayLogoIv.setImageResource(item.getPayLogo());
        holder.popPayNameTv.setText(item.getPayType());
        if (item.isSelected()) {
            holder.popPayelect.setImageResource(2131623995);
        } else {
            holder.popPayelect.setImageDrawable(null);
        }
        holder.setVisible(2131298382, !item.isLastIndex());
        PayMethodBean payMethodBean = ServiceLocator.resolve(PayMethodBean.class);
        // Reset before the checks because updateSupportState only dims and never restores; without
        // these lines a recycled dimmed row would stay dimmed.
        holder.notSupported.setVisibility(View.GONE);
        holder.payRl.setClickable(true);
        holder.payRl.setAlpha(1f);
        // Key choice as in the older adapter: on this channel every row uses the wallet key, and
        // unknown ids fall back to it.
        if ("google".equals(AppUtils.getChannelName())) {
            updateSupportState(holder, !payMethodBean.getPayType().contains("googlepay"));
        } else if (item.getId().equals("alipay")) {
            updateSupportState(holder, !payMethodBean.getPayType().contains("alipay"));
        } else if (item.getId().equals("wxpay")) {
            updateSupportState(holder, !payMethodBean.getPayType().contains("wxpay"));
        } else if (item.getId().equals("paypal")) {
            updateSupportState(holder, !payMethodBean.getPayType().contains("paypal"));
        } else {
            updateSupportState(holder, !payMethodBean.getPayType().contains("googlepay"));
        }
    }

    /**
     * Does nothing when supported. When not supported, it shows the label, blocks clicks and dims
     * the row to 30% opacity.
     */
    public final void updateSupportState(PayMethodItemNewHolder holder, boolean notSupported) {
        if (notSupported) {
            holder.notSupported.setVisibility(View.VISIBLE);
            holder.payRl.setClickable(false);
            holder.payRl.setAlpha(0.3f);
        }
    }
}
