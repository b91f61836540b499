package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;

import androidx.core.view.o1_2;

/**
 * Hands the listener callback to SplashActivity and returns the value unchanged.
 */
public final class SplashInsetsListener implements androidx.core.view.e0_2 {
    /**
     * Activity whose static applyTopInset receives every callback, together with the view and
     * insets.
     */
    public final SplashActivity activity;

    public SplashInsetsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final o1_2 a(View view, o1_2 insets) {
        SplashActivity.applyTopInset(activity, view, insets);
        return insets;
    }
}
