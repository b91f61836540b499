/*
 * Negative button of the SSL error dialog: it cancels the waiting load, then reports the click to
 * the analytics tracker.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SslCancelListener implements DialogInterface.OnClickListener {
    public final AgentWebViewClient client;
    public final SslErrorHandler handler;

    public SslCancelListener(AgentWebViewClient agentWebViewClient, SslErrorHandler handler) {
        this.client = agentWebViewClient;
        this.handler = handler;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel abandons the load that hit the SSL error.
        handler.cancel();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
