/*
 * Receives vivo push SDK callbacks. Pass-through messages and notifications that are not shown in
 * the foreground are only logged. A new registration ID is forwarded to the registered token
 * listener through onVIVOToken.
 */
package com.melvatec.commonpush.push.vivo;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import core.PushRegistry;

import devicepush.DebugLog;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    /* 收到push的透传消息 */
    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        DebugLog.debugTagged("PushMessageReceiverImpl", " onTransmissionMessage= " + unvarnishedMessage.getMessage());
    }

    /* 收到push通知消息后，若在前台不显示，将回调本接口 */
    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage upsNotificationMessage) {
        DebugLog.debugTagged("PushMessageReceiverImpl", " 收到前台不展示消息 onForegroundMessageArrived= " + upsNotificationMessage);
    }

    /* 收到RegID后转发给token回调 */
    @Override
    public void onReceiveRegId(Context context, String regId) {
        DebugLog.debugTagged("PushMessageReceiverImpl", " onReceiveRegId= " + regId);
        // The ID is not stored anywhere, so if no callback or token listener is set at this
        // moment, a listener registered later never receives it.
        if (PushRegistry.callback != null && PushRegistry.callback.getTokenListener() != null) {
            PushRegistry.callback.getTokenListener().onVIVOToken(regId);
        }
    }
}
