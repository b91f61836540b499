/*
 * Click handler that opens LineDebugConfigActivity from the fragment's host activity, then reports
 * the click to the Sensors analytics helper.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.ui.main.activity.LineDebugConfigActivity;

/**
 * Opens the line debug configuration screen.
 */
public class LineDebugClickListener implements View.OnClickListener {
    public final SpeedIngFragment fragment;

    public LineDebugClickListener(SpeedIngFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Starts through the fragment, so it must be attached when tapped; the intent is built on
        // its activity field.
        fragment.startActivity(new Intent(fragment.activity, LineDebugConfigActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
