/*
 * Holds one purchase-option row with thirteen bound views: price, mask, title, name, month and
 * custom texts plus three layout containers. ButterKnife.bind resolves
 * BuyTypeItemHolder_ViewBinding, which assigns every field; adapter code then reads the public
 * ones.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BuyTypeItemHolder extends BaseViewHolder {

    /**
     * Assigned by the binding class under this exact field name, so a rename must be made in both
     * classes.
     */
    @BindView(R.id.original_preice)
    public TextView originalPreice;
    @BindView(R.id.mask)
    public TextView mask;
    @BindView(R.id.type_ll)
    public RelativeLayout typeLl;
    /**
     * Package-private, like payItemName, payItemCurrentPriceTv and payItemPriceType, so only code
     * in this package can reach these views.
     */
    @BindView(R.id.pay_item_top_title_tv)
    TextView payItemTopTitleTv;
    @BindView(R.id.pay_item_name)
    TextView payItemName;
    @BindView(R.id.pay_item_current_price_tv)
    TextView payItemCurrentPriceTv;
    @BindView(R.id.pay_item_bottom_title_tv)
    public TextView payItemBottomTitleTv;
    @BindView(R.id.pay_item_price_type)
    TextView payItemPriceType;
    @BindView(R.id.horizontal_line)
    public TextView horizontalLine;
    @BindView(R.id.rl_all)
    public RelativeLayout rlAll;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.month)
    public TextView month;
    @BindView(R.id.pay_item_custom)
    public TextView payItemCustom;

    public BuyTypeItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
