/*
 * Bridges JavaScript running in an AgentWeb page to native app features: a call from the page
 * lands on one of the @JavascriptInterface methods, which usually parses a JSON string into a bean
 * and then acts directly, delegates to the WebApiActionInterFace host, posts an EventBus event, or
 * answers by calling a named JS function through quickCallJs. The WebView invokes these methods on
 * its own background thread, so much of the work that touches UI, permissions or navigation is
 * posted to the main looper through deliver. Replies are asynchronous, so the page must already
 * define the callback function it expects, such as setUid or a cbName it passes in. Shared state
 * lives in ServiceLocator objects, DataManager and static Constants flags, which several methods
 * set for other screens to read.
 */
package com.zx.a2_melvatec.core.http.agentweb;

import app.analytics.AnalyticsTracker;
import app.image.LocaleManager;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.CalendarHelper;
import app.util.DeviceScanner;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;
import app.util.LoginState;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TokenStore;
import event.ActivityStack;
import event.EventBus;
import permission.PermissionRequest;

import json.JsonParser2;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.WebTitle;
import com.zx.a2_melvatec.core.bean.bind.JumpUserCenter;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.freeversion.EvaluateInfo;
import com.zx.a2_melvatec.core.bean.h5bean.AboutBean;
import com.zx.a2_melvatec.core.bean.h5bean.AddCalendarEventBean;
import com.zx.a2_melvatec.core.bean.h5bean.AddCalendarEventResult;
import com.zx.a2_melvatec.core.bean.h5bean.CancelData;
import com.zx.a2_melvatec.core.bean.h5bean.CbName;
import com.zx.a2_melvatec.core.bean.h5bean.ChangeLoading;
import com.zx.a2_melvatec.core.bean.h5bean.CopyData;
import com.zx.a2_melvatec.core.bean.h5bean.H5Title;
import com.zx.a2_melvatec.core.bean.h5bean.JumpNativePage;
import com.zx.a2_melvatec.core.bean.h5bean.JumpOutboundLink;
import com.zx.a2_melvatec.core.bean.h5bean.LineConfigVersionBean;
import com.zx.a2_melvatec.core.bean.h5bean.MiniGame;
import com.zx.a2_melvatec.core.bean.h5bean.Model;
import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.Payment;
import com.zx.a2_melvatec.core.bean.h5bean.PointBean;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.h5bean.ToReceive;
import com.zx.a2_melvatec.core.bean.h5bean.ToTaobaoBean;
import com.zx.a2_melvatec.core.bean.h5bean.UpdateBean;
import com.zx.a2_melvatec.core.bean.h5bean.WebViewRegister;
import com.zx.a2_melvatec.core.bean.h5bean.jumpWxMiniProgress;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.requestJson.TokenToJsonBean;
import com.zx.a2_melvatec.core.bean.share.Share;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.CustomerService;
import com.zx.a2_melvatec.core.event.ExchangeGoods;
import com.zx.a2_melvatec.core.event.GotoFuliPage;
import com.zx.a2_melvatec.core.event.GotoGameLibPage;
import com.zx.a2_melvatec.core.event.GotoLivingMode;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.core.event.ReviceDays;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.ui.main.activity.FaceInvitationActivity;
import com.zx.a2_melvatec.ui.main.activity.LivingCalendarActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.activity.PosterActivity;
import com.zx.a2_melvatec.ui.main.dialog.NoUpdateDialog;
import com.zx.a2_melvatec.ui.onboarding.LocationRegionState;
import com.zx.a2_melvatec.utils.VPNUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * js调用java API
 * 解析请求参数
 */
public class AndroidInterface {

    /**
     * Used to send results back to the page through getJsAccessEntrace().quickCallJs and to
     * navigate WebView history in goBackInWebView.
     */
    private final AgentWeb agent;
    /**
     * Context for starting activities, checking permissions and reaching system services;
     * permission prompts in addCalendarEvent also require it to be a FragmentActivity.
     */
    private final Activity activity;
    /**
     * Host screen callbacks; most page requests that change the toolbar, payment, login or reload
     * state are forwarded here instead of being handled in this class.
     */
    private final WebApiActionInterFace actionInterFace;
    /**
     * Created on the main looper, so anything posted here runs on the UI thread rather than on the
     * WebView bridge thread that invoked the method.
     */
    private final Handler deliver = new Handler(Looper.getMainLooper());

    public AndroidInterface(AgentWeb agent, Activity activity, WebApiActionInterFace actionInterFace) {
        this.agent = agent;
        this.activity = activity;
        this.actionInterFace = actionInterFace;
    }

