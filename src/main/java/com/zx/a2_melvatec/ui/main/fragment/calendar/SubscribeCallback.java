/*
 * Success callback for a subscribe request that keeps the tapped bean, the batch mode and both
 * ids. When it completes, it asks the fragment for calendar permission; once that callback runs,
 * it applies the subscribed state through applySubscribed and shows a success toast.
 */
package com.zx.a2_melvatec.ui.main.fragment.calendar;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.living.LivingRespBean;
import com.zx.a2_melvatec.core.interfaces.VoidCallback;

import app.util.AppUtils;

public class SubscribeCallback implements VoidCallback {
    public final CalendarListFragment fragment;
    public final LivingRespBean bean;
    public final boolean batch;
    public final Integer calendarId;
    public final Integer liveId;

    public SubscribeCallback(CalendarListFragment fragment, LivingRespBean bean, boolean batch, Integer calendarId, Integer liveId) {
        this.fragment = fragment;
        this.bean = bean;
        this.batch = batch;
        this.calendarId = calendarId;
        this.liveId = liveId;
    }

    @Override
    public void onCompleted() {
        SubscribeCallback callback = this;
        // The permission callback runs whether permission is granted or denied, so the state and
        // toast follow either way.
        fragment.requireCalendarPermission(() -> {
            callback.fragment.applySubscribed(bean, batch);
            AppUtils.showToastSafe(callback.fragment.getString(R.string.toast_subscribe_success));
        });

        // Fails fast on a missing id.
        calendarId.toString();
        if (!batch) {
            liveId.toString();
        }
    }
}
