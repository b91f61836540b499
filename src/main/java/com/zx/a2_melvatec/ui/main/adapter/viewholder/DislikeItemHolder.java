/*
 * Holds a dislike-reason row; ButterKnife.bind fills its one text field through
 * DislikeItemHolder_ViewBinding.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DislikeItemHolder extends BaseViewHolder {

    /**
     * Bound from id item_tv, so the field name need not match the id.
     */
    @BindView(R.id.item_tv)
    public TextView tvReason;

    public DislikeItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
