package com.zx.a2_melvatec.ui.main.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List row holder that looks up its icon, text and arrow views by id.
 */
public class SimpleItemViewHolder extends M2.e_2 {

    public View dividerView;
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView arrowIcon;
    public TextView extraText;
    public TextView valueText;

    /**
     * Views are looked up once here. findViewById returns null for an id missing from this layout,
     * leaving that field null.
     */
    public SimpleItemViewHolder(View view) {
        super(view);
        dividerView  = view.findViewById(2131296586);
        iconView     = view.findViewById(2131297028);
        titleView    = view.findViewById(2131298158);
        subtitleView = view.findViewById(2131298156);
        arrowIcon    = view.findViewById(2131297049);
        extraText    = view.findViewById(2131298152);
        valueText    = view.findViewById(2131298234);
    }
}
