/*
 * Stand-in for com.heytap.msp.push.service.CompatibleDataMessageCallbackService (HeyTap/OPPO push
 * SDK, vendor repo only), the service for messages in the older format. Plain push stand-in: the
 * HeyTap push service never starts it with a message, so processMessage is never called from here.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
