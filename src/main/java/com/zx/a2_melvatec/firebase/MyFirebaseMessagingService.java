/*
 * Handles Firebase Cloud Messaging callbacks for the app. A refreshed token is stored in the data
 * manager. A data message is routed by its "fireType" value to event-bus posts, activity launches,
 * or a stop of acceleration run on the Handler from ServiceLocator. Any notification part of the
 * message is also shown as a system notification. Handling relies on shared singletons: the
 * EventBus holder, ActivityStack, ServiceLocator and VPNUtils, so those must be set up before
 * messages arrive.
 */
package com.zx.a2_melvatec.firebase;

import androidx.core.app.NotificationCompat;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;

import event.ActivityStack;
import event.EventBus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.CleanUserInfoFirst;
import com.zx.a2_melvatec.core.event.GETMessage;
import com.zx.a2_melvatec.core.event.RefeshMealList;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UserInfoInMain;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Log tag used by every Log.d call in this service.
     */
    public static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String s) {
        // The refreshed token is kept; logins and MainActivity's device-info report send it.
        Log.d(TAG, "Refreshed token: " + s);
        MelvaTecApplication.getDataManager().setFireBaseToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // The data part is handled before the notification part, and one message can carry both,
        // so both branches may run.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData().get("fireType"));
            String fireType = remoteMessage.getData().get("fireType");
            // A missing or blank fireType returns from the whole method, so any notification part
            // of that message is not shown either.
            if (AppUtils.isBlankOrNull(fireType)) {
                return;
            }
            AppLogger.log("FirebaseType" + fireType);
            // Values with no case here, such as "1" or "2", do nothing, and handling moves on to
            // the notification check; "0", "5" and "7" all do the same user-info refresh.
            switch (fireType) {
                case "0":
                    UserInfoNotifier.postUserInfoInMain(EventBus.Holder.eventBus());
                    break;
                case "3":
                    // Any open AgentWebActivity is closed first, so the notice page starts as a
                    // fresh instance with the extras below.
                    ActivityStack.Holder.getInstance().finishActivity(AgentWebActivity.class);
                    Intent mainIntent = new Intent(this, AgentWebActivity.class);
                    mainIntent.putExtra("article_title", "消息中心");
                    mainIntent.putExtra("article_link", "notice");
                    // NEW_TASK is needed because startActivity is called from a Service context
                    // rather than from an Activity.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    EventBus.Holder.eventBus().post(new GETMessage());
                    break;
                case "4":
                    AlipaySubscriptionBean subscription = ServiceLocator.resolve(AlipaySubscriptionBean.class);
                    // The refresh and the purchase dialog happen only when the subscription bean
                    // reports no subscription; the meal-list refresh below runs in both cases.
                    if (!subscription.isSubscription()) {
                        EventBus.Holder.eventBus().post(new UserInfoInMain());
                        Intent intent = new Intent(this, BuySuccessNewDialog.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    // 刷新套餐列表
                    EventBus.Holder.eventBus().post(new RefeshMealList());
                    break;
                case "5":
                    UserInfoNotifier.postUserInfoInMain(EventBus.Holder.eventBus());
                    break;
                case "6":
                    // If ServiceLocator has no Handler, the kick-off stop is skipped without any
                    // log; otherwise it runs on the handler's thread instead of the messaging
                    // callback thread.
                    Handler handler = ServiceLocator.resolve(Handler.class);
                    if (handler != null) {
                        handler.post(MyFirebaseMessagingService::stopAcceleration);
                    }
                    break;
                case "7":
                    UserInfoNotifier.postUserInfoInMain(EventBus.Holder.eventBus());
                    break;
                case "8":
                    // Same pattern as case "6", but it runs the expiry check, which may decide not
                    // to stop.
                    Handler handler1 = ServiceLocator.resolve(Handler.class);
                    if (handler1 != null) {
                        handler1.post(MyFirebaseMessagingService::onSubscriptionExpired);
                    }
                    break;
            }
        }
        // The notification part is shown whatever fireType did, as long as the method did not
        // return early above.
        if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification());
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Handles the expiry push: stops acceleration, unless nothing is accelerating
     * or game mode is active, in which case only the user info is refreshed.
     */
    public static void onSubscriptionExpired() {
        if (!VPNUtils.isAccelerating()) {
            AppLogger.log("用户到期推送到达，当前未加速，忽略停止");
            UserInfoNotifier.postUserInfoInMain(EventBus.Holder.eventBus());
            return;
        }
        // A null data manager counts as "not game mode", so the stop goes ahead; only a net mode
        // of exactly "1" keeps acceleration running.
        if (MelvaTecApplication.getDataManager() != null && "1".equals(MelvaTecApplication.getDataManager().getNetMode())) {
            AppLogger.log("用户到期推送到达，当前是游戏模式，忽略停止");
            UserInfoNotifier.postUserInfoInMain(EventBus.Holder.eventBus());
            return;
        }
        // StopSpeed is posted before the VPN is stopped, and StopRunningLine after it.
        EventBus.Holder.eventBus().post(StopSpeed.forGameAccel());
        VPNUtils.getInstance().stopVpn(VPNUtils.StopTrackPolicy.SERVER);
        EventBus.Holder.eventBus().post(StopRunningLine.forGameAccel());
        AppLogger.log("用户到期");
    }

    /**
     * Handles being kicked off: clears the user info and stops acceleration.
     */
    public static void stopAcceleration() {
        // Unlike onSubscriptionExpired, this does not check whether acceleration is running: user
        // info is cleared ("first" event, then the main one), stop events are posted, and the VPN
        // is stopped last.
        EventBus.Holder.eventBus().post(new CleanUserInfoFirst());
        EventBus.Holder.eventBus().post(new CleanUserInfo());
        EventBus.Holder.eventBus().post(StopSpeed.forGameAccel());
        EventBus.Holder.eventBus().post(StopRunningLine.forGameAccel());
        AppLogger.log("被踢了");
        VPNUtils.getInstance().stopVpn(VPNUtils.StopTrackPolicy.SERVER);
    }

    public final void showNotification(RemoteMessage.Notification data) {
        // The tap target opens AgentWebActivity on the notice link with a fixed title, whatever
        // the message contains.
        Intent intent = new Intent(this, AgentWebActivity.class);
        intent.putExtra("article_title", "消息");
        intent.putExtra("article_link", "notice");
        // The two tracking hooks wrap getActivity and receive the same context, request code 0,
        // intent and FLAG_IMMUTABLE as the real call.
        PushAutoTrackHelper.hookIntentGetActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // FLAG_IMMUTABLE sets the mutability that Android 12 and later require to be declared on
        // every PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder's channel id must match the id of the channel created below, or Android 8
        // and later will not post the notification.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "channelId")
                        .setSmallIcon(R.mipmap.app_logo)
                        .setContentTitle(data.getTitle())
                        .setContentText(data.getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. Creating one again with the same id does
        // not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channelId";
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = notificationBuilder.build();
        // With a fixed id of 0, each new notification replaces the previous one instead of being
        // added beside it.
        notificationManager.notify(0 /* ID of notification */, notification);
        // The tracking helper is given the same manager, id and notification that were just
        // posted.
        com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper.onNotify(notificationManager, 0 /* ID of notification */, notification);
    }

    // Intentionally does nothing with the token.
    public final void handleNewToken(String token) {}
}
