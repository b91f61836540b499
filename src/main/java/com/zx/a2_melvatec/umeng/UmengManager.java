/*
 * Starts Umeng analytics and push and the WeChat API from manifest meta-data, and offers channel
 * and package lookups. initSdks reads UMENG_APPKEY, UMENG_PUSH and WX_APPID, runs
 * UMConfigure.init, then setupPush, then creates the shared wxApi, which getWxApi otherwise
 * creates lazily. setupPush installs PushMessageHandler on a main-looper Handler and a click
 * handler that passes every click to PushAutoTrackHelper. It then registers the device and
 * afterwards the vendor push channels.
 */
package com.zx.a2_melvatec.umeng;

import app.util.AppUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengManager {


    /**
     * Broadcast after device registration, on success and on failure alike.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    /**
     * Shared WeChat API, set by initSdks or lazily by getWxApi; it stays null while creation keeps
     * failing.
     */
    public static IWXAPI wxApi;

    public static IWXAPI getWxApi() {
        // Any failure, such as absent meta-data, is printed and leaves wxApi null, so the next
        // call tries again.
        if (wxApi == null) {
            Context context = MelvaTecApplication.getInstance();

            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // String.valueOf turns a missing key into the text "null" rather than failing.
                String appId = String.valueOf(appInfo.metaData.get("WX_APPID"));
                wxApi = WXAPIFactory.createWXAPI(context, appId);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return wxApi;
    }

    /**
     * Falls back to "official" when the channel meta-data is judged empty by isBlankOrNull, or when the
     * package lookup fails.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo=null;
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            if (AppUtils.isBlankOrNull(channel)) {
                return "official";
            }
            return channel;

        } catch (PackageManager.NameNotFoundException e) {
        }
        return "official";
    }

    public static void onActivityResult(final Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Push setup follows init (the served Umeng common library has no preInit). Any
     * exception is printed and skips every step after it, including creating wxApi.
     */
    public static void initSdks(Application application) {
        try {
            UMConfigure.setLogEnabled(true);
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Absent keys reach init as the text "null" through String.valueOf; the channel comes
            // from getChannel's fallback rules.
            UMConfigure.init(application, String.valueOf(bundle.get("UMENG_APPKEY")), UmengManager.getChannel(application),
                    UMConfigure.DEVICE_TYPE_PHONE, String.valueOf(bundle.get("UMENG_PUSH")));
            setupPush(application);
            wxApi = WXAPIFactory.createWXAPI(application, String.valueOf(bundle.get("WX_APPID")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setupPush(Application application) {
        UmengMessageHandler onMessageHandle;
        UmengNotificationClickHandler clickHandler;
        PushAgent pushAgent = PushAgent.getInstance(application);
        // Main-looper handler, so the work PushMessageHandler posts runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // 设置资源包名
        pushAgent.setResourcePackageName("com.zx.a2_melvatec");
        pushAgent.setNotificationPlaySound(1);
        onMessageHandle = new PushMessageHandler(handler, application);
        pushAgent.setMessageHandler(onMessageHandle);
        clickHandler = new UmengNotificationClickHandler() {
            // Without a call to super, the launch is left to AppUtils.handlePushClick, routed by
            // the businessId and businessType extras.
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                PushAutoTrackHelper.onUMengNotificationClick(uMessage);
                Log.d("msg----->launchApp", uMessage.extra.toString());
                String zxId = uMessage.extra.get("businessId");
                String zxLinkType = uMessage.extra.get("businessType");
                String businessWayType = uMessage.extra.get("openType");

                AppUtils.handlePushClick(context, zxId, zxLinkType);


            }


            @Override
            public void openActivity(Context context, UMessage msg) {
                //启动自定义的Activity
                PushAutoTrackHelper.onUMengNotificationClick(msg);
                // After tracking, the default handling opens the target; openUrl below follows the
                // same pattern.
                super.openActivity(context, msg);

            }

            @Override
            public void openUrl(Context context, UMessage uMessage) {
                PushAutoTrackHelper.onUMengNotificationClick(uMessage);
                super.openUrl(context, uMessage);
            }

            // Custom actions are only tracked; nothing is opened.
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                PushAutoTrackHelper.onUMengNotificationClick(uMessage);
            }
        };
        pushAgent.setDisplayNotificationNumber(0);
        pushAgent.setNotificationClickHandler(clickHandler);

        // Both outcomes broadcast UPDATE_STATUS_ACTION; on success the device token is also
        // written to the UMentTOken file under the cache directory.
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onFailure(String s, String s1) {
                Log.d("deviceToken---------->failed------->", "register failed: " + s + " " + s1);
                application.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override
            public void onSuccess(String deviceToken) {
                File cacheBaseDir = new File(Constants.cacheBaseDir);
                AppUtils.writeTextFile(cacheBaseDir, "UMentTOken", deviceToken);
                Log.d("deviceToken---------->", deviceToken);
                application.sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });
        // OPPO registration is skipped only for the oppo channel with push status off, the same
        // oppo case in which PushMessageHandler returns a bare notification.
        if (!"oppo".equals(AppUtils.getChannelName()) || MelvaTecApplication.getDataManager().getPushStatus()) {
            OppoRegister.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        }
        // The Xiaomi, vivo and Meizu channels are registered unconditionally.
        MiPushRegistar.register(application, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        VivoRegister.register(application);
        MeizuRegister.register(application, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
    }


    /**
     * Looks the package up with no flags; NameNotFoundException means it is not installed.
     */
    public static boolean isPackageInstalled(Context context, @NonNull String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
