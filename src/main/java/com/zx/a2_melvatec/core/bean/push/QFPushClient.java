/*
 * Sets up the push SDK and turns its messages into app actions. init builds a PushConfig from app
 * credentials, the stored push-enabled setting, a token callback and an OnMessageCallbackImpl,
 * then passes it to PushManager. Each token callback stores the token on the PushToken service and
 * writes it to its own file in the cache directory. Incoming messages are dispatched on their
 * umType value to event-bus posts or activity launches; forced logout and expiry are posted to a
 * Handler as KickOutTask and ExpireTask, which call the static handlers here.
 */
package com.zx.a2_melvatec.core.bean.push;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.ServiceLocator;
import app.util.SyncLock;

import event.ActivityStack;
import event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.alipay.WxSub;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.CleanUserInfoFirst;
import com.zx.a2_melvatec.core.event.ExchangeGoods;
import com.zx.a2_melvatec.core.event.GETMessage;
import com.zx.a2_melvatec.core.event.RefeshMealList;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.event.UserInfoInMain;
import com.zx.a2_melvatec.core.event.WxInfoInMain;
import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessNewDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayConfirmDialog;
import com.zx.a2_melvatec.utils.VPNUtils;

import pushcallback.MessageCallback;
import pushcallback.TokenCallback;
import pushconfig.PushConfig;
import pushcore.PushManager;
import pushmessage.PushMessage;

import java.io.File;

public class QFPushClient {


    /**
     * Must run before any push message can reach the app, since it is what registers both
     * callbacks with PushManager; the context given here is kept by the message callback to start
     * activities.
     */
    public static void init(Context applicationContext) {

        PushConfig.Builder builder = new PushConfig.Builder();
        builder.config.appId = "YOUR_APP_ID";
        builder.setKeyAndSecret("YOUR_APP_KEY",
                "YOUR_APP_SECRET");
        // The boolean is copied into the config at this point, so it reflects the stored status at
        // init time.
        boolean pushStatus = MelvaTecApplication.getDataManager().getPushStatus();
        builder.config.pushEnabled = pushStatus;
        builder.setIdAndKey("YOUR_OTHER_APP_ID", "YOUR_OTHER_APP_KEY");
        // Each of the four callbacks does the same two steps for its own token: set it on the
        // PushToken instance from ServiceLocator, then write it to a separate named file under
        // Constants.cacheBaseDir.
        builder.config.tokenCallback = new TokenCallback() {
            @Override
            public void onVIVOToken(String token) {
                ServiceLocator.resolve(PushToken.class).setVivoToken(token);
                AppUtils.writeTextFile(new File(Constants.cacheBaseDir), "vivoToken", token);

            }

            @Override
            public void onXiaomiToken(String token) {
                ServiceLocator.resolve(PushToken.class).setXiaomiToken(token);
                AppUtils.writeTextFile(new File(Constants.cacheBaseDir), "xiaomiToken", token);

            }

            @Override
            public void onHWToken(String token) {
                ServiceLocator.resolve(PushToken.class).setHWToken(token);
                AppUtils.writeTextFile(new File(Constants.cacheBaseDir), "huaweiToken", token);

            }

            @Override
            public void onOPPOToken(String token) {
                ServiceLocator.resolve(PushToken.class).setOppoToken(token);
                AppUtils.writeTextFile(new File(Constants.cacheBaseDir), "oppoToken", token);

            }
        };
        builder.config.messageCallback = new OnMessageCallbackImpl(applicationContext);
        // Called last so the config already carries both callbacks when PushManager receives it.
        PushManager.init(applicationContext, builder.config);
    }

    /**
     * Handles received and clicked push messages; the stored context starts activities, and
     * started intents add FLAG_ACTIVITY_NEW_TASK because the context may not be an activity.
     */
    public static class OnMessageCallbackImpl implements MessageCallback {

        private Context mContext;

