/*
 * Forwards each window-insets dispatch to ScanActivity's static applyWindowInsets, together with
 * the held activity, and returns the same insets object it received.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ScanInsetsListener implements OnApplyWindowInsetsListener {
    public final ScanActivity activity;

    public ScanInsetsListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ScanActivity.applyWindowInsets(activity, view, insets);
        return insets;
    }
}
