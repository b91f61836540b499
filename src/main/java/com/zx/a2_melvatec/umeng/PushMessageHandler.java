/*
 * Reacts to Umeng push messages and builds the notification each one shows. getNotification reads
 * the "umType" extra and, by its value, posts EventBus events, opens the message-center web page,
 * starts the purchase-success dialog activity, or posts check tasks to the shared Handler. It then
 * returns a bare notification for the oppo and huawei channels when push status is off, a custom
 * layout for builder id 1, or the library default. The static forceLogout and handleExpiredPush
 * post their events in a fixed order.
 */
package com.zx.a2_melvatec.umeng;

import task.ExchangeCheckTask;
import task.SubscriptionCheckTask;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;

import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.alipay.WxSub;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.CleanUserInfoFirst;
import com.zx.a2_melvatec.core.event.ExchangeGoods;
import com.zx.a2_melvatec.core.event.GETMessage;
import com.zx.a2_melvatec.core.event.RefeshMealList;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UserInfoInMain;
import com.zx.a2_melvatec.core.event.WxInfoInMain;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayConfirmDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

import java.util.Map;

public class PushMessageHandler extends UmengMessageHandler {

    /**
     * Created on the main looper by UmengManager.setupPush; custom-message work and the check
     * tasks are posted to it.
     */
    public final Handler handler;
    public final Application application;

    public PushMessageHandler(Handler handler, Application application) {
        this.handler = handler;
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // Runs on the handler's thread; the message is counted as clicked before its custom text
        // is shown as a toast.
        handler.post(new Runnable() {
            @Override
            public void run() {
                //自定义消息的点击统计
                UTrack.getInstance(application).trackMsgClick(msg);
                AppUtils.showToastOnUiThread(context, msg.custom);
            }
        });
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        Map<String, String> map = uMessage.extra;
        // Without extras nothing is dispatched and no notification is built; null is returned
        // straight away.
        if(map==null){
            return null;
        }
        Log.d("msg----->", map.toString());
        if (!uMessage.extra.isEmpty()) {
            String umType = uMessage.extra.get("umType");
            // A missing type becomes empty because switching on a null String throws
            // NullPointerException; the empty value falls to default.
            if (umType == null) {
                umType = "";
            }
            Log.d("msg----->123", umType);
            AppLogger.log("UmengType" + umType);
            switch (umType) {
                // These types all reduce to a user-info refresh.
                case "0":
                case "1":
                case "2":
                case "7":
                    EventBus.Holder.getInstance().post(new UserInfoInMain(false));
                    break;
                case "3":
                    // Any open message-center page is closed first so a fresh one is started;
                    // NEW_TASK lets startActivity work from a non-Activity context.
                    ActivityStack.Holder.getInstance().finishActivity(AgentWebActivity.class);
                    Intent dapp = new Intent(context, AgentWebActivity.class);
                    dapp.putExtra("article_title", "消息中心");
                    dapp.putExtra("article_link", "notice");
                    dapp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(dapp);
                    EventBus.Holder.getInstance().post(new GETMessage());
                    break;
                case "4":
                    // Only when the Alipay subscription bean is not already subscribed: the
                    // success dialog activity is started and any PayConfirmDialog on the stack is
                    // finished.
                    if (!ServiceLocator.resolve(AlipaySubscriptionBean.class).isSubscription()) {

                        Intent intent = new Intent(context, BuySuccessNewDialog.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                        Activity activity = ActivityStack.Holder.getInstance().getActivity(PayConfirmDialog.class);
                        if (activity != null) {
                            activity.finish();
                        }

                    }
                    // The WeChat subscription flag is consumed once: when set, it is cleared and
                    // WxInfoInMain is posted instead of the user-info refresh; the meal list
                    // refresh is posted in both cases.
                    WxSub wxSub = ServiceLocator.resolveOrCreate(WxSub.class, true);
                    if (wxSub.isSub()) {
                        wxSub.setSub(false);
                        EventBus.Holder.getInstance().post(new WxInfoInMain());
                    } else {
                        UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
                    }
                    EventBus.Holder.getInstance().post(new RefeshMealList());
                    break;
                case "5":
                    //兑换
                    ServiceLocator.resolve(ExchangeGoods.class).setExchangeGoods(true);
                    UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
                    break;
                case "6":
                    // Types 6 and 8 hand the check work to the handler instead of running it
                    // inside this callback.
                    handler.post(new SubscriptionCheckTask(0));

                    break;
                case "8":
                    handler.post(new ExchangeCheckTask(0));
                    break;
                default:
                    break;
            }
        }
        // This check runs after the dispatch above, so events still fire while display is
        // suppressed; for the oppo and huawei channels with push status off, an empty notification
        // is returned.
        if (("oppo".equals(AppUtils.getChannelName())||"huawei".equals(AppUtils.getChannelName())) && !MelvaTecApplication.getDataManager().getPushStatus()) {
            Notification.Builder builder = new Notification.Builder(context);

            return builder.getNotification();
        }

        // Builder id 1 gets the custom notification_view layout filled with title, text and both
        // icons, and it is removed when tapped; every other id uses the library default.
        switch (uMessage.builder_id) {
            case 1:
                Notification.Builder builder = new Notification.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, uMessage.title);
                myNotificationView.setTextViewText(R.id.notification_text, uMessage.text);
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, uMessage));
                myNotificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(context, uMessage));
                builder.setContent(myNotificationView)
                        .setSmallIcon(getSmallIconId(context, uMessage))
                        .setTicker(uMessage.ticker)
                        .setAutoCancel(true);

                return builder.getNotification();
            default:
                return super.getNotification(context, uMessage);
        }
    }



    /**
     * Posts the first-stage clean event before the full clean, then stops the game-accel speed and
     * the running line.
     */
    public static void forceLogout() {

        EventBus.Holder.getInstance().post(new CleanUserInfoFirst());
        EventBus.Holder.getInstance().post(new CleanUserInfo());
        EventBus.Holder.getInstance().post(StopSpeed.forGameAccel());
        EventBus.Holder.getInstance().post(StopRunningLine.forGameAccel());

        AppLogger.log("友盟被踢了");
    }

    public static void handleExpiredPush() {
        // When no acceleration is running, or the net mode is "1" (logged as game mode), only a
        // user-info refresh is posted.
        if (!VPNUtils.isAccelerating()) {
            AppLogger.log("用户到期推送到达，当前未加速，忽略停止");
            UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
            return;
        }
        if (MelvaTecApplication.getDataManager() != null && ("1").equals(MelvaTecApplication.getDataManager().getNetMode())) {
            AppLogger.log("用户到期推送到达，当前是游戏模式，忽略停止");
            UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
            return;
        }
        // Otherwise the stop event goes out before the VPN is stopped with the server policy, then
        // the running line is stopped, and user info is refreshed last.
        EventBus.Holder.getInstance().post(StopSpeed.forGameAccel());
        VPNUtils.Holder.INSTANCE.stopWithPolicy(VPNUtils.StopTrackPolicy.SERVER);
        EventBus bus = EventBus.Holder.INSTANCE;
        bus.post(StopRunningLine.forGameAccel());
        AppLogger.log("友盟免费用户到期了");

        bus.post(new UserInfoInMain());
    }
}