        public OnMessageCallbackImpl(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Static so ExpireTask can call it without an instance; onMessageCallBack reaches it by
         * posting that task to the Handler from ServiceLocator.
         */
        public static void handleSubscriptionExpired() {
            // Nothing to stop while not accelerating or in game mode; only refresh the user info
            if (!VPNUtils.isAccelerating()) {
                AppLogger.log("\u7528\u6237\u5230\u671f\u63a8\u9001\u5230\u8fbe\uff0c\u5f53\u524d\u672a\u52a0\u901f\uff0c\u5ffd\u7565\u505c\u6b62");
                UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
                return;
            }
            // A null data manager skips this early return and falls through to the full stop
            // sequence.
            if (MelvaTecApplication.getDataManager() != null && "1".equals(MelvaTecApplication.getDataManager().getNetMode())) {
                AppLogger.log("\u7528\u6237\u5230\u671f\u63a8\u9001\u5230\u8fbe\uff0c\u5f53\u524d\u662f\u6e38\u620f\u6a21\u5f0f\uff0c\u5ffd\u7565\u505c\u6b62");
                UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
                return;
            }
            // Stop order is StopSpeed, then the VPN stop with the SERVER policy, then
            // StopRunningLine, and UserInfoInMain last.
            EventBus.Holder.getInstance().post(StopSpeed.forGameAccel());
            VPNUtils.Holder.INSTANCE.stopVpn(VPNUtils.StopTrackPolicy.SERVER);
            EventBus eventBus = EventBus.Holder.INSTANCE;
            eventBus.post(StopRunningLine.forGameAccel());
            AppLogger.log("\u7528\u6237\u5230\u671f");
            eventBus.post(new UserInfoInMain());
        }

        /**
         * Reached from KickOutTask. CleanUserInfoFirst is posted before CleanUserInfo, then speed
         * and the running line are stopped before the VPN. Unlike the expiry handler it checks
         * neither acceleration state nor net mode, so it always runs the full sequence.
         */
        public static void handleKickedOut() {
            EventBus.Holder.getInstance().post(new CleanUserInfoFirst());
            EventBus eventBus = EventBus.Holder.INSTANCE;
            eventBus.post(new CleanUserInfo());
            eventBus.post(StopSpeed.forGameAccel());
            eventBus.post(StopRunningLine.forGameAccel());
            AppLogger.log("\u88ab\u8e22\u4e86");
            VPNUtils.getInstance().stopVpn(VPNUtils.StopTrackPolicy.SERVER);
        }

        @Override
        public void onMessageCallBack(PushMessage message) {
            //接收到消息回调
            if (message != null && message.data != null && !message.data.isEmpty()) {
                // A null message, null or empty data, or a missing umType are dropped with no
                // action; an umType that matches no case below also does nothing.
                String umType = message.data.get("umType");
                if (umType == null) {
                    return;
                }
                Log.d("msg----->123", umType);
                AppLogger.log("UmengType = " + umType);
                // Example: data holding umType "6" matches TYPE_FORCE_LOGOUT and posts a
                // KickOutTask, so handleKickedOut runs on the Handler's looper thread rather than
                // inside this callback.
                switch (umType) {
                    case TYPE_INFO_EXCHANGE:
                        //兑换码-更新个人信息
                        ServiceLocator.resolve(ExchangeGoods.class).setExchangeGoods(true);
                        //刷新个人中心信息
                        EventBus.Holder.getInstance().post(new UserInfoInMain());
                        EventBus.Holder.getInstance().post(new UserInfo());
                        break;
                    case TYPE_FORCE_LOGOUT:
                        //强制下线
                        ServiceLocator.resolve(Handler.class).post(new KickOutTask(0));
                        break;
                    case TYPE_SUBSCRIPTION:
                        // The purchase-success dialog opens only when the AlipaySubscriptionBean
                        // service reports no subscription; any open PayConfirmDialog activity is
                        // finished right after.
                        if (!ServiceLocator.resolve(AlipaySubscriptionBean.class).isSubscription()) {
                            Intent intent = new Intent(mContext, BuySuccessNewDialog.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            Activity activity = ActivityStack.Holder.getInstance().getActivity(PayConfirmDialog.class);
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                        // The WxSub flag chooses which refresh event is posted, and it is cleared
                        // once used, so the next message takes the else branch unless the flag is
                        // set again.
                        WxSub wxSub = ServiceLocator.resolveOrCreate(WxSub.class, true);
                        //支付状态回调
                        if (wxSub.isSub()) {
                            //微信支付
                            wxSub.setSub(false);
                            EventBus.Holder.getInstance().post(new WxInfoInMain());
                        } else {
                            //支付宝支付
                            UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
                        }
                        // Both payment branches end with these same UserInfo and RefeshMealList
                        // posts.
                        EventBus.Holder.getInstance().post(new UserInfo());
                        EventBus.Holder.getInstance().post(new RefeshMealList());
                        break;
                    case TYPE_SUBSCRIPTO_FAIL:
                        //用户订阅到期
                        ServiceLocator.resolve(Handler.class).post(new ExpireTask(0));
                        break;
                    case TYPE_GOTO_INFOEXHIB:
                        //消息中心通知
                        ActivityStack.Holder.getInstance().finishActivity(AgentWebActivity.class);
                        Intent intent = new Intent(mContext, AgentWebActivity.class);
                        intent.putExtra("article_title", "消息中心");
                        intent.putExtra("article_link", "notice");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        EventBus.Holder.getInstance().post(new GETMessage());
                        break;
                    // Four types share one action, posting UserInfoInMain through
                    // UserInfoNotifier.
                    case TYPE_BOUGHT_SUCCESS:
                    case TYPE_SUBSCRIPTO_BEFOREHAND:
                    case TYPE_SUBSCRIPTO_RFRESH:
                    case TYPE_UPGRADE:
                        UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getInstance());
                        break;
                }
            }
        }

        /**
         * The switch compares these strings against umType; they must stay distinct, since a
         * String switch rejects duplicate case labels at compile time, and must equal incoming
         * umType values for a branch to run.
         */
        public static final String TYPE_INFO_EXCHANGE = "5";//兑换码-更新个人信息
        public static final String TYPE_FORCE_LOGOUT = "6";//强制注销
        public static final String TYPE_SUBSCRIPTION = "4";
        public static final String TYPE_SUBSCRIPTO_FAIL = "8";//会员到期失效
        public static final String TYPE_SUBSCRIPTO_BEFOREHAND = "0";
        public static final String TYPE_SUBSCRIPTO_RFRESH = "1";
        public static final String TYPE_GOTO_INFOEXHIB = "3";//信息详情
        public static final String TYPE_UPGRADE = "2";
        public static final String TYPE_BOUGHT_SUCCESS = "7";
        /**
         * Passes businessId and businessType with the stored context to AppUtils.handlePushClick.
         * Message and its data are dereferenced without a null check, so both must be non-null
         * here.
         */
        @Override
        public void onMessageClick(PushMessage message) {
            //点击通知
            String custom = message.data.toString();
            synchronized (SyncLock.class) {

            }
            String businessId = message.data.get("businessId");
            String businessType = message.data.get("businessType");
            String openType = message.data.get("openType");
            AppUtils.handlePushClick(mContext, businessId, businessType);
        }


    }

}
