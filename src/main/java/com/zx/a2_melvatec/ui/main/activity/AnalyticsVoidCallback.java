/*
 * A VoidCallback whose onCompleted calls AppUtils.onAdWatched, the same call VideoPlayActivity
 * makes when a clicked or completed ad is accepted.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;

import com.zx.a2_melvatec.core.interfaces.VoidCallback;

public class AnalyticsVoidCallback implements VoidCallback {
    public AnalyticsVoidCallback() {
    }

    @Override
    public void onCompleted() {
        AppUtils.onAdWatched();
    }

    // The argument is not used.
    public AnalyticsVoidCallback(int i) {
    }
}
