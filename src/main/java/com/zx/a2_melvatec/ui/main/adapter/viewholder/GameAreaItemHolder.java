/*
 * Holds a game-area row with a text and its RelativeLayout container; ButterKnife.bind fills both
 * public fields through GameAreaItemHolder_ViewBinding.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class GameAreaItemHolder extends BaseViewHolder {

    @BindView(R.id.game_area_tv)
    public TextView gameAreaTv;
    @BindView(R.id.game_area_rl)
    public RelativeLayout gameAreaRl;


    public GameAreaItemHolder(View itemView) {
        super(itemView);
        // Throws if either game_area id is missing, so layout and holder change together.
        ButterKnife.bind(this, itemView);

    }
}
