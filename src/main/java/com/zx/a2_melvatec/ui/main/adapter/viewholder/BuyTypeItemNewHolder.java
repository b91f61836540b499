/*
 * Holds a newer purchase-option row with two container views and a custom text, filled through
 * BuyTypeItemNewHolder_ViewBinding when ButterKnife.bind runs.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BuyTypeItemNewHolder extends BaseViewHolder {

    /**
     * Typed as plain View, so any view class carrying this id binds without a cast check.
     */
    @BindView(R.id.constAll)
    public View constAll;
    @BindView(R.id.groupPrice)
    public View groupPrice;
    @BindView(R.id.pay_item_custom)
    public TextView payItemCustom;

    public BuyTypeItemNewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
