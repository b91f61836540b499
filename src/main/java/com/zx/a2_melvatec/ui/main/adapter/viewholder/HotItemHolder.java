package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One hot help question of HotHelpAdapter (item_hthelp). hothelp is the whole row, which opens the
 * question's help page when tapped.
 */
public class HotItemHolder extends BaseViewHolder {

    public View hothelp;

    public HotItemHolder(View itemView) {
        super(itemView);
        hothelp = itemView;
    }
}
