package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One sidebar entry of SidebarAdapter (item_sidebar): icon, name and message count, reached by id.
 */
public class MineItemHolder extends BaseViewHolder {

    public MineItemHolder(View itemView) {
        super(itemView);
    }
}
