/*
 * Click listener whose only action is reporting each click on its view to the Sensors Data
 * auto-track helper; it changes nothing else on screen.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TrackedClickListener implements View.OnClickListener {
    public TrackedClickListener() {
    }

    @Override
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public TrackedClickListener(int unused) {
    }
}
