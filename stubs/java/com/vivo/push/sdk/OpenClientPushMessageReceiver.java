/*
 * Stand-in for com.vivo.push.sdk.OpenClientPushMessageReceiver (vivo push SDK, vendor repo only).
 * Plain push stand-in: the vivo push service never sends anything here, so onReceive has nothing
 * to dispatch and the callbacks are never called.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // No push service: no broadcast of its protocol ever arrives.
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onForegroundMessageArrived(UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
