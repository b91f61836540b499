/*
 * Holds a row with an icon and a text, both package-private, assigned through
 * FuliItemHolder_ViewBinding when ButterKnife.bind runs.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class FuliItemHolder extends BaseViewHolder {

    @BindView(R.id.game_item_icon_iv)
    ImageView gameItemIconIV;
    /**
     * Declared and bound as a TextView although its name ends in IV.
     */
    @BindView(R.id.game_item_content_iv)
    TextView gameItemContentIV;

    public FuliItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
