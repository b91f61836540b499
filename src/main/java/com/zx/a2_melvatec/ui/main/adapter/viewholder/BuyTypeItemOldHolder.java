/*
 * Holds an older purchase-option row: the same views as BuyTypeItemHolder except an rl1 container
 * in place of month, thirteen in all, assigned through BuyTypeItemOldHolder_ViewBinding when
 * ButterKnife.bind runs.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BuyTypeItemOldHolder extends BaseViewHolder {

    @BindView(R.id.original_preice)
    public TextView originalPreice;
    @BindView(R.id.mask)
    public TextView mask;
    @BindView(R.id.type_ll)
    public RelativeLayout typeLl;
    /**
     * Package-private, as are payItemName, payItemCurrentPriceTv and payItemPriceType, so these
     * are reachable only within this package.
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
    /**
     * Extra RelativeLayout not in BuyTypeItemHolder; rows bound to this holder need an rl1 view.
     */
    @BindView(R.id.rl1)
    public RelativeLayout rl1;
    @BindView(R.id.pay_item_custom)
    public TextView payItemCustom;

    public BuyTypeItemOldHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
