/*
 * Positive button of the SSL error dialog: it lets the load continue despite the certificate
 * error, then reports the click to the analytics tracker.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SslProceedListener implements DialogInterface.OnClickListener {
    public final AgentWebViewClient client;
    public final SslErrorHandler handler;

    public SslProceedListener(AgentWebViewClient agentWebViewClient, SslErrorHandler handler) {
        this.client = agentWebViewClient;
        this.handler = handler;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        // proceed resumes only the load this handler belongs to. This listener does not store the
        // choice.
        handler.proceed();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
