/*
 * Click listener that only reports the clicked view to Sensors Data auto-tracking; both
 * constructors do nothing.
 */
package app.util;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ViewClickTracker implements View.OnClickListener {
    public ViewClickTracker() {
    }

    @Override
    public final void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // the int argument is ignored
    public ViewClickTracker(int i) {
    }
}
