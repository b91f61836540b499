/*
 * Forwards each window-insets dispatch for a view to SplashActivity.applyTopInset together with
 * the activity the listener was built with.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Hands the listener callback to SplashActivity and returns the value unchanged.
 */
public final class SplashInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Passed as the first argument on every callback, and held for as long as the listener is.
     */
    public final SplashActivity activity;

    public SplashInsetsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SplashActivity.applyTopInset(activity, view, insets);
        return insets;
    }
}
