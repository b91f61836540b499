/*
 * Click listener that forwards every click to SpeedGameV2Activity.handleViewClick. The int
 * constructor ignores its argument.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;

public final class SpeedGameV2ClickListener implements View.OnClickListener {
    public SpeedGameV2ClickListener() {}

    @Override
    public final void onClick(View view) {
        SpeedGameV2Activity.handleViewClick(view);
    }

    public SpeedGameV2ClickListener(int i) {}
}
