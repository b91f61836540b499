/*
 * Bridge between an AgentWeb page and the native app: page script calls the @JavascriptInterface
 * methods, which parse their JSON argument into a bean with JsonParser2 or Gson. Each call then
 * forwards to the H5Callback host, starts an Activity, posts an EventBus event, or answers the
 * page by calling a named JS function through agent.getJsAccessEntrace().quickCallJs. WebView runs
 * these methods on a background thread, so work that touches views, the Activity or the WebView is
 * posted to the main-thread Handler. Calendar insertion validates the input, checks or requests
 * permissions, inserts the event and reports a numeric code back to the page. Real-name
 * verification keeps a pending flag and an event subscription that startRealnameVerify opens and
 * realnameBack, checkRealnameResultOnResume and releaseRealname close.
 */
package com.zx.a2_melvatec.core.http.agentweb;

import app.analytics.AnalyticsTracker;
import app.image.LocaleManager;
import app.ui.callback.H5Callback;
import app.util.AppUtils;
import app.util.CalendarHelper;
import app.util.ImageSaver;
import app.util.IntentNavigator;
import app.util.ServiceLocator;
import app.util.StatReporter;
import app.util.SyncLock;
import app.util.TokenStore;

import json.JsonParser2;

import event.EventBus;

import permission.PermissionRequest;

import android.Manifest;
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
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.WebTitle;
import com.zx.a2_melvatec.core.bean.bind.JumpUserCenter;
import com.zx.a2_melvatec.core.bean.connect.Connect;
import com.zx.a2_melvatec.core.bean.h5bean.AboutBean;
import com.zx.a2_melvatec.core.bean.h5bean.AddCalendarEventBean;
import com.zx.a2_melvatec.core.bean.h5bean.AddCalendarEventResult;
import com.zx.a2_melvatec.core.bean.h5bean.CbName;
import com.zx.a2_melvatec.core.bean.h5bean.CopyData;
import com.zx.a2_melvatec.core.bean.h5bean.JumpNativePage;
import com.zx.a2_melvatec.core.bean.h5bean.JumpOutboundLink;
import com.zx.a2_melvatec.core.bean.h5bean.LineConfigVersionBean;
import com.zx.a2_melvatec.core.bean.h5bean.Model;
import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.PointBean;
import com.zx.a2_melvatec.core.bean.h5bean.RealnameBackBean;
import com.zx.a2_melvatec.core.bean.h5bean.SaveImage;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.h5bean.ToReceive;
import com.zx.a2_melvatec.core.bean.h5bean.ToTaobaoBean;
import com.zx.a2_melvatec.core.bean.h5bean.UpdateBean;
import com.zx.a2_melvatec.core.bean.h5bean.jumpWxMiniProgress;
import com.zx.a2_melvatec.core.bean.requestJson.TokenToJsonBean;
import com.zx.a2_melvatec.core.bean.share.Share;
import com.zx.a2_melvatec.core.event.CustomerService;
import com.zx.a2_melvatec.core.event.FaceVerifyStatus;
import com.zx.a2_melvatec.core.event.GotoFuliPage;
import com.zx.a2_melvatec.core.event.GotoGameLibPage;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.ui.main.activity.FaceInvitationActivity;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.activity.PosterActivity;
import com.zx.a2_melvatec.utils.VPNUtils;

import io.reactivex.disposables.Disposable;

public class AndroidInterfaceForFragment {
    /**
     * Handler on the main Looper; bridge calls arrive on a WebView background thread, so UI and
     * WebView work is posted here.
     */
    private final Handler deliver = new Handler(Looper.getMainLooper());
    private final AgentWeb agent;
    private final FragmentActivity activity;
    private final H5Callback mInterfaceWeb;
    /*真人认证*/
    private boolean mRealnamePending = false;
    /**
     * Subscription to FaceVerifyStatus events opened by startRealnameVerify; realnameBack and
     * releaseRealname dispose it and null it, and together with mRealnamePending it tracks at most
     * one verification at a time.
     */
    private Disposable mRealnameDisposable;

    public AndroidInterfaceForFragment(AgentWeb agent, H5Callback mInterfaceWeb, FragmentActivity activity) {
        this.agent = agent;
        this.activity = activity;
        this.mInterfaceWeb = mInterfaceWeb;
    }

