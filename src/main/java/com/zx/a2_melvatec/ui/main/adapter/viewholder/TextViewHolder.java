/*
 * Row holder whose whole item view is the TextView itself; the constructor casts the root, so any
 * other view type throws ClassCastException.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class TextViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView= (TextView) itemView;
    }

}
