/*
 * Click listener that forwards every click to MainActivity.trackGuideClick. The int constructor
 * ignores its argument.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {
    public MainActivityClickListener() {}

    @Override
    public final void onClick(View view) {
        MainActivity.trackGuideClick(view);
    }

    public MainActivityClickListener(int i) {}
}