    @JavascriptInterface
    public void applyAgentState() {
        // Identical to getAgentData; it is forwarded directly on the bridge thread, not posted.
        mInterfaceWeb.getAgentData();
    }

    @JavascriptInterface
    public void jumpUserCenter(String json) {
        // The JumpUserCenter instance held by ServiceLocator is flagged before
        // PersonalCenterActivity starts; the JSON argument is not read.
        ServiceLocator.resolve(JumpUserCenter.class).setJumpUser(true);
        activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
    }

    @JavascriptInterface
    public void jumpNativePage(String json) {
        //跳转页面（指定Tab值）
        JumpNativePage page = JsonParser2.parse(json, JumpNativePage.class);
        // The JSON is parsed on the bridge thread, but the jump runs on the main thread because
        // jumpToNativePage finishes the Activity.
        deliver.post(() -> jumpToNativePage(this, page));
    }


    @JavascriptInterface
    public void jumpLogin(String json) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @JavascriptInterface
    public void jumpWxMiniProgress(String json) {
        jumpWxMiniProgress progressUserInfo = JsonParser2.parse(json, jumpWxMiniProgress.class);
        String username = progressUserInfo.getUsername();
        String path = progressUserInfo.getPath();
        // The username and path from the page are passed unchanged to
        // AppUtils.openWeChatMiniProgram.
        AppUtils.openWeChatMiniProgram(username, path);
    }


    @JavascriptInterface
    public void changeLoading(String json) {
    }

    @JavascriptInterface
    public void goToNewWebView(String json) {
        synchronized (SyncLock.class) {
        }
        NewWebVIew newWebVIew = JsonParser2.parse(json, NewWebVIew.class);
        // Not posted to deliver, so H5Callback.openWebView runs on the JS bridge thread.
        mInterfaceWeb.openWebView(newWebVIew);
    }

    @JavascriptInterface
    public void goBackWebView(String json) {
        // Posted because the back logic reads WebView history and may call onBackPressed, both
        // main-thread operations.
        deliver.post(() -> goBackInWebView(this));
    }

