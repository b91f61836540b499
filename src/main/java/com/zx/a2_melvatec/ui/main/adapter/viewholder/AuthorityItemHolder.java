/*
 * Holds one authority list row: ButterKnife.bind finds AuthorityItemHolder_ViewBinding, which
 * assigns the icon, text and container fields the adapter then uses.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class AuthorityItemHolder extends BaseViewHolder {

    @BindView(R.id.item_authority_iv)
    public ImageView authorityIv;
    @BindView(R.id.item_authority_tv)
    public TextView authorityTv;
    @BindView(R.id.item_authority_rl)
    public RelativeLayout authorityRL;

    public AuthorityItemHolder(View itemView) {
        super(itemView);
        // Throws if itemView lacks any of the three ids, so layout and holder must change
        // together.
        ButterKnife.bind(this, itemView);
    }
}
