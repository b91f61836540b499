package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds annotated view fields with ButterKnife when constructed.
 */
public class GameListViewHolder extends M2.e_2 {

    public GameListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
