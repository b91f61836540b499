package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import M2.e_2;

public class BuyTypeItemUnionHolder extends e_2 {

    @BindView(R.id.constAll)
    public View constAll;

    public BuyTypeItemUnionHolder(View itemView) {
        super(itemView);
        // Binds only constAll, so the layout needs just that one ID.
        ButterKnife.bind(this, itemView);
    }
}
