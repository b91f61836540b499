package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zx.a2_melvatec.R;

/**
 * One row of the pay method sheet: the method's logo and name, the selection mark, the
 * not-supported label and the clickable row.
 */
public class PayMethodItemNewHolder extends BaseViewHolder {
    public ImageView popPayLogoIv;
    public TextView popPayNameTv;
    public ImageView popPayelect;
    public View notSupported;
    public View payRl;

    public PayMethodItemNewHolder(View itemView) {
        super(itemView);
        popPayLogoIv = itemView.findViewById(R.id.pop_pay_logo_iv);
        popPayNameTv = itemView.findViewById(R.id.pop_pay_name_tv);
        popPayelect = itemView.findViewById(R.id.pop_pay_select);
        notSupported = itemView.findViewById(R.id.pay_not_supported);
        payRl = itemView.findViewById(R.id.pay_rl);
    }
}
