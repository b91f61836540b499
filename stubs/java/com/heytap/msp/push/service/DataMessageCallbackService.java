/*
 * Stand-in for com.heytap.msp.push.service.DataMessageCallbackService (HeyTap/OPPO push SDK,
 * vendor repo only). Plain push stand-in: the HeyTap push service never starts it with a message,
 * so processMessage is never called from here.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
