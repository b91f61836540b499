/*
 * Back-key handler for the SSL error dialog. Leaving with back cancels the load instead of leaving
 * it waiting.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

public class SslKeyListener implements DialogInterface.OnKeyListener {
    public final AgentWebViewClient client;
    public final SslErrorHandler handler;

    public SslKeyListener(AgentWebViewClient agentWebViewClient, SslErrorHandler handler) {
        this.client = agentWebViewClient;
        this.handler = handler;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Acting only on key-up means one press cancels once. Returning true keeps the dialog's
        // own back handling from also running.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            handler.cancel();
            dialogInterface.dismiss();
            return true;
        }
        return false;
    }
}
