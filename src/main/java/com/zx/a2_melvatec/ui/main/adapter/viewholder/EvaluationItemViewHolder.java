/*
 * Holds an evaluation row with a content text and a LinearLayout, both package-private, filled
 * through EvaluationItemViewHolder_ViewBinding by ButterKnife.bind.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.a2_melvatec.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EvaluationItemViewHolder extends BaseViewHolder {

    /**
     * No public access: only code in this package can set the row's text.
     */
    @BindView(R.id.item_content)
    TextView itemContent;
    @BindView(R.id.ll)
    LinearLayout ll;

    public EvaluationItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
