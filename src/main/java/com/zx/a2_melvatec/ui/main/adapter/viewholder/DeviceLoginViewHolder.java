package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public class DeviceLoginViewHolder extends M2.e_2 {
    /**
     * Binds annotated view fields with ButterKnife when constructed.
     */
    public DeviceLoginViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
