/*
 * Resolves all seven views once in the constructor, so binding code reads fields instead of
 * repeating lookups. A view that is missing from the row layout leaves its field null, because
 * findViewById returns null when nothing matches.
 */
package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List row holder that looks up its icon, text and arrow views by id.
 */
public class SimpleItemViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public View divider;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public ImageView arrow;
    public TextView detail;
    public TextView actionButton;

    public SimpleItemViewHolder(View view) {
        super(view);
        divider  = view.findViewById(2131296586);
        icon     = view.findViewById(2131297028);
        title    = view.findViewById(2131298158);
        subtitle = view.findViewById(2131298156);
        arrow    = view.findViewById(2131297049);
        detail    = view.findViewById(2131298152);
        actionButton    = view.findViewById(2131298234);
    }
}
