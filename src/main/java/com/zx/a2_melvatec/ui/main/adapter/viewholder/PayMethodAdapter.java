/*
 * Renders payment method rows: logo, name, and a check image on the selected method. It then
 * enables or masks each row, depending on whether the method's key appears in the payType string
 * of the shared PayMethodBean.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import Fb.AppUtils;
import Fb.ServiceLocator;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zx.a2_melvatec.core.bean.payBean.PayMethodBean;
import com.zx.a2_melvatec.core.bean.paymethod.PayMethod;

import androidx.annotation.Nullable;

import java.util.List;

public class PayMethodAdapter extends BaseQuickAdapter<PayMethod, PayMethodItemHolder> {

    public Context context;

    public PayMethodAdapter(int i, @Nullable List<PayMethod> list, Context context) {
        super(i, list);
        this.context = context;
    }

    @Override
    public void convert(PayMethodItemHolder payMethodItemHolder, PayMethod payMethod) {
        payMethodItemHolder.popPayLogoIv.setImageResource(payMethod.getPayLogo());
        payMethodItemHolder.popPayNameTv.setText(payMethod.getPayType());
        // Only the selected method shows the check image; clearing it on the others also removes
        // the mark from a recycled row.
        if (payMethod.isSelected()) {
            payMethodItemHolder.popPayelect.setImageResource(2131623995);
        } else {
            payMethodItemHolder.popPayelect.setImageDrawable(null);
        }
        // Checks use substring contains on this shared string, so a payType of "alipay,wxpay"
        // supports both of those ids.
        PayMethodBean payMethodBean = ServiceLocator.resolve(PayMethodBean.class);
        // Resets to the supported state on every bind, because holders are reused and the branches
        // below only ever mask.
        payMethodItemHolder.notSupported.setVisibility(View.GONE);
        payMethodItemHolder.payRl.setClickable(true);
        payMethodItemHolder.mask.setVisibility(View.GONE);
        payMethodItemHolder.line.setVisibility(View.VISIBLE);
        // On this channel the row's own id is ignored: every row is judged by the same wallet key,
        // and the divider is always hidden.
        if ("google".equals(AppUtils.getChannelName())) {
            if (payMethodBean.getPayType().contains("googlepay")) {
                payMethodItemHolder.payRl.setBackground(context.getDrawable(2131230935));
            } else {
                payMethodItemHolder.notSupported.setVisibility(View.VISIBLE);
                payMethodItemHolder.mask.setBackground(context.getDrawable(2131099792));
                payMethodItemHolder.mask.setVisibility(View.VISIBLE);
                payMethodItemHolder.payRl.setClickable(false);
            }
            payMethodItemHolder.line.setVisibility(View.GONE);
        } else if (payMethod.getId().equals("alipay")) {
            // An unsupported row gets the mask background and the not-supported label, and stops
            // taking clicks; a supported row gets the normal background.
            if (!payMethodBean.getPayType().contains("alipay")) {
                payMethodItemHolder.mask.setBackground(context.getDrawable(2131099792));
                payMethodItemHolder.mask.setVisibility(View.VISIBLE);
                payMethodItemHolder.notSupported.setVisibility(View.VISIBLE);
                payMethodItemHolder.payRl.setClickable(false);
            } else {
                payMethodItemHolder.payRl.setBackground(context.getDrawable(2131099791));
            }
        } else if (payMethod.getId().equals("wxpay")) {
            if (!payMethodBean.getPayType().contains("wxpay")) {
                payMethodItemHolder.mask.setBackground(context.getDrawable(2131099792));
                payMethodItemHolder.mask.setVisibility(View.VISIBLE);
                payMethodItemHolder.notSupported.setVisibility(View.VISIBLE);
                payMethodItemHolder.payRl.setClickable(false);
            } else {
                payMethodItemHolder.payRl.setBackground(context.getDrawable(2131099791));
            }
        } else if (payMethod.getId().equals("paypal")) {
            if (!payMethodBean.getPayType().contains("paypal")) {
                payMethodItemHolder.mask.setBackground(context.getDrawable(2131099792));
                payMethodItemHolder.mask.setVisibility(View.VISIBLE);
                payMethodItemHolder.notSupported.setVisibility(View.VISIBLE);
                payMethodItemHolder.payRl.setClickable(false);
            } else {
                payMethodItemHolder.payRl.setBackground(context.getDrawable(2131099791));
            }
        } else {
            // Any other id falls back to the wallet key and also hides the divider.
            if (!payMethodBean.getPayType().contains("googlepay")) {
                payMethodItemHolder.notSupported.setVisibility(View.VISIBLE);
                payMethodItemHolder.mask.setBackground(context.getDrawable(2131099792));
                payMethodItemHolder.mask.setVisibility(View.VISIBLE);
                payMethodItemHolder.payRl.setClickable(false);
            } else {
                payMethodItemHolder.payRl.setBackground(context.getDrawable(2131099791));
            }
            payMethodItemHolder.line.setVisibility(View.GONE);
        }
    }
}
