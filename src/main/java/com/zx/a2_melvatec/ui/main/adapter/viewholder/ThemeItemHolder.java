package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zx.a2_melvatec.R;

/**
 * One theme tile of ThemeAdapter: preview image, theme name and the applied / not applied label.
 */
public class ThemeItemHolder extends BaseViewHolder {

    public ImageView themeBackIv;
    public TextView themeNameTv;
    public TextView thmemStartupTv;

    public ThemeItemHolder(View itemView) {
        super(itemView);
        themeBackIv = itemView.findViewById(R.id.theme_back_iv);
        themeNameTv = itemView.findViewById(R.id.theme_name_tv);
        thmemStartupTv = itemView.findViewById(R.id.thmem_startup_tv);
    }
}
