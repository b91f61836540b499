/*
 * Shows each string from the list in a word item layout, styled bold italic with a font loaded
 * from the app's assets and a fixed green color. setItem uses the context stored at construction.
 */
package com.zx.a2_melvatec.ui.view.announcement;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;

import java.util.List;

public class GameSpeedingWordAdapter extends BaseBannerAdapter<String> {
    private Context context;

    public GameSpeedingWordAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.item_game_speeding_word, null);
    }

    @Override
    public void setItem(View view, String data) {
        if (view == null) {
            return;
        }
        TextView tvWord = view.findViewById(R.id.tv_word);
        // Adds a trailing space, so "Fast" shows as "Fast ".
        tvWord.setText(data + " ");
        // The font file is read from assets on every bind, and BOLD_ITALIC is asked for on top of
        // it.
        tvWord.setTypeface(Typeface.createFromAsset(context.getAssets(), "DOUYINSANSBOLD.TTF"), Typeface.BOLD_ITALIC);
        tvWord.setTextColor(context.getColor(R.color.color_07C160));
    }
}
