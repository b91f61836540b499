/*
 * Hands each clicked view to SensorsDataAutoTrackHelper.trackViewOnClick for click tracking; the
 * int constructor ignores its argument.
 */
package app.util;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class TrackClickListener implements View.OnClickListener {
    public TrackClickListener() {}

    @Override
    public final void onClick(View v) { SensorsDataAutoTrackHelper.trackViewOnClick(v); }

    public TrackClickListener(int i) {}
}
