/*
 * Binds ButterKnife to the row view at construction; other views come through BaseViewHolder id
 * lookups.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public class DeviceLoginViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {
    public DeviceLoginViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
