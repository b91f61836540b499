/*
 * Holds a row with one container view, bound through BuyTypeItemUnionHolder_ViewBinding by
 * ButterKnife.bind.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BuyTypeItemUnionHolder extends BaseViewHolder {

    /**
     * Plain View type, so any view class with this id binds.
     */
    @BindView(R.id.constAll)
    public View constAll;

    public BuyTypeItemUnionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
