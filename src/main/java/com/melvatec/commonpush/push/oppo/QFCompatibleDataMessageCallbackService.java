/*
 * Receives HeyTap push SDK data messages through the compatible callback service: processMessage
 * lets the SDK base class handle each message first, then writes its text to the debug log.
 */
package com.melvatec.commonpush.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

import devicepush.DebugLog;

public class QFCompatibleDataMessageCallbackService extends CompatibleDataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        DebugLog.debugTagged("QFCompatibleDataMessageCallbackService", "processMessage ===== " + dataMessage.toString());
    }
}
