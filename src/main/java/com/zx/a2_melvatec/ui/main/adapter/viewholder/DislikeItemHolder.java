package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import M2.e_2;

public class DislikeItemHolder extends e_2 {

    /**
     * The field name differs from the ID item_tv, and the ID is what binding uses.
     */
    @BindView(R.id.item_tv)
    public TextView tvReason;

    public DislikeItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
