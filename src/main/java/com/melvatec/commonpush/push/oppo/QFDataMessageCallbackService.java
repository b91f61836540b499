/*
 * Receives HeyTap push SDK data messages: processMessage passes each message to the SDK base class
 * first, then writes the message's text to the debug log.
 */
package com.melvatec.commonpush.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

import devicepush.DebugLog;

public class QFDataMessageCallbackService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        DebugLog.debugTagged("QFDataMessageCallbackService", "processMessage ===== " + dataMessage.toString());
    }
}
