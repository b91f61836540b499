/*
 * Handles a click in the stop-game dialog. It posts a StopSpeed event and then a StopRunningLine
 * event, both built for game acceleration, on the shared EventBus, and then records the click for
 * analytics.
 */
package app.util;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;

import event.EventBus;

public class StopSpeedClickListener implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        EventBus.getInstance().post(StopSpeed.forGameAccel());
        EventBus.getInstance().post(StopRunningLine.forGameAccel());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