    @JavascriptInterface
    public void jumpOutboundLink(String json) {
        JumpOutboundLink jumpOutboundLink = JsonParser2.parse(json, JumpOutboundLink.class);
        deliver.post(() -> {
            Uri uri = Uri.parse(jumpOutboundLink.getUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // When no installed app handles the URI, the ActivityNotFoundException is printed and
            // the call ends with nothing shown and no reply to the page.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void reloadWebView() {
        deliver.post(() -> mInterfaceWeb.reload());
    }

    @JavascriptInterface
    public void toJoin(String json) {
        // When AppUtils.openQqQrLogin returns false, a toast with R.string.toast_mine_service is
        // shown instead; the JSON argument is unused.
        if (!AppUtils.openQqQrLogin(activity, "YOUR_GROUP_KEY")) {
            AppUtils.showToastOnUiThread(activity, activity.getResources().getString(R.string.toast_mine_service));
        }
    }

    @JavascriptInterface
    public void toRegister(String json) {
        mInterfaceWeb.toRegister();
    }


    @JavascriptInterface
    public void payment(String json) {
        deliver.post(() -> {
            // The raw JSON string goes to showPayment unparsed, on the main thread.
            mInterfaceWeb.showPayment(json);
        });
    }

    @JavascriptInterface
    public void responseListenScrollTop(String json) {
        ScrollTopZero result = JsonParser2.parse(json, ScrollTopZero.class);
        // Delivered to the host on the bridge thread, without posting.
        mInterfaceWeb.isScrollTopZero(result);
    }

    @JavascriptInterface
    public void share(String json) {
        Share share = JsonParser2.parse(json, Share.class);
        mInterfaceWeb.share(share);
    }

    @JavascriptInterface
    public void signal(String json) {
    }

    @JavascriptInterface
    public void poster() {
        activity.startActivity(new Intent(activity, PosterActivity.class));
    }

    @JavascriptInterface
    public void face2faceInvite() {
        activity.startActivity(new Intent(activity, FaceInvitationActivity.class));
    }

    @JavascriptInterface
    public void toTaobao(String json) {
        ToTaobaoBean bean = null;
        // Parsed with Gson inside try so a malformed payload is printed and dropped; a null bean
        // or blank URL also returns, and the page gets no reply in either case.
        try {
            bean = new Gson().fromJson(json, ToTaobaoBean.class);
        } catch (Exception e) {
            // JSON解析失败，记录日志后返回
            e.printStackTrace();
            return;
        }
        if (bean == null || AppUtils.isBlankOrNull(bean.getUrl())) {
            return;
        }
        final String url = bean.getUrl();
        deliver.post(() -> {
            // activity is final and set in the constructor, so this null check only returns when
            // the constructor was given null.
            FragmentActivity currentActivity = activity;
            if (currentActivity == null) return;
            // Only the first "https:" is replaced: a URL that starts with https: gets the app
            // scheme and any later "https:" inside a query stays as is, while a URL that starts
            // with http: has only a later "https:" replaced.
            String tbUrl = url.replaceFirst("https:", "taobao:");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tbUrl));
                // NEW_TASK lets the external app open in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    IntentNavigator.openUrl(currentActivity, url);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the reply for addCalendarEvent: code 0 with the event id on success, 1 for denied
     * permission, 2 for a failed insert or missing Activity, and 3 for bad arguments, with eventId
     * -1 on every failure. The reply goes to the page's own callback name, or to
     * addCalendarEventResp when cbName is null or blank.
     */
    private void addCalendarEventCallback(String cbName, int code, String msg, long eventId) {
        AddCalendarEventResult resp = new AddCalendarEventResult();
        resp.setCode(code);
        resp.setMessage(msg);
        resp.setEventId(eventId);

        String targetJs = AppUtils.isBlankOrNull(cbName) ? "addCalendarEventResp" : cbName;
        agent.getJsAccessEntrace().quickCallJs(targetJs, new Gson().toJson(resp));
    }

    @JavascriptInterface
    public void addCalendarEvent(String json) {
        final AddCalendarEventBean bean;
        try {
            bean = new Gson().fromJson(json, AddCalendarEventBean.class);
        } catch (Exception e) {
            // Malformed JSON yields no callback name, so the code 3 reply goes to the default
            // addCalendarEventResp.
            addCalendarEventCallback(null, 3, "参数错误", -1);
            return;
        }
        // A title is required and startTime must be positive; for example startTime 0 is rejected
        // with code 3, using the bean's cbName when the bean exists.
        if (bean == null || AppUtils.isBlankOrNull(bean.getTitle()) || bean.getStartTime() <= 0) {
            addCalendarEventCallback(bean == null ? null : bean.getCbName(), 3, "参数错误", -1);
            return;
        }
        deliver.post(() -> {
            long start = bean.getStartTime();
            // A missing or non-positive endTime becomes 15 minutes after start: 15*60*1000L =
            // 900000 ms, so start 1000000 gives end 1900000; the L keeps the arithmetic in long.
            long end = bean.getEndTime() <= 0 ? start + 15 * 60 * 1000L : bean.getEndTime();
            // A negative reminder is clamped, e.g. previousMinutes -10 becomes 0.
            int previous = Math.max(bean.getPreviousMinutes(), 0);
            if (activity == null) {
                addCalendarEventCallback(bean.getCbName(), 2, "插入日历失败", -1);
                return;
            }
            // 已有权限直接写入（不受拒绝标记限制）
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                // Both READ_CALENDAR and WRITE_CALENDAR must already be granted to insert without
                // prompting, even after an earlier denial.
                insertH5CalendarEvent(bean, start, end, previous);
                return;
            }
            // 拒绝后不再弹窗，直接回调
            if (Constants.loggedFlag) {
                // Constants.loggedFlag is set by the denial branch below; once it is set, later
                // requests without permission answer code 1 without prompting again.
                addCalendarEventCallback(bean.getCbName(), 1, "日历权限被拒绝", -1);
                return;
            }
            if (activity == null) {
                addCalendarEventCallback(bean.getCbName(), 1, "日历权限被拒绝", -1);
                return;
            }
            // Requests both calendar permissions at once; the subscriber inserts on grant, or
            // records the denial and replies with code 1.
            PermissionRequest permissionRequest = new PermissionRequest(activity);
            permissionRequest.request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                    .subscribe(granted -> {
                        if (granted) {
                            insertH5CalendarEvent(bean, start, end, previous);
                        } else {
                            Constants.loggedFlag = true;
                            addCalendarEventCallback(bean.getCbName(), 1, "日历权限被拒绝", -1);
                        }
                    });
        });
    }

    private void insertH5CalendarEvent(AddCalendarEventBean bean, long start, long end, int previousMinutes) {
        // The calendar id passed to CalendarHelper.addEvent combines Constants.thresholdValue with
        // the bean id, followed by the title, description, start and end times and the clamped
        // reminder minutes.
        Long eventId = CalendarHelper.addEvent(
                activity,
                Constants.thresholdValue + bean.getId(),
                bean.getTitle(),
                bean.getDescription(),
                start,
                end,
                previousMinutes,
                false
        );

        // CalendarHelper.addEvent signals failure with -1, which becomes code 2; any other value
        // is returned to the page as the event id with code 0.
        if (eventId == -1L) {
            addCalendarEventCallback(bean.getCbName(), 2, "插入日历失败", -1);
        } else {
            addCalendarEventCallback(bean.getCbName(), 0, "success", eventId);
        }
    }

    /**
     * 真人认证跳转
     */
    @JavascriptInterface
    public void goRealname() {
        // Posted because startRealnameVerify starts an Activity and changes the realname state,
        // which the other realname methods also use.
        deliver.post(() -> startRealnameVerify(this));
    }

    @JavascriptInterface
    public void toAttention(String json) {
        ToAttention toAttention = JsonParser2.parse(json, ToAttention.class);
        mInterfaceWeb.toAttention(toAttention);
    }

    @JavascriptInterface
    public void H5Monitor(String pointJson) {
        PointBean toJson = JsonParser2.parse(pointJson, PointBean.class);
        // The page-supplied type and event go to both AnalyticsTracker (through init) and
        // StatReporter.trackRawEvent.
        AnalyticsTracker.Holder.INSTANCE.init(activity, toJson.getType(), toJson.getEvent());
        StatReporter.trackRawEvent(toJson.getType(), toJson.getEvent());
    }

    @JavascriptInterface
    public void connect(String json) {
        // The ping thread in VPNUtils is stopped before the page's Connect bean is parsed and
        // registered in ServiceLocator under Connect.class.
        VPNUtils.getInstance().stopPingThread();
        Connect connect = new Gson().fromJson(json, Connect.class);
        ServiceLocator.register(Connect.class, connect);
        connect.toString();
        synchronized (SyncLock.class) {
        }
        String.valueOf(connect.getLineID());
    }

    @JavascriptInterface
    public void checkUpdate(String json) {
        UpdateBean bean = JsonParser2.parse(json, UpdateBean.class);
        // Only a result of exactly 1 from AppUtils.compareVersions(pageVersion, "3.68.1") asks the
        // host to check for an update; any other result does nothing.
        int canUpdate = AppUtils.compareVersions(bean.getVersion(), "3.68.1");
        if (canUpdate == 1) {
            mInterfaceWeb.checkUpdate();
        }
    }

    @JavascriptInterface
    public void webPageLoadFinished() {
        // no-op
    }

    @JavascriptInterface
    public void toBind(String json) {
        // Forwarded on the bridge thread; the JSON argument is ignored.
        mInterfaceWeb.toBind();
    }

    @JavascriptInterface
    public void setTitle(String json) {
        WebTitle webTitle = JsonParser2.parse(json, WebTitle.class);
        // Title and close flag are applied together in one posted task, so the host sees both on
        // the main thread.
        deliver.post(() -> {
            mInterfaceWeb.setWebTitle(webTitle.getTitle());
            mInterfaceWeb.isGobackToMain(webTitle.isClose());
        });
    }

    @JavascriptInterface
    public void showRightItem(String json) {
        ShowRigitem showRigitem = JsonParser2.parse(json, ShowRigitem.class);
        deliver.post(() -> mInterfaceWeb.showRightItem(showRigitem));
    }

    @JavascriptInterface
    public void hiddenRightItem() {
        deliver.post(() -> mInterfaceWeb.hiddenRightItem());
    }

    @JavascriptInterface
    public void comment() {
        // Opens the app's store listing through a market: URI; NO_HISTORY, NEW_DOCUMENT and
        // MULTIPLE_TASK open it as a separate document task that is not kept in history.
        Uri uri = Uri.parse("market://details?id=com.zx.a2_melvatec");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles market: URIs, the web listing is opened with a plain ACTION_VIEW
            // intent instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.zx.a2_melvatec")));
        }

    }

    @JavascriptInterface
    public void requestLang() {
        String lang = LocaleManager.getLocaleTag(activity);
        // quickCallJs takes its JS arguments as a String array, so the locale tag is wrapped in a
        // one-element array for responseLang.
        String[] strings = new String[1];
        strings[0] = lang;
        agent.getJsAccessEntrace().quickCallJs("responseLang", strings);
    }

    @JavascriptInterface
    public void requestMarketPlace() {
        // The channel name is the only argument passed to the page's responseMarketPlace.
        agent.getJsAccessEntrace().quickCallJs("responseMarketPlace", AppUtils.getChannelName());
    }

    @JavascriptInterface
    public void getSDKVersion() {
        synchronized (SyncLock.class) {
        }
        String[] strings = new String[1];
        LineConfigVersionBean bean = ServiceLocator.resolve(LineConfigVersionBean.class);
        // The LineConfigVersionBean held by ServiceLocator is serialised whole; Gson turns a null
        // bean into the text "null".
        strings[0] = new Gson().toJson(bean);
        agent.getJsAccessEntrace().quickCallJs("getSDKVersionFromClient", strings);
    }

    @JavascriptInterface
    public void getIdModel() {
        String[] strings = new String[1];
        Model bean = ServiceLocator.resolve(Model.class);
        String id = mInterfaceWeb.getIdentityType();
        // The Model resolved from ServiceLocator is changed in place with the host's identity type
        // before it is serialised for getIdModelFromClient.
        bean.setIdModel(id);
        strings[0] = new Gson().toJson(bean);
        agent.getJsAccessEntrace().quickCallJs("getIdModelFromClient", strings);
    }

    @JavascriptInterface
    public void getServerlist() {
    }

    @JavascriptInterface
    public void getAgentData() {
        mInterfaceWeb.getAgentData();
    }

    @JavascriptInterface
    public void getUid() {
        BaseUserInfo.UserParamBean config = MelvaTecApplication.getDataManager().getUserConfig();
        // The page gets an empty string when there is no user config or its uid is blank.
        String uid = (config != null && !AppUtils.isBlankOrNull(config.getUid())) ? config.getUid() : "";
        agent.getJsAccessEntrace().quickCallJs("setUid", uid);
    }

    @JavascriptInterface
    public void receive(String json) {
        ToReceive msg = JsonParser2.parse(json, ToReceive.class);
        // Only the receive field of the page's JSON goes to receiveAward.
        mInterfaceWeb.receiveAward(msg.getReceive());
    }

    @JavascriptInterface
    public void writeImgToPhotos(String json) {
        SaveImage data = JsonParser2.parse(json, SaveImage.class);
        String url = data.getUrl();
        // The image URL from the page goes to ImageSaver.startImageSave together with the Activity
        // and the AgentWeb instance.
        ImageSaver.startImageSave(activity, url, agent);
    }


    @JavascriptInterface
    public void getToken(String json) {
        // The reply goes to whatever callback name the page supplies.
        CbName name = JsonParser2.parse(json, CbName.class);
        String[] strings = new String[1];
        TokenToJsonBean tokenToJsonBean = ServiceLocator.resolve(TokenToJsonBean.class);
        // The current token from TokenStore is written into the TokenToJsonBean held by
        // ServiceLocator, then serialised as the reply.
        tokenToJsonBean.setToken(TokenStore.Holder.INSTANCE.getToken());
        strings[0] = new Gson().toJson(tokenToJsonBean);
        agent.getJsAccessEntrace().quickCallJs(name.getCbName(), strings);
    }

    @JavascriptInterface
    public void orderPay(String orderJson) {
        OrderBean orderBean = JsonParser2.parse(orderJson, OrderBean.class);
        // Forwarded directly on the bridge thread.
        mInterfaceWeb.orderPayment(orderBean);
    }

    @JavascriptInterface
    public void getVipType() {
        mInterfaceWeb.getVipType();
    }


    @JavascriptInterface
    public void hiddenRightItem(String json) {
        // Same as the no-argument hiddenRightItem; the JSON is ignored.
        deliver.post(() -> mInterfaceWeb.hiddenRightItem());
    }


    @JavascriptInterface
    public void webCopy(String json) {
        CopyData data = JsonParser2.parse(json, CopyData.class);
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with a plain-text clip labelled "text".
        cmb.setPrimaryClip(ClipData.newPlainText("text", data.getCopyData()));
    }

    @JavascriptInterface
    public void getVersion() {
        String[] strings = new String[1];
        AboutBean bean = ServiceLocator.resolve(AboutBean.class);
        bean.setEquipment(AppUtils.getDeviceIdOrAndroidId());
        // This version string must match the one compared in checkUpdate, or the page sees a
        // different version than the update check uses.
        bean.setVersion("3.68.1");
        strings[0] = new Gson().toJson(bean);
        agent.getJsAccessEntrace().quickCallJs("getVersionFromClient", strings);
    }

    /**
     * 返回H5界面
     */
    public static void goBackInWebView(AndroidInterfaceForFragment fragment) {
        // Must run on the main thread, so it is only reached through deliver. With no WebView
        // history the Activity handles back and may close; otherwise AgentWeb goes back one page.
        if (!fragment.agent.getWebCreator().getWebView().canGoBack()) {
            fragment.activity.onBackPressed();
        } else {
            fragment.agent.back();
        }
    }

    /**
     * 跳转到项目中Activity
     */
    public static void jumpToNativePage(AndroidInterfaceForFragment fragment, JumpNativePage page) {
        // Type 0 or 16 posts GotoMemberPage carrying the type, 1 posts GotoMainPage, 2 posts
        // GotoFuliPage, 3 posts CustomerService and 15 posts GotoGameLibPage; any other type posts
        // nothing. The Activity is finished either way, so type 7, for example, only closes it.
        if (page.getType() == 0 || page.getType() == 16) {
            EventBus.Holder.getInstance().post(new GotoMemberPage(page.getType()));
        } else if (page.getType() == 1) {
            EventBus.Holder.getInstance().post(new GotoMainPage());
        } else if (page.getType() == 2) {
            EventBus.Holder.getInstance().post(new GotoFuliPage());

        } else if (page.getType() == 3) {
            EventBus.Holder.getInstance().post(new CustomerService("活动页"));
        } else if (page.getType() == 15) {
            EventBus.Holder.getInstance().post(new GotoGameLibPage());
        }
        if (fragment.activity != null)
            fragment.activity.finish();
    }

    public void releaseRealname() {
        // Stops listening for the verification event and clears pending without replying to the
        // page.
        if (mRealnameDisposable != null) {
            mRealnameDisposable.dispose();
            mRealnameDisposable = null;
        }
        mRealnamePending = false;
    }

    public void checkRealnameResultOnResume() {
        // Does nothing unless a verification from startRealnameVerify is still pending; otherwise
        // the stored user info decides the result: verified == 1 gives 200, and anything else,
        // including no user, gives 400.
        if (!mRealnamePending) return;
        BaseUserInfo user = MelvaTecApplication.getDataManager().getUserInfo();
        int code = (user != null && user.getVerified() == 1) ? 200 : 400;
        realnameBack(code);
    }

    private void realnameBack(int code) {
        // Pending is cleared and the subscription disposed first, so the page gets only one reply:
        // after an event has replied, checkRealnameResultOnResume returns early, and after a
        // resume check has replied, later events are no longer received.
        mRealnamePending = false;
        if (mRealnameDisposable != null) {
            mRealnameDisposable.dispose();
            mRealnameDisposable = null;
        }
        // Posted so quickCallJs runs on the main thread, whichever thread called realnameBack.
        deliver.post(() -> {
            RealnameBackBean bean = new RealnameBackBean();
            bean.setCode(code);
            agent.getJsAccessEntrace().quickCallJs("realnameBack", new Gson().toJson(bean));
        });
    }

    public static void startRealnameVerify(AndroidInterfaceForFragment fragment) {
        // Without an Activity nothing is started and no reply is ever sent.
        if (fragment.activity == null) return;
        if (fragment.mRealnameDisposable != null) {
            // Disposing an earlier subscription keeps a repeated start from producing two replies
            // for one event.
            fragment.mRealnameDisposable.dispose();
        }
        fragment.mRealnamePending = true;
        fragment.mRealnameDisposable = EventBus.Holder.getInstance()
                .toObservable(FaceVerifyStatus.class)
                .subscribe(ev -> fragment.realnameBack(200));
        Intent intent = new Intent(fragment.activity, FaceVerifyActivity.class);
        fragment.activity.startActivity(intent);
    }
}
