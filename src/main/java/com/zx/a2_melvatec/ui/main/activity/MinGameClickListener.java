/*
 * Click listener that passes every clicked view to the static
 * MinGameAgentWebActivity.trackViewClick; both constructors behave alike.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;

public final class MinGameClickListener implements View.OnClickListener {
    public MinGameClickListener() {
    }

    @Override
    public void onClick(View view) {
        MinGameAgentWebActivity.trackViewClick(view);
    }

    // The argument is not used.
    public MinGameClickListener(int i) {
    }
}
