/*
 * Looks up the icon, title, subtitle, description, arrow and divider views of a card row once,
 * when the holder is created, so binding code can use fields.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.zx.a2_melvatec.R;

public class CardViewHolder extends BaseViewHolder {

    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView description;
    public ImageView arrow;
    public View divider;

    /**
     * findViewById returns null for any id missing from the inflated layout, so that field stays
     * null.
     */
    public CardViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        description = itemView.findViewById(R.id.description);
        arrow = itemView.findViewById(R.id.arrow);
        divider = itemView.findViewById(R.id.divider);
    }
}
