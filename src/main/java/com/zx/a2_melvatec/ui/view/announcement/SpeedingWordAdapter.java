/*
 * Shows each string from the list in the same word item layout that GameSpeedingWordAdapter uses.
 * It sets the text exactly as given, with no added space, font or color, so the layout's own
 * styling applies.
 */
package com.zx.a2_melvatec.ui.view.announcement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zx.a2_melvatec.R;

import java.util.List;

public class SpeedingWordAdapter extends BaseBannerAdapter<String> {
    private Context context;

    public SpeedingWordAdapter(Context context, List<String> datas) {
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
        // Text is shown unchanged, so "Fast" stays "Fast".
        tvWord.setText(data);
    }
}