    /**
     * Sends the calendar outcome to the page as JSON holding code, message and eventId; codes used
     * in this class are 0 success, 1 permission denied, 2 insert failed, 3 bad parameters.
     */
    private void addCalendarEventCallback(String cbName, int code, String message, long eventId) {
        AddCalendarEventResult result = new AddCalendarEventResult();
        result.setCode(code);
        result.setMessage(message);
        result.setEventId(eventId);
        // A missing or blank callback name falls back to addCalendarEventResp, so a page that
        // omits cbName must define that function to get the result.
        if (AppUtils.isBlankOrNull(cbName)) {
            cbName = "addCalendarEventResp";
        }
        String string = new Gson().toJson(result);
        agent.getJsAccessEntrace().quickCallJs(cbName,string);
    }

    /**
     * Inserts the event with a key built from Constants.thresholdValue and the bean id, then
     * reports the row id on success.
     */
    private void insertH5CalendarEvent(AddCalendarEventBean bean, long startTime, long endTime, int previousMinutes) {
            Long aLong = CalendarHelper.addEvent(activity, Constants.thresholdValue + bean.getId(), bean.getTitle(),
                    bean.getDescription(), startTime, endTime, previousMinutes,false);
            // CalendarHelper.addEvent signals failure with -1, which becomes code 2 with eventId
            // -1; any other value is passed back as the new event id.
            if (aLong == -1) {
                addCalendarEventCallback(bean.getCbName(), 2, "插入日历失败", -1);
            } else {
                addCalendarEventCallback(bean.getCbName(), 0, "success", aLong);
            }
    }

    /**
     * 标记来自网页的评价请求并通知
     */
    public static void requestWebEvaluate() {
        // Marks the shared EvaluateInfo as coming from the web before broadcasting it, so
        // subscribers can tell this request apart from other evaluate requests.
        EvaluateInfo info = ServiceLocator.resolve(EvaluateInfo.class);
        info.setWeb(true);
        EventBus.Holder.getDefault().post(info);
    }

