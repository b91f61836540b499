/*
 * Receives Xiaomi MiPush callbacks and keeps the latest regId, alias, account, topic and accept
 * times in fields of this receiver. Arrivals and pass-through messages wrap the message's extra
 * map in a PushMessage for onMessageCallBack, and clicks send it to onMessageClick. These calls
 * happen only when PushRegistry has a callback with a message listener. A successful register
 * result sends the ID to onXiaomiToken, and other successful commands update the matching fields,
 * which nothing shown here reads back.
 */
package com.melvatec.commonpush.push.xiaomi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import core.PushRegistry;

import pushmessage.PushMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import devicepush.DebugLog;

/**
 * 接收小米推送回调，并转发token与消息
 */
public class MyMIPushService extends PushMessageReceiver {
    /**
     * Set only by a "register" result with code 0, from the first command argument.
     */
    public String regId;
    public String alias;
    public String topic;
    public String account;
    /**
     * Set together with acceptEndTime from the first and second arguments of a successful
     * accept-time command. A missing second argument leaves the end time null.
     */
    public String acceptStartTime;
    public String acceptEndTime;

    /**
     * The pattern uses 12-hour "hh" with no AM/PM marker, so 14:05:09 and 02:05:09 both format
     * their time part as "02:05:09".
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * 收到透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Topic wins: the alias is checked only when the topic is empty, so a message carrying
        // both updates only topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        DebugLog.debugTagged("MyMIPushService", "onReceivePassThroughMessage = " + message.toString());


        // The try keeps any exception thrown by the listener from propagating back into the SDK's
        // receiver.
        if (PushRegistry.callback != null && PushRegistry.callback.getMessageListener() != null) {
            try {
                PushMessage pushMessage = new PushMessage();
                pushMessage.data = message.getExtra();
                PushRegistry.callback.getMessageListener().onMessageCallBack(pushMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 收到通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        DebugLog.debugTagged("MyMIPushService", "onNotificationMessageArrived = " + message.toString());

        // Arrivals and pass-through messages both reach onMessageCallBack with only data set, so
        // the listener cannot tell them apart from the PushMessage alone.
        if (PushRegistry.callback != null && PushRegistry.callback.getMessageListener() != null) {
            try {
                PushMessage pushMessage = new PushMessage();
                pushMessage.data = message.getExtra();
                PushRegistry.callback.getMessageListener().onMessageCallBack(pushMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 收到通知栏消息点击事件
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        }
        DebugLog.debugTagged("MyMIPushService", "onNotificationMessageClicked = " + message.toString());


        // Clicks reach onMessageClick only when a listener is registered. Unlike
        // ClickDeepLinkActivity, this path has no fallback that opens the app.
        if (PushRegistry.callback != null && PushRegistry.callback.getMessageListener() != null) {
            try {
                PushMessage pushMessage = new PushMessage();
                pushMessage.data = message.getExtra();
                PushRegistry.callback.getMessageListener().onMessageClick(pushMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 收到注册结果
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // cmdArg is null when the argument list is missing or empty, so a successful register can
        // store a null regId and pass null to onXiaomiToken.
        String cmdArg = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 marks success. Any other code leaves regId unchanged and sends no
            // token.
            if (message.getResultCode() == 0L) {
                regId = cmdArg;
                if (PushRegistry.callback != null && PushRegistry.callback.getTokenListener() != null) {
                    PushRegistry.callback.getTokenListener().onXiaomiToken(regId);
                }
            }
        } else {
            message.getReason();
        }
        DebugLog.debugTagged("MyMIPushService", "onReceiveRegisterResult = " + message.toString());
    }

    /**
     * 收到命令执行结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // cmdArg2 is used only by accept-time. Every other command reads just the first argument.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // This repeats onReceiveRegisterResult's handling, so if both callbacks report a
        // registration, onXiaomiToken runs once for each.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
                if (PushRegistry.callback != null && PushRegistry.callback.getTokenListener() != null) {
                    PushRegistry.callback.getTokenListener().onXiaomiToken(regId);
                }
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                account = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
            }
        } else {
            message.getReason();
        }
        DebugLog.debugTagged("MyMIPushService", "onCommandResult = " + message.toString());
    }
}