    /**
     * 更新微信签约状态并刷新用户信息
     */
    public static void refreshWxSignStatus() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        BaseUserInfo userInfo = dataManager.getUserInfo();
        // Stores the new sign flag in the cached user info and saves it before posting UserInfo,
        // so listeners that re-read DataManager see the updated value.
        userInfo.setIsWxSign(2);
        dataManager.setUserInfo(userInfo);
        EventBus.Holder.getDefault().post(new UserInfo());
        // Closes every screen except MainActivity after the status change.
        ActivityStack.Holder.getInstance().finishAllExcept(MainActivity.class);
    }

    /**
     * 网页可以后退时后退，否则交给页面处理返回
     */
    private static void goBackInWebView(AndroidInterface androidInterface) {
        // Uses WebView history first; only when there is nothing to go back to does the host's own
        // back handling run, which may close the page.
        if (androidInterface.agent.getWebCreator().getWebView().canGoBack()) {
            androidInterface.agent.back();
            return;
        }
        androidInterface.actionInterFace.onBackPressed();
    }


    @JavascriptInterface

    public void H5Monitor(String data) {
        // Forwards the page's type and event pair to both analytics paths; the JSON must parse to
        // a non-null PointBean or the getters will fail.
        PointBean pointBean = JsonParser2.fromJson(data, PointBean.class);
        AnalyticsTracker.LazyHolders.instance.init(activity, pointBean.getType(), pointBean.getEvent());
        SensorTracker.trackRawEvent(pointBean.getType(), pointBean.getEvent());
    }


    @JavascriptInterface

    public void addCalendarEvent(String json) {
        // Parse failures and validation failures both answer code 3 immediately on the bridge
        // thread; only valid requests reach the posted block.
        synchronized (SyncLock.class) {
        }
        AddCalendarEventBean bean;
        try {
            bean = new Gson().fromJson(json, AddCalendarEventBean.class);
        } catch (Exception e) {
            addCalendarEventCallback(null, 3, "参数错误", -1);
            return;
        }
        // A request needs a non-blank title and a positive startTime; when the bean itself is null
        // the callback name is unknown, so the default callback is used.
        if (bean == null || AppUtils.isBlankOrNull(bean.getTitle()) || bean.getStartTime() <= 0) {
            addCalendarEventCallback(bean == null ? null : bean.getCbName(), 3, "参数错误", -1);
            return;
        }
        deliver.post(() -> {
            long startTime = bean.getStartTime();
            // A missing or non-positive end time defaults to start plus 15 minutes, for example
            // start 1,000,000 ms gives end 1,900,000 ms.
            long endTime = bean.getEndTime() <= 0 ? startTime + 15 * 60 * 1000 : bean.getEndTime();//单位毫秒
            // Negative reminder offsets are clamped to 0, so -5 becomes 0 while 10 stays 10.
            int previousMinutes  = Math.max(bean.getPreviousMinutes(), 0);

            // Check for calendar permissions
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                // Both read and write calendar permissions must already be granted to insert
                // without prompting.
                insertH5CalendarEvent(bean, startTime, endTime,previousMinutes);
            } else {
                // Once a denial has been recorded in this static flag, later requests answer code
                // 1 at once and never show the system prompt again for the rest of the process.
                if (Constants.calendarPermissionDenied) {
                    addCalendarEventCallback(bean.getCbName(), 1, "日历权限被拒绝", -1);
                } else {
                    // Ensure it's being called from a FragmentActivity to handle permissions.
                    if (activity instanceof FragmentActivity) {
                        // Copy of endTime for use inside the permission callback.
                        long finalEndTime = endTime;
                        new PermissionRequest((FragmentActivity) activity)
                                .request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                                .subscribe(granted -> {
                                    if (granted) {
                                        insertH5CalendarEvent(bean, startTime, finalEndTime,previousMinutes);
                                    } else {
                                        // Recording the denial here is what makes the earlier
                                        // branch skip future prompts.
                                        Constants.calendarPermissionDenied = true;
                                        addCalendarEventCallback(bean.getCbName(), 1, "日历权限被拒绝", -1);
                                    }
                                });
                    } else {
                        // Without a FragmentActivity no permission request can be made, so the
                        // page is told permission was denied.
                        addCalendarEventCallback(bean.getCbName(), 1, "日历权限被拒绝", -1);
                    }
                }
            }
        });
    }


    @JavascriptInterface

    public void applyAgentState() {
        // Same delegation as getAgentData; both names reach the same host call.
        actionInterFace.getAgentData();
    }

    @JavascriptInterface

    public void backToQF() {
        //关闭此页面
        activity.finish();
    }

    @JavascriptInterface

    public void callMeiqia(String data) {
        // 打开客服
       IntentNavigator.openCustomerService(activity, null, "活动页");
    }

    @JavascriptInterface

    public void callPay(String data) {
        // Parsing runs on the main thread, and every outcome ends in exactly one of callPay or
        // callPayInvalid.
        deliver.post(() -> {
            String invalidMsg = "套餐参数无效";
            try {
                Gson gson = new Gson();
                MealBean mealBean = gson.fromJson(data, MealBean.class);
                // A package with no id is rejected with the fixed invalid-package message.
                if (mealBean == null || mealBean.getId() == null) {
                    actionInterFace.callPayInvalid(invalidMsg);
                    return;
                }
                actionInterFace.callPay(mealBean);
            } catch (Exception e) {
                // A parse exception reports its own message, falling back to the fixed message
                // when the exception has none.
                String string = e.getMessage();
                if (string == null) {
                    string = invalidMsg;
                }
                actionInterFace.callPayInvalid(string);
            }
        });
    }

    /**
     * Stops acceleration when the user logs out from the page, but only if something is running:
     * the speed status flag, an in-progress speed-up, or a stored VPN session id.
     */
    private void stopVpnForWebLogout() {
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        boolean vpnOn = satusSpeed != null && satusSpeed.isSpeedStatus();
        boolean speeding = satusSpeed != null && satusSpeed.isInSpeeding();
        boolean hasSessionId = !AppUtils.isBlankOrNull(VPNUtils.getInstance().getSessionId());

        // With none of the three active there is nothing to stop, so no event is posted.
        if (!vpnOn && !speeding && !hasSessionId) {
            return;
        }

        AppLogger.log("网页退出登录，停止 VPN");
        VPNUtils.VpnSingleton.INSTANCE.stopWithPolicy(VPNUtils.StopTrackPolicy.USER);
        // When the only active signal is the in-progress speed-up, StopSpeed is posted; if the
        // status flag or a session id was present, StopRunningLine is posted instead.
        if (!vpnOn && !hasSessionId) {
            EventBus.Holder.getDefault().post(StopSpeed.forGameAccel());
        } else {
            EventBus.Holder.getDefault().post(StopRunningLine.forGameAccel());
        }
    }

    @JavascriptInterface

    public void cancelCompleted() {
        // Order matters: VPN state is checked and stopped before the host clears user info and
        // CleanUserInfo is broadcast, then the login screen opens and other screens close.
        deliver.post(() -> {
            stopVpnForWebLogout();
            actionInterFace.cleanUserInfo();
            EventBus.Holder.getDefault().post(new CleanUserInfo());
            LoginActivity.start(activity, 1);
            ActivityStack.Holder.getInstance().finishAllExcept(MainActivity.class);
        });
    }

    @JavascriptInterface

    public void cancelLogin(String canceData) {
        // Parsed on the bridge thread; only the bind string is passed to the host on the main
        // thread.
        CancelData cancelData= JsonParser2.fromJson(canceData,CancelData.class);
        deliver.post(() -> actionInterFace.cancelLogin(cancelData.getBind()));
    }

    @JavascriptInterface

    public void changeLoading(String changeLoading) {

        ChangeLoading loading= JsonParser2.fromJson(changeLoading,ChangeLoading.class);
        deliver.post(() -> {
            // Only the exact string "true" shows the loading dialog; any other state, including
            // null, dismisses it.
            if ("true".equals(loading.getState())) {
                LoadingDialogManager.getInstance().show(activity);
            } else {
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    @JavascriptInterface

    public void checkAndriodUpdate(String update) {
        //android 升级更新组件 判断版本号，版本号大弹出升级框，否则弹出无升级提示框
        UpdateBean updateBean= JsonParser2.fromJson(update,UpdateBean.class);
        // Compares the page's version against the built-in version string; only a result of
        // exactly 1 opens the host update flow, and every other result shows NoUpdateDialog.
        String last = updateBean.getVersion();
        String curr = "3.68.1";
        int judge = AppUtils.compareVersions(last, curr);
        if (judge == 1) {
            actionInterFace.checkUpdate();
        } else {
            activity.startActivity(new Intent(activity, NoUpdateDialog.class));
        }
    }

    @JavascriptInterface

    public void checkUpdate(String update) {
        //android 升级更新组件 判断版本号，版本号大弹出升级框，否则弹出无升级提示框
        UpdateBean updateBean= JsonParser2.fromJson(update,UpdateBean.class);
        // Same comparison and outcome as checkAndriodUpdate.
        String last = updateBean.getVersion();
        String curr = "3.68.1";
        int judge = AppUtils.compareVersions(last, curr);
        if (judge == 1) {
            actionInterFace.checkUpdate();
        } else {
            activity.startActivity(new Intent(activity, NoUpdateDialog.class));
        }
    }

    @JavascriptInterface

    public void clickExchange() {
        // Sets a flag on the shared ExchangeGoods object for other screens to read; no event is
        // posted.
        ExchangeGoods exchangeGoods = ServiceLocator.resolve(ExchangeGoods.class);
        exchangeGoods.setExchangeGoods(true);
    }

    @JavascriptInterface

    public void comment() {
        // Tries the store app through a market URI first.
        Uri uri = Uri.parse("market://details?id=com.zx.a2_melvatec");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        int flag = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        flag |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        goToMarket.addFlags(flag);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If no app handles the market URI, the same listing opens as a web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.zx.a2_melvatec")));
        }
    }


    @JavascriptInterface

    public void deviceScanReq() {
        // Records the scan event through SensorTracker before starting the probe.
        SensorTracker.ignoreTrackPair("device", "扫描设备");
        // Gateway probing runs on a new background thread so the bridge thread returns
        // immediately; the reply also comes from that thread.
        new Thread(() -> {
            String routerIp = DeviceScanner.probeGateway(activity);
            String[] rooters;
            //将routerIP放入rooter
            if (routerIp != null && !routerIp.isEmpty()) {
                // The reply is always a JSON array: one gateway address, or [] when probing found
                // none.
                rooters = new String[]{routerIp};
            } else {
                rooters = new String[0];
            }

            Gson gson = new Gson();
            String json = gson.toJson(rooters);
            agent.getJsAccessEntrace().quickCallJs("deviceScanResp",json);
        }).start();
    }

    @JavascriptInterface

    public void exchangeGoodsSuc() {
        //兑换成功，请求用户信息
        UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getDefault());
    }


    @JavascriptInterface

    public void face2faceInvite() {
        activity.startActivity(new Intent(activity, FaceInvitationActivity.class));
    }


    @JavascriptInterface
    public void getAgentData() {
        actionInterFace.getAgentData();
    }

    @JavascriptInterface

    public void getCancelData() {
        // Collects the account data needed by the account-cancellation page and sends it as JSON
        // to responGetCancelData.
        DataManager dataManager = MelvaTecApplication.getDataManager();
        CancelData cancelData = new CancelData();
        String bindStr = "";
        if (!AppUtils.isBlankOrNull(dataManager.getBindWeChat())) {
            cancelData.setWx(dataManager.getBindWeChat());
            // Each bound account appends a digit in a fixed order: WeChat 0, QQ 1, Google 2,
            // Facebook 3; with WeChat and Google bound the result is "02", and with none it stays
            // empty.
            bindStr = bindStr + "0";
        }
        if (!AppUtils.isBlankOrNull(dataManager.getBindQQ())) {
            cancelData.setQq(dataManager.getBindQQ());
            bindStr = bindStr + "1";
        }
        if (!AppUtils.isBlankOrNull(dataManager.getBindGoogle())) {
            cancelData.setGoogle(dataManager.getBindGoogle());
            bindStr = bindStr + "2";
        }
        if (!AppUtils.isBlankOrNull(dataManager.getBindFaceBook())) {
            cancelData.setFacebook(dataManager.getBindFaceBook());
            bindStr = bindStr + "3";
        }
        cancelData.setBind(bindStr);
        if (dataManager.getUserConfig() != null) {
            cancelData.setUid(dataManager.getUserConfig().getUid());
        }
        // getIsSetPwd must hold a decimal integer string, otherwise Integer.parseInt throws and no
        // reply is sent.
        cancelData.setPassword(Integer.parseInt(dataManager.getIsSetPwd()));

        // 发送用户注销界面所需数据
        agent.getJsAccessEntrace().quickCallJs("responGetCancelData",new Gson().toJson(cancelData));
    }

    @JavascriptInterface

    public String getExtraHeaders() {
        // Returned synchronously to the page; with no region known the result is the empty object
        // {}.
        Map<String, String> map = new HashMap<>();
        String location = LocationRegionState.getRegion();
        // 没有定位区域但判定为海外时，返回 OVERSEAS
        if (AppUtils.isBlankOrNull(location) && "OVERSEAS".equals(LocationRegionState.getOverseasTag())) {
            // A blank region combined with the overseas tag is reported as OVERSEAS.
            location = "OVERSEAS";
        }
        if (!AppUtils.isBlankOrNull(location)) {
            map.put("gpsRegion", location);
        }
        return new Gson().toJson(map);
    }

    @JavascriptInterface

    public void getIdModel() {
        // Fills the shared Model with the host's identity type and sends it to
        // getIdModelFromClient.
        Model model = ServiceLocator.resolve(Model.class);
        String idModel = actionInterFace.getIdentityType();
        model.setIdModel(idModel);
        agent.getJsAccessEntrace().quickCallJs("getIdModelFromClient",new Gson().toJson(model));
    }

    @JavascriptInterface

    public void getIsReview() {
        int reviewState = actionInterFace.getIsReview();
        int mode;
        synchronized (SyncLock.class) {
            // Inverts the host value: a review state of 0 is sent as 1, and any other value is
            // sent as 0.
            mode = reviewState == 0 ? 1 : 0;
        }
        agent.getJsAccessEntrace().quickCallJs("isReviewMode",String.valueOf(mode));
    }

    @JavascriptInterface

    public void getSDKVersion() {//外部请求 获取SDK版本
        synchronized (SyncLock.class) {
        }
        String string;
        {
            // Sends the shared line-config version object unchanged as JSON.
            LineConfigVersionBean version = ServiceLocator.resolve(LineConfigVersionBean.class);
            string = new Gson().toJson(version);
        }
        agent.getJsAccessEntrace().quickCallJs("getSDKVersionFromClient", string);
    }



    @JavascriptInterface

    public void getToken (String toek){
        // 在web主动访问token时，返回数据
        CbName cbName = JsonParser2.fromJson(toek, CbName.class);


        // The reply goes to the function named by the page's cbName, carrying the current token
        // from TokenStore.
        TokenToJsonBean tokenToJsonBean = ServiceLocator.resolve(TokenToJsonBean.class);
        tokenToJsonBean.setToken(TokenStore.SingletonHolder.instance.getToken());
        agent.getJsAccessEntrace().quickCallJs(cbName.getCbName(), new Gson().toJson(tokenToJsonBean));
    }

    @JavascriptInterface

    public void getUid () {
        synchronized (SyncLock.class) {
        }

        // Sends an empty string when there is no user config or its uid is blank.
        String uid = "";
        {
           BaseUserInfo.UserParamBean config = MelvaTecApplication.getDataManager().getUserConfig();
           if (config != null) {
            if (!AppUtils.isBlankOrNull(config.getUid())) {
                uid = config.getUid();
            }
        }
       }

            agent.getJsAccessEntrace().quickCallJs("setUid",uid);
   }

    @JavascriptInterface

    public void getVersion() {

        // The version is sent only while isProtocolAccepted returns false; otherwise the page gets
        // no reply.
        if (AppUtils.isProtocolAccepted()) {
            return;
        }
        // 发送 版本信息
        String string;
        {
            // Fills the shared AboutBean with the device id and the built-in version before
            // serialising it.
            AboutBean vs = ServiceLocator.resolve(AboutBean.class);
            vs.setEquipment(AppUtils.getDeviceIdOrAndroidId());
            vs.setVersion("3.68.1");
            string = new Gson().toJson(vs);
        }
        agent.getJsAccessEntrace().quickCallJs("getVersionFromClient", string);
    }

    @JavascriptInterface

    public void getVipType(){
        //获取VIP状态
        actionInterFace.getVipType();
    }

    /**
     * 网页返回上一页，无法返回时交给页面处理
     */
    @JavascriptInterface

    public void goBackWebView(String webView) {
        // The argument is ignored; history checks must run on the UI thread, hence the post.
        deliver.post(() -> goBackInWebView(this));
    }

    /**
     * 加入QQ群 
     * @param QQ String
     */
    @JavascriptInterface
    public void toJoin(String QQ) {
        // Shows a toast from a string resource when the QQ join link cannot be opened.
        if (!AppUtils.openQqQrLogin(activity,"YOUR_QQ_GROUP_KEY")) {
            AppUtils.showToastOnUiThread(activity,activity.getResources().getString(2131821733));
            return;
        }
    }



    @JavascriptInterface

    public void goRealname() {//实名认证
        deliver.post(() -> actionInterFace.goRealname());
    }

    @JavascriptInterface

    public void goToMiniGameView(String miniGame) {
        //打开小游戏页面 传入游戏信息

        MiniGame game = JsonParser2.fromJson(miniGame, MiniGame.class);

        synchronized (SyncLock.class) {
        }
        // Requires the JSON to parse to a non-null MiniGame; its url, ids and countdown flag go
        // straight to the mini-game screen.
        IntentNavigator.openMinGameWeb(activity, game.getUrl(), game.getMiniGameId(), game.getActivityId(), game.isShowDownTime());
    }

    @JavascriptInterface

    public void goToNewWebView(String newWeb) {
        // h5中新的页面跳转
        synchronized (SyncLock.class) {
        }
        NewWebVIew newWebVIew = JsonParser2.fromJson(newWeb, NewWebVIew.class);
        // Any url containing "http" opens with a title; other values go to openArticleWithLink,
        // which takes name and url in the opposite order.
        if (newWebVIew.getUrl().contains("http")) {
            IntentNavigator.openArticleWithTitle(activity, newWebVIew.getUrl(), newWebVIew.getName());
            return;
        }

        IntentNavigator.openArticleWithLink(activity, newWebVIew.getName(), newWebVIew.getUrl());

    }

    /**
     *h5资源出现404时调用
     */
    @JavascriptInterface

    public void h5404() {
        deliver.post(() -> actionInterFace.h5404());
    }

    /**
     *隐藏标题栏右侧按钮
     */
    @JavascriptInterface

    public void hiddenRightItem(String titlebar) {
        // The argument is ignored; this overload behaves like the one without parameters.
        deliver.post(() -> actionInterFace.hiddenRightItem());
    }


    @JavascriptInterface

    public void hiddenRightItem() {
        deliver.post(() -> actionInterFace.hiddenRightItem());
    }

    @JavascriptInterface

    public void initiateAReview(String str) {
        // Uses a fresh main-looper Handler rather than deliver; either way the evaluate request
        // runs on the UI thread.
        new Handler(Looper.getMainLooper())
                .post(AndroidInterface::requestWebEvaluate);
    }

    /**
     * 跳转到登录注册页面
     *
     * @param login WebViewRegister
     */
    @JavascriptInterface

    public void jumpLogin(String login) {
        synchronized (SyncLock.class) {
        }

        // A page that sends unparseable or empty data still registers an empty WebViewRegister, so
        // the login flow always finds one in ServiceLocator.
        WebViewRegister webViewRegister = JsonParser2.fromJson(login, WebViewRegister.class);
        if (webViewRegister == null) {
            webViewRegister = new WebViewRegister();
        }
        ServiceLocator.register(WebViewRegister.class, webViewRegister);
        actionInterFace.gotoLogin(true);
    }

    @JavascriptInterface

    public void jumpNativePage(String typeJson) {
        // The native jump is posted to the UI thread, while the host's jumpNativePage runs
        // immediately on the bridge thread, so the host call normally happens first.
        int type = JsonParser2.fromJson(typeJson, JumpNativePage.class).getType();
        deliver.post(() -> jumpNativePage_core(type));
        actionInterFace.jumpNativePage(type);
    }

    private void jumpNativePage_core(int type) {
        // Handled types are 0, 1, 2, 3, 15, 16, 17 and 18; any other value posts nothing here and
        // is left to the host.
        if (type == 0) {
            EventBus.Holder.getDefault().post(new GotoMemberPage(0));

        } else if (type == 1) {
            EventBus.Holder.getDefault().post(new GotoMainPage());

        } else if (type == 2) {
            EventBus.Holder.getDefault().post(new GotoFuliPage());
        } else if (type == 3) {
            //在线客服
            EventBus.Holder.getDefault().post(new CustomerService("活动页"));
        } else if (type ==15) {
            EventBus.Holder.getDefault().post(new GotoGameLibPage());
        }else if (type ==16) {
            // Types 0 and 16 both open the member page, passing the type so the page can tell them
            // apart.
            EventBus.Holder.getDefault().post(new GotoMemberPage(16));
        }else if (type ==17) {
            activity.startActivity(new Intent(activity, LivingCalendarActivity.class));
        } else if (type ==18) {
            EventBus.Holder.getDefault().post(new GotoLivingMode());
        }
    }

    /**
     * 跳转到外部网页
     *
     * @param url String
     */
    @JavascriptInterface

    public void jumpOutboundLink(String url) {
        JumpOutboundLink jump = JsonParser2.fromJson(url, JumpOutboundLink.class);
        deliver.post(() -> {
            // A URL no app can open is only logged, so the page gets no feedback.
            Uri uri = Uri.parse(jump.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface

    public void jumpToScanQR(String toScan) {
        // A logged-out user is sent to login, and the scan request is dropped rather than resumed
        // afterwards.
        if (!LoginState.isLoggedIn()) {
            activity.startActivity(new Intent(activity,LoginActivity.class));
            return;
        }

        String url = "";
        try {
            // A parse error is logged and the scan still starts with an empty URL; a JSON null
            // makes getUrl throw, which lands in the same catch.
            JumpOutboundLink fromJson = new Gson().fromJson(toScan, JumpOutboundLink.class);
            url = fromJson.getUrl();
        } catch (Exception e) {
            SyncLock.logError(e.toString());
        }
        actionInterFace.jumpToScanQR(url);
    }

    @JavascriptInterface

    public void jumpUserCenter(String s) {
        //跳转到个人中心页面
        ServiceLocator.resolve(JumpUserCenter.class).setJumpUser(true);
        // Sets the shared JumpUserCenter flag before opening the personal center screen.
        activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
    }

    @JavascriptInterface

    public void jumpWxMiniProgress(String jump) {
        // Opens the WeChat mini program named by username at the given path.
        jumpWxMiniProgress jumpWxProgress = JsonParser2.fromJson(jump, jumpWxMiniProgress.class);
        AppUtils.openWeChatMiniProgram(jumpWxProgress.getUsername(), jumpWxProgress.getPath());
    }

    @JavascriptInterface

    public void orderPay(String orderJson) {

        // Parsed on the bridge thread and handed to the host without posting, so the host must
        // switch threads itself for UI work.
        OrderBean orderBean = JsonParser2.fromJson(orderJson, OrderBean.class);

        actionInterFace.orderPayment(orderBean);
    }

    @JavascriptInterface

    public void payment(String data) {

        // The newer payment path; the parsed Payment goes straight to the host on the calling
        // thread.
        Payment payment = JsonParser2.fromJson(data, Payment.class);
        actionInterFace.orderPaymentNew(payment);

    }

    @JavascriptInterface

    public void poster() {
        //跳转到邀请海报界面
        activity.startActivity(new Intent(activity, PosterActivity.class));
    }

    @JavascriptInterface

    public void receive(String award) {
        // Passes only the receive value from the parsed award JSON to the host.
        ToReceive receive = JsonParser2.fromJson(award, ToReceive.class);
        actionInterFace.receiveAward(receive.getReceive());
    }



    @JavascriptInterface

    public void refreshVip(String str) {
        //重置vip状态
        deliver.post(() -> actionInterFace.bindSuccess());
    }

    @JavascriptInterface

    public void refreshWxpayStatus(String str) {
        // Runs refreshWxSignStatus on the UI thread because it finishes activities.
        new Handler(Looper.getMainLooper()).post(AndroidInterface::refreshWxSignStatus);
    }

    @JavascriptInterface

    public void refundSuccess() {
        deliver.post(() -> actionInterFace.refundSuccess());
    }

    @JavascriptInterface

    public void reloadMemberi(String member) {
        // 刷新用户会员信息
        ServiceLocator.resolve(ReviceDays.class).setSuc(true);
        UserInfoNotifier.postUserInfoInMain(EventBus.Holder.getDefault());
    }

    @JavascriptInterface

    public void reloadWebView() {
        deliver.post(() -> actionInterFace.reload());
    }

    /**
     * 向h5返回当前app语言
     */
    @JavascriptInterface

    public void requestLang() {
        // 判断app 语言简称

        String _language = LocaleManager.getLocaleTag(activity);

        // Answers with the locale tag reported by LocaleManager for this activity.
        agent.getJsAccessEntrace().quickCallJs("responseLang",_language);
    }

    /**
     * 向h5返回市场信息
     */
    @JavascriptInterface

    public void requestMarketPlace() {

        String marketPlace = AppUtils.getChannelName();
        // Answers with the app's channel name from AppUtils.
        agent.getJsAccessEntrace().quickCallJs("responseMarketPlace",marketPlace);
    }

    @JavascriptInterface

    public void responseListenScrollTop(String data) {
        ScrollTopZero scrollTopZero = JsonParser2.fromJson(data, ScrollTopZero.class);
        // Forwarded directly on the bridge thread, unlike the title and toolbar calls that post
        // first.
        actionInterFace.isScrollTopZero(scrollTopZero);
    }

    /**
     * 设置页面头部
     * <p>
     */
    @JavascriptInterface
    public void setClientHeader(String client) {
        H5Title foo = JsonParser2.fromJson(client, H5Title.class);
        // The parsed header is applied on the UI thread by the host.
        deliver.post(() -> actionInterFace.h5Title(foo));
    }

    @JavascriptInterface

    public void setHeaderClose(boolean isClose) {
        // Not posted, so the host receives this on the bridge thread.
        actionInterFace.setHeaderClose(isClose);
    }

    @JavascriptInterface
    public void setTitle(String title) {
        WebTitle webTitle = JsonParser2.fromJson(title, WebTitle.class);
        deliver.post(() -> {
            // Title and the back-to-main flag are set together in one posted block, so the host
            // sees both changes in order.
            actionInterFace.setWebTitle(webTitle.getTitle());
            actionInterFace.isGobackToMain(webTitle.isClose());
        });
    }

    @JavascriptInterface

    public void share(String data) {//点击分享，传一些数据给app
        Share shareData = JsonParser2.fromJson(data, Share.class);
        actionInterFace.share(shareData);
    }

    @JavascriptInterface

    public void showRightItem(String data) {
        // Parsed on the bridge thread, applied on the UI thread.
        ShowRigitem showRigitem = JsonParser2.fromJson(data, ShowRigitem.class);

        deliver.post(() -> {
            actionInterFace.showRightItem(showRigitem);
        });
    }

    @JavascriptInterface

    public void switchRefundMode(String d) {

    }

    @JavascriptInterface

    public void switchToolBarShow(String isC) {//切换顶部bar显示

        // The raw string is passed through unparsed; the host decides what it means.
        deliver.post(() -> actionInterFace.switchToolBarShow(isC));
    }

    @JavascriptInterface

    public void toAttention(String url) {
        ToAttention toAttention = JsonParser2.fromJson(url, ToAttention.class);
        actionInterFace.toAttention(toAttention);
    }

    @JavascriptInterface

    public void toBind(String bindUrl) {//绑定
        actionInterFace.toBind();
    }

    @JavascriptInterface

    public void toRegister(String cbName) {//注册
        actionInterFace.toRegister();
    }

    @JavascriptInterface

    public void toTaobao(String url) {
        ToTaobaoBean toTaobaoBean;
        try {
            // Unparseable JSON, a null bean or a blank url end the call silently.
            toTaobaoBean = new Gson().fromJson(url, ToTaobaoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (toTaobaoBean ==null || AppUtils.isBlankOrNull(toTaobaoBean.getUrl())){
            return;
        }
        final String finalUrl= toTaobaoBean.getUrl();

        deliver.post(() -> {
            String cvtUrl = finalUrl.replaceFirst("https:", "taobao:");
            try {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(cvtUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    //跳转淘宝－>跳外部浏览器打开
                    IntentNavigator.openUrl(activity, finalUrl);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * 拷贝文本到粘贴板
     *
     * @param code String
     */
    @JavascriptInterface

    public void webCopy(String code) {
        CopyData copyData = JsonParser2.fromJson(code, CopyData.class);
        // Replaces the primary clip with the page's text under the label "text"; the JSON must
        // parse to a non-null CopyData.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", copyData.getCopyData());
        clipboardManager.setPrimaryClip(clipData);
    }

    @JavascriptInterface

    public void writeImgToPhotos(String url) {
        //H5截图保存到相册
        actionInterFace.writeImgToPhotos(url);
    }

    @JavascriptInterface
    public void connect(String data) {
    }

    @JavascriptInterface
    public void signal(String str) {//信号

    }


}
