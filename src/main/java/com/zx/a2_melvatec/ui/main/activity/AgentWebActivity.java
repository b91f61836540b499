/*
 * Hosts an AgentWeb WebView that loads an H5 page and acts as the native side of that page's
 * JavaScript bridge. initToolbar reads the title, link and URL extras, and initEventAndData relies
 * on them when it builds the URL. initEventAndData then creates the AgentWeb, injects
 * AndroidInterface, starts Google Play billing and sets up WebSettings. Calls from the page arrive
 * through the WebApiActionInterFace and MainView overrides, which work on beans taken from
 * ServiceLocator and answer with quickCallJs and Gson JSON. Scan, payment, login and real-name
 * results return through onActivityResult, EventBus subscriptions and presenter callbacks, and
 * onDestroy releases billing, subscriptions, the popup and the web lifecycle.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.AgentStatusStore;
import app.util.ImageSaver;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;
import app.util.LoginState;
import app.util.GooglePayHelper;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.AppLogger;
import app.util.WebViewRetryHelper;
import app.util.GoogleSignInHelper;
import app.util.RegexUtils;
import utils.VipTypeUtils;

import dagger.hilt.android.AndroidEntryPoint;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import app.contract.MainContract;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import json.JsonParser2;

import com.android.billingclient.api.Purchase;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.wallet.PaymentData;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.alipay.AliPayBean;
import com.zx.a2_melvatec.core.bean.alipay.GooglePlayBean;
import com.zx.a2_melvatec.core.bean.alipay.PayResult;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyBean;
import com.zx.a2_melvatec.core.bean.canceltobuy.CancelToBuyRequestBean;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.h5bean.H5Title;
import com.zx.a2_melvatec.core.bean.h5bean.ImageSave;
import com.zx.a2_melvatec.core.bean.h5bean.JumpOutboundLink;
import com.zx.a2_melvatec.core.bean.h5bean.LoginStatus;
import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.PayInfoBean;
import com.zx.a2_melvatec.core.bean.h5bean.Payment;
import com.zx.a2_melvatec.core.bean.h5bean.ProxyAuthBean;
import com.zx.a2_melvatec.core.bean.h5bean.RealnameBackBean;
import com.zx.a2_melvatec.core.bean.h5bean.ResponsePayment;
import com.zx.a2_melvatec.core.bean.h5bean.SaveImage;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.h5bean.Uid;
import com.zx.a2_melvatec.core.bean.h5bean.VipType;
import com.zx.a2_melvatec.core.bean.info.ThirdInfoRequestBean;
import com.zx.a2_melvatec.core.bean.payBean.PayPalRenewBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.proxystatus.ProxyStatusBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.bean.register.IsFromWeb;
import com.zx.a2_melvatec.core.bean.share.Share;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.event.BackToLasttime;
import com.zx.a2_melvatec.core.event.CancelIntegralPay;
import com.zx.a2_melvatec.core.event.ExchangeGoods;
import com.zx.a2_melvatec.core.event.FaceVerifyStatus;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.RefeshMealList;
import com.zx.a2_melvatec.core.event.ReviceDays;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.http.agentweb.AndroidInterface;
import com.zx.a2_melvatec.core.http.agentweb.WebApiActionInterFace;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.ShowRigItemAdapter;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessDialog;
import com.zx.a2_melvatec.ui.main.dialog.GoldMemberDialog;
import com.zx.a2_melvatec.ui.main.dialog.NoLoginDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayConfirmDialog;
import com.zx.a2_melvatec.ui.main.dialog.ReceiveSuccessDialog;
import com.zx.a2_melvatec.ui.main.dialog.UpdateNormalDialog;
import com.zx.a2_melvatec.ui.onboarding.OnboardingLog;
import com.zx.a2_melvatec.ui.onboarding.OnboardingSession;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.network2.PaymentManager;
import app.network2.PayDialogLauncher;
import app.network2.WebViewPayHost;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import pay.wechat.GooglePlayHandler;

import app.contract.MainPresenter;

import app.pay.PayCallbackManager;
import app.pay.PayFlowController;

import app.billing.google.GooglePayManager;

import order.PayOrderUtils;

import app.ui.callback.TextCallback;
import app.callback.NoOpCallback;
import app.callback.QQLoginHelper;
import app.callback.QQUiError;

import app.analytics.AnalyticsTracker;

import popup.CommonPopupWindow;

import javax.inject.Inject;

import permission.PermissionRequest;

import event.ActivityStack;
import event.EventBus;

import base.BasePresenter;

import io.reactivex.disposables.Disposable;

import com.zx.a2_melvatec.umeng.UmengManager;

/**
 * 承载 H5 页面的 WebView 页面
 */

@AndroidEntryPoint
public class AgentWebActivity extends Hilt_AgentWebActivity<MainPresenter> implements TextCallback, MainContract.MainView, WebApiActionInterFace, GooglePlayHandler {

    /**
     * Request code for ScanActivity. onActivityResult forwards the scanned URL to jumpToScanQRCb
     * only when the result is RESULT_OK, this code matches and data is non-null.
     */
    public static final int REQUEST_SCAN_QR = 10022;
    /**
     * 0x03df is 991. Any result with this code ends in finishAndRemoveTask. Only RESULT_OK also
     * hands the PaymentData to GooglePayHelper.
     */
    public static final int REQUEST_GOOGLE_PAY = 0x03df;

    /**
     * Set in initEventAndData when the URL matches the CCKA host or the configured CCKA URL. It
     * gates the post-login step back in onResume and the BackToLasttime event in onDestroy.
     */
    public boolean isCckaPage = false;
    /**
     * Copied from gotoLogin's isBind. onResume consumes it on a CCKA page once LoginState reports
     * a login.
     */
    public boolean pendingLogin = false;
    /**
     * True from goRealname until notifyRealnameResult clears it. Any onResume while it is still
     * set reports the result from the cached user info.
     */
    public boolean realnameWaiting = false;

    /**
     * Static and bound to the main looper, so tasks queued from bridge callbacks run on the UI
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When a page-load retry starts, it shows the loading dialog and passes 60000L (60 s). When
     * the retry ends, it dismisses the dialog. AgentWebViewClient reaches it through
     * getPageStateHandler, and onDestroy resets it.
     */
    public final WebViewRetryHelper loadingHelper = new WebViewRetryHelper(
            new WebViewRetryHelper.RetryCallback() {
                @Override public void onRetryStart() {
                    LoadingDialogManager.getInstance().show(AgentWebActivity.this, 60000L);
                }
                @Override public void onRetryDone() {
                    LoadingDialogManager.getInstance().dismiss();
                }
            });

    // 支付宝支付结果
    public final Handler payResultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // message.obj must be a Map. PayResult wraps it so the status can be compared as a
            // string.
            PayResult payResult = new PayResult((Map) message.obj);
            payResult.getResult();
            // Only status "9000" counts as success, which sends code 200 and the remaining
            // integral to responsePayment. Any other status posts CancelIntegralPay and shows a
            // retry toast.
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                ResponsePayment responsePayment = ServiceLocator.resolve(ResponsePayment.class);
                responsePayment.setCode(200);
                responsePayment.setRemainingIntegral(
                        ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true).getRemainingIntegral());
                AgentWebActivity.getAgentWeb(AgentWebActivity.this).getJsAccessEntrace()
                        .quickCallJs("responsePayment", new Gson().toJson(responsePayment));
            } else {
                EventBus.Holder.getInstance().post(new CancelIntegralPay());
                AppUtils.showToastOnUiThread(AgentWebActivity.this, "未支付成功，请重新支付");
            }
            // Returning false lets the Handler fall through to its own handleMessage, which is the
            // default here.
            return false;
        }
    });

    /**
     * Filled by Hilt field injection. These payment collaborators serve the pay dialog, the H5 pay
     * calls and the PayPal back handling.
     */
    @Inject
    PaymentManager paymentManager;
    @Inject PayFlowController payFlowController;
    @Inject PayDialogLauncher payDialogLauncher;
    /**
     * While bound to an AgentWeb it takes over result reporting. reload, onNoUpdate and onRefresh
     * return early, and the PayPal callbacks call notifySuccess instead of the legacy path.
     */
    @Inject PayCallbackManager payCallbackManager;
    /**
     * ButterKnife binds these views from the layout returned by getLayoutId.
     */
    @BindView(R.id.article_detail_toolbar)
    View mArticleDetailToolbar;
    @BindView(R.id.on_to_back)
    TextView onToBack;
    @BindView(R.id.on_to_main)
    TextView onToMain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Created in initEventAndData. Most methods dereference it without a check, so they must not
     * run before that.
     */
    public AgentWeb agentWeb;
    @BindView(R.id.article_detail_web_view)
    FrameLayout mArticleDetailWebView;//agentweb的容器
    @BindView(R.id.close_page_web_view)
    ImageView mCloserPageWebView;//关闭按钮（左上角）
    @BindView(R.id.common_tool_arrow_iv)
    ImageView mCommonToolArrowIv;//更多选项按钮（下拉菜单）
    @BindView(R.id.error404)
    RelativeLayout error404;//断网异常容器
    @BindView(R.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;//右上角分享按钮
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;// 右上角更多选项按钮
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;//标题

    public String articleTitle;//标题
    public String articleLink;//文章
    public String articleUrl;//文章链接
    /**
     * Extras of the latest intent, replaced on each onNewIntent.
     */
    public Bundle extras;
    /**
     * The WebView behind agentWeb, cached in initEventAndData for settings, reloads and direct
     * loadUrl/postUrl calls.
     */
    public WebView webView;

    /**
     * Makes handlePaypalReturn act once per PayPal page. initEventAndData clears it for a PayPal
     * URL. handlePaypalReturn sets it, and so does AgentWebViewClient when it intercepts the
     * order-pay URL.
     */
    public boolean paypalPending;

    /**
     * Null until showRightItem runs, and the right text button's click handler dereferences it.
     */
    public ShowRigitem rightItem;// 右菜单的数据

    /**
     * Built by showRightMenu. showPayInfo (alpha 0.5) and the right text click (alpha 0.8) each
     * create popupWindow from it.
     */
    public CommonPopupWindow.Builder popupBuilder;//右菜单的
    public CommonPopupWindow popupWindow;//右菜单的


    /**
     * Created only when Facebook login ("3") starts. onActivityResult forwards request 64206 to it
     * while it is non-null.
     */
    public CallbackManager callbackManager;// Facebook 登录

    public Disposable writePermissionDisposable; // 写入文件权限
    /**
     * FaceVerifyStatus subscription from goRealname. notifyRealnameResult, a later goRealname and
     * onDestroy each dispose it.
     */
    public Disposable realnameDisposable;

    /**
     * Created by initGooglePay. It queries in-app purchases on every resume and is disconnected in
     * onDestroy.
     */
    public GooglePayManager billingManager;

    @Override
    public int getLayoutId() {
        // The base activity inflates this layout, so it must contain every @BindView id in this
        // class.
        return R.layout.activity_agent_web;
    }

    @Override
    public void callPay(MealBean mealBean) {
        // The launcher gets this activity twice, as context and as the pay host. Each value it
        // produces through the lambda goes to presenter.dispatchShare.
        payDialogLauncher.showPaymentDialog(
                this, agentWeb, mealBean, paymentManager,
                this, b -> presenter.dispatchShare(b));
    }

    @Override
    public void callPayInvalid(String message) {
        // Binds the callback manager to the current page when one exists, so the failure can reach
        // JS. A null message falls back to the default invalid-plan text.
        AgentWeb web = agentWeb;
        if (web != null) {
            payCallbackManager.bind(web);
        }
        payCallbackManager.fail(message == null ? "套餐参数无效" : message);
    }

    /**
     * Builds and loads the page, then applies per-URL special cases. A blank articleUrl gives
     * GeeksApis.WEB_HOST + articleLink. For example, an empty URL with link "agent" loads WEB_HOST
     * + "agent" and also runs the agent-status reset below.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initEventAndData() {
        String url;
        if (AppUtils.isBlankOrNull(articleUrl)) {
            url = GeeksApis.WEB_HOST + articleLink;
        } else {
            url = articleUrl;
        }
        synchronized (SyncLock.class) {}
        AppLogger.d("agentweb initEventAndData：" + url);

        //AgentWeb 的初始化
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(mArticleDetailWebView,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();
        // Both clients go on the builder before createAgentWeb, so the instance is built with
        // them. They are field initialisers, so they already exist here.
        AgentWeb.CommonBuilder config = builder;
        config.setWebViewClient(webViewClient);
        config.setWebChromeClient(chromeClient);
        builder.setMainFrameErrorView(R.layout.web_error_page, R.id.indicator);
        AgentWeb.PreAgentWeb preparedAgentWeb = builder.createAgentWeb();
        preparedAgentWeb.ready();
        // go(url) starts loading and returns the AgentWeb that the rest of the activity uses.
        agentWeb = preparedAgentWeb.go(url);// 跳转指定web

        // Opening "agent" or "apply" turns a stored agent status of "true" into "false" and posts
        // UserInfo so listeners refresh. Any other status is left alone.
        if (!AppUtils.isBlankOrNull(articleLink)) {
            if (articleLink.equals("agent") || articleLink.equals("apply")) {
                AgentStatusStore statusStore = AgentStatusStore.getInstance();
                if ("true".equals(statusStore.getAgentStatus())) {
                    statusStore.setAgentStatus("false");
                    EventBus.Holder.getInstance().post(new UserInfo());
                }
            }
        }

        "notice".equals(articleLink);

        // A PayPal page starts with paypalPending false so its first back press runs
        // handlePaypalReturn.
        if (!AppUtils.isBlankOrNull(articleUrl) && articleUrl.contains("paypal")) {
            paypalPending = false;
        }

        // Default toolbar back behaviour. The QQ support and CCKA branches below replace it with a
        // plain finish.
        ivBack.setOnClickListener(v -> onBackButtonClicked(this, v));

        // 注入 js 接口
        AgentWeb web = agentWeb;
        // The page reaches native code through the object named "android". AndroidInterface gets
        // this activity both as its host and as its action interface.
        web.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(web, this, this));

        // 支付
        initGooglePay();

        //web
        webView = agentWeb.getWebCreator().getWebView();

        //WebView配置
        WebSettings webSettings = webView.getSettings();
        //H5界面里面支持JavaScript脚本执行
        webSettings.setJavaScriptEnabled(true);
        // Geolocation and the Web SQL database stay off, while DOM storage is on for the H5 page.
        webSettings.setGeolocationEnabled(false);
        //设置缩放
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        //H5界面里面支持数据存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(false);
        //不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        // Built-in zoom with the display controls turned off above gives pinch zoom without
        // on-screen buttons.
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport with overview mode lays the page out at its viewport width and opens it
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //qq客服
        if (!AppUtils.isBlankOrNull(articleUrl) &&
                articleUrl.contains("https://support.qq.com/product")) {
            // Form body for the QQ support page. nickname and openid both take the user's uid, or
            // "" when there is no user config or uid. For example, uid 123 gives
            // nickname=123&avatar=<fixed logo>&openid=123.
            String postData = "nickname="
                    + ((presenter.getUserConfig() == null || AppUtils.isBlankOrNull(presenter
                    .getUserConfig().getUid())) ? "" : presenter.getUserConfig()
                    .getUid()) + "&avatar=https://image.appcdn.example/image/logo.png" +
                    "&openid=" + ((presenter.getUserConfig() == null || AppUtils
                    .isBlankOrNull(presenter.getUserConfig().getUid())) ? "" : presenter
                    .getUserConfig().getUid());

            // getBytes() with no argument encodes in the platform default charset.
            byte[] postBytes = postData.getBytes();
            // The analytics JS hook sees the same URL and body before the WebView posts them.
            JSHookAop.postUrl(webView, articleUrl, postBytes);
            webView.postUrl(articleUrl, postBytes);

            ivBack.setOnClickListener(v -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // && binds tighter than ||, so the null checks guard only the configured-URL test. A URL
        // equal to CCKA_HOST matches even with no app config.
        if (GeeksApis.CCKA_HOST.equals(articleUrl) ||
                !AppUtils.isBlankOrNull(articleUrl) && presenter.getAppConfig() != null &&
                        articleUrl.equals(presenter.getAppConfig().getCckaUrl())) {
            isCckaPage = true;

            // A new H5Title supplies the toolbar colour string, which Color.parseColor needs in a
            // form it accepts.
            H5Title h5Title = new H5Title();
            mArticleDetailToolbar.setBackgroundColor(Color.parseColor(h5Title.getColor()));
            ivBack.setOnClickListener(v -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Only when a user config exists, the page gets the uid through enterCCKA, set on the
            // Uid bean from ServiceLocator.
            if ((presenter.getUserConfig() != null)) {
                Uid uid = ServiceLocator.resolve(Uid.class);
                uid.setUid(presenter.getUserConfig().getUid());
                agentWeb.getJsAccessEntrace().quickCallJs("enterCCKA", new Gson().toJson(uid));
            }
        }
    }

    /**
     * Extras are read first so articleUrl and articleLink are set before initEventAndData builds
     * the URL. The right text button stays hidden until the page asks for it.
     */
    @Override
    public void initToolbar() {
        readIntentExtras(getIntent());
        setWebTitle(articleTitle);
        setViewVisibility(mCommonToolbarResetTv, View.GONE, R.id.common_toolbar_reset_tv);
    }

    /**
     * Expects the intent to carry extras. Each of the three values must be a String or absent, and
     * absent leaves the field null.
     */
    public final void readIntentExtras(Intent intent) {
        extras = intent.getExtras();
        articleTitle = (String) extras.get("article_title");
        articleLink = (String) extras.get("article_link");
        articleUrl = (String) extras.get("article_URL");
    }

    public void onRequestResult(int requestCode, int resultCode) {

    }

    @Override
    public void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause(); // 暂停网页中正在播放的视频
    }

    /**
     * Besides the web lifecycle, each resume refreshes Google Play purchases, finishes a pending
     * CCKA login and settles a pending real-name check.
     */
    @Override
    public void onResume() {
        super.onResume();
        synchronized (SyncLock.class) {}
        agentWeb.getWebLifeCycle().onResume();

        GooglePayManager manager = this.billingManager;
        if (manager != null) {
            manager.queryInAppPurchases();
        }

        // Needs a CCKA page, a login requested through gotoLogin(true) and a completed login. The
        // flag is cleared first so later resumes don't step back again.
        if (isCckaPage && pendingLogin && LoginState.isLoggedIn()) {//刷新页面
            pendingLogin = false;
            agentWeb.back();
        }
        // If no FaceVerifyStatus event has cleared the flag, the cached user info decides:
        // verified 1 reports 200, anything else 400.
        if (realnameWaiting) {
            notifyRealnameResult(presenter.getUserInfo().getVerified() == 1 ? 200 : 400);
        }
    }

    /**
     * 实名认证结果回传 JS 并清除等待状态。
     */
    public final void notifyRealnameResult(int code) {
        // The flag and subscription are cleared before the JS call, so a later onResume or event
        // can't report a second result.
        realnameWaiting = false;
        Disposable disposable = this.realnameDisposable;
        if (disposable != null) {
            disposable.dispose();
            this.realnameDisposable = null;
        }
        // Posting to the UI thread lets both the EventBus subscriber and onResume call this.
        runOnUiThread(() -> {
            RealnameBackBean realnameBackBean = new RealnameBackBean();
            realnameBackBean.setCode(code);
            agentWeb.getJsAccessEntrace().quickCallJs("realnameBack", new Gson().toJson(realnameBackBean));
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        synchronized (SyncLock.class) {}

        //读取新的intent
        readIntentExtras(intent);

        NewWebVIew newWebVIew = new NewWebVIew();
        newWebVIew.setUrl(AppUtils.isBlankOrNull(articleUrl) ? GeeksApis.WEB_HOST +
                articleLink : articleUrl);
        loadNewWebView(newWebVIew);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key hides the offline overlay. AgentWeb gets the key first, for in-page back, and
        // the activity handles it only if AgentWeb declines.
        error404.setVisibility(View.GONE);
        return agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode,
                event);
    }

    /**
     * Shares this activity with the client so URL interception and error handling can reach its
     * fields.
     */
    public WebViewClient webViewClient = new AgentWebViewClient(this);
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100% progress, a URL ending in /welfare has its back history cleared, so
            // canGoBack turns false there. AgentWebViewClient.onPageFinished does the same.
            if (newProgress == 100 && AgentWebActivity.getAgentWeb(AgentWebActivity.this) != null) {
                WebView webView = agentWeb.getWebCreator().getWebView();
                String welfareUrl = webView.getUrl();
                if (!AppUtils.isBlankOrNull(welfareUrl) && welfareUrl.endsWith("/welfare")) {
                    webView.clearHistory();
                }
            }
        }

        // Returning true means the app owns filePathCallback, and the presenter must eventually
        // deliver to it. onDestroy calls cancelFileChooser for an open chooser.
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            ((MainPresenter) AgentWebActivity.getPresenterForFileChooser(AgentWebActivity.this))
                    .openFileChooser(AgentWebActivity.this, filePathCallback);
            return true;
        }
    };

    @Override
    public void onBackPressed() {
        // The PayPal-return hook runs before leaving. With more than one fragment back-stack
        // entry, one entry is popped instead of finishing.
        handlePaypalReturn();
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        synchronized (SyncLock.class) {}
        synchronized (SyncLock.class) {}
        // All three conditions are needed. A cancelled scan or one without data falls to the else
        // branch and is offered to the other handlers.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SCAN_QR && data != null) {
            String jumpUrl = data.getStringExtra(ScanActivity.resultUrlKey);
            synchronized (SyncLock.class) {}
            if (!AppUtils.isBlankOrNull(jumpUrl)) {
                JumpOutboundLink jumpOutboundLink = new JumpOutboundLink();
                jumpOutboundLink.setUrl(jumpUrl);
                agentWeb.getJsAccessEntrace().quickCallJs("jumpToScanQRCb", new Gson().toJson(jumpOutboundLink));
            }
        } else {
            // The QQ helper is offered every non-scan result. Its callbacks here do nothing.
            QQLoginHelper.onActivityResultData(requestCode, resultCode, data,
                    new NoOpCallback() {
                        @Override
                        public void onError(QQUiError uiError) {
                        }

                        @Override
                        public void onResult(Object response) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

            if (requestCode == 100 || requestCode == 101) {
                presenter.onActivityResultHandle(requestCode, resultCode, data);
            } else if (requestCode == REQUEST_GOOGLE_PAY) {
                if (resultCode == RESULT_OK) {
                    GooglePayHelper.checkBillingName(PaymentData.getFromIntent(data));
                }
                finishAndRemoveTask();
            } else if (requestCode == 9001) {
                // This activity is also the TextCallback, whose onText passes the sign-in text to
                // presenter.googleInfo.
                GoogleSignInHelper.GoogleSignInHolder.instance
                        .onActivityResult(this, requestCode, requestCode, data, this);
            } else if (requestCode == 64206) {
                // Null unless Facebook login started in this instance.
                CallbackManager registry = this.callbackManager;
                if (registry != null) {
                    registry.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    // 右上角的menu
    public final void showRightMenu(ShowRigitem u) {

        // The arrow shows only for a non-empty list. The popup view, list and divider are rebuilt
        // on every call. Only the builder is kept, and the window is created later on click.
        if (u.getList() != null && u.getList().size() > 0) {//不为空，有列表
            setViewVisibility(mCommonToolArrowIv, View.VISIBLE,
                    R.id.common_tool_arrow_iv);
        } else {//隐藏三角型
            setViewVisibility(mCommonToolArrowIv, View.GONE,
                    R.id.common_tool_arrow_iv);
        }

        View popupView =
                getLayoutInflater().inflate(R.layout.show_rigitem_menu, null, false);
        RecyclerView recyclerView =
                (RecyclerView) popupView.findViewById(R.id.rv_show_rigitem_menu);

        ShowRigItemAdapter showRigItemAdapter =
                new ShowRigItemAdapter(R.layout.item_show_rigitem, u.getList(), this);

        // Tapping a row handles that sub-item like a single menu item, then closes popupWindow,
        // which must already have been created from this builder.
        showRigItemAdapter.setOnItemClickListener((recyclerView1, itemView,
                                position) -> {
            handleRightItemClick(u.getList().get(position));
            popupWindow.dismiss();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));

        //加上分割线
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,
                R.drawable.line_divider_gray));
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setAdapter(showRigItemAdapter);

        CommonPopupWindow.Builder builder =
                new CommonPopupWindow.Builder(this);
        builder.setView(popupView);
        builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.params.outsideTouchable = true;
        popupBuilder = builder;

        // The right text button shows the menu's title, and tapping it opens this popup.
        mCommonToolbarResetTv.setText(u.getTitle());
    }

    /**
     * 右菜单选项点击，按 type 处理对应的事件
     */
    public final void handleRightItemClick(ShowRigitem item) {

        // Order matters: type 4, then type 3, then title "取消" or type 5, then a JS function name,
        // and only then the link. For example, an item with type 5 and a funcName sends the refund
        // call, not funcName.
        if (item.getType() == 4) {//添加充值
            agentWeb.getJsAccessEntrace().quickCallJs("LinkToAdd");
        } else if (item.getType() == 3) {//提现
            agentWeb.getJsAccessEntrace().quickCallJs("LinkToWithdrawal");
        } else if (item.getTitle().equals("取消") || item.getType() == 5) {//会员记录界面点击会员退款
            AnalyticsTracker.SingletonHolder.instance.init(AgentWebActivity.this,
                    "APP_SVIPRecord_Refund_Click", "会员页-开通记录页，右上角会员退款点击"
            );
            agentWeb.getJsAccessEntrace().quickCallJs("responseClickRefundBtn");
        } else if (!AppUtils.isBlankOrNull(item.getFuncName())) {//有方法的直接跳方法
            //js里面某个方法
            agentWeb.getJsAccessEntrace().quickCallJs(item.getFuncName());
        } else {//根据link跳转到对应的文章
            IntentNavigator.openArticleWithLink(this, item.getTitle(), item.getUrl());
        }
    }

    /**
     * 刷新网页
     */

    @Override
    public void reload() {
        // Reload is skipped in three cases. A bound callback manager skips it. A ReviceDays
        // success skips it once and is cleared. An ExchangeGoods flag skips it and is cleared 5000
        // ms later, so every reload in those 5 seconds is skipped.
        if (payCallbackManager.isBound()) return;

        ReviceDays revice = ServiceLocator.resolve(ReviceDays.class);
        if (revice.isSuc()) {
            revice.setSuc(false);
            return;

        }

        ExchangeGoods exchangeGoods =
                ServiceLocator.resolveOrCreate(ExchangeGoods.class, true);
        if (exchangeGoods.isExchangeGoods()) {
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(() -> exchangeGoods.setExchangeGoods(false),
                    5000L);
            return;
        }
        webView.reload(); // 再次请求
    }

    @Override
    public void gotoLogin(boolean isBind) {
        // Remembers isBind so onResume can step a CCKA page back after LoginActivity returns with
        // a login.
        pendingLogin = isBind;
        LoginActivity.start(this, 0);
    }

    @Override
    public void bindSuccess() {
        // Only refetches user info; the presenter's view callbacks deliver the result.
        presenter.requestUserInfo();
    }

    @Override
    public void share(Share share) {
        // The dialog goes to the UI thread so the bridge can call this from any thread. The
        // analytics event is logged straight away.
        runOnUiThread(() ->
                AppUtils.showShareDialog(this, share.getTitle()
                        , share.getDescription(), share.getUrl(), share.getFrom()));
        AnalyticsTracker.SingletonHolder.instance.init(AgentWebActivity.this,
                "share", "分享"
        );
    }

    @Override
    public void hiddenRightItem() {
        runOnUiThread(() -> {
            setViewVisibility(mCommonToolbarResetIv,
                    View.GONE, R.id.common_toolbar_reset_iv);
            setViewVisibility(mCommonToolbarResetTv,
                    View.GONE, R.id.common_toolbar_reset_tv);
        });
    }

    @Override
    public void h5404() {
        // Shows the offline overlay. onKeyDown and both back buttons hide it again.
        runOnUiThread(() -> setViewVisibility(error404, View.VISIBLE, R.id.error404));
    }


    @Override
    public void isGobackToMain(boolean result) {
        // Returns quietly if either view is unbound. true shows the close button and bolds the
        // title.
        if (mCloserPageWebView == null || mCommonToolbarTitleTv == null) return;
        if (result) {
            mCloserPageWebView.setVisibility(View.VISIBLE);
            mCommonToolbarTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mCloserPageWebView.setVisibility(View.GONE);
            mCommonToolbarTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void jumpNativePage(int position) {
        // position is ignored. Every call goes back to MainActivity through the activity stack, on
        // the main thread.
        mainHandler.post(AgentWebActivity::openMainActivity);
    }

    @Override
    public void jumpToScanQR(String url) {
        // The scan screen is asked to return a result, which onActivityResult matches by
        // REQUEST_SCAN_QR.
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra(ScanActivity.needResultExtraKey, true);
        intent.putExtra(ScanActivity.urlExtraKey, url);
        startActivityForResult(intent, REQUEST_SCAN_QR);
    }

    // 更新用户信息
    @Override
    public void onNoUpdate() {
        // While payCallbackManager is bound, it owns result reporting and nothing is posted.
        if (payCallbackManager.isBound()) return;
        EventBus.Holder.getInstance().post(new UserInfo()); // 更新BaseUserInfo
    }

    public void showPayInfo(String membershipZoneStr) {
        // A login token or any third-party status counts as logged in. Otherwise NoLoginDialog
        // opens and nothing else runs.
        boolean isLogin = !AppUtils.isBlankOrNull(presenter.getLoginToken())
                || !AppUtils.isBlankOrNull(presenter.getThirdStatus());
        if (!isLogin) {
            Intent intent = new Intent(this, NoLoginDialog.class);
            startActivity(intent);
            return;
        }
        // The parsed bean is registered so orderPayment and onRefresh can read it later.
        // popupBuilder must already exist from showRightMenu.
        PayInfoBean membershipZone = JsonParser2.fromJson(membershipZoneStr,
                PayInfoBean.class);
        ServiceLocator.register(PayInfoBean.class, membershipZone);
        popupWindow = popupBuilder
                .setBackgroundAlpha(0.5f).create();
        runOnUiThread(() ->
                popupWindow.showAtLocation(mArticleDetailWebView,
                        Gravity.BOTTOM, 0, 0));
    }

    /**
     * Tells the page that payment started with code 11000. A negative remaining integral is sent
     * as null and anything else as is, so -1 sends null and 30 sends 30.
     */
    @Override
    public void onPayStart() {

        CancelToBuyBean cancelToBuyBean = ServiceLocator.resolve(CancelToBuyBean.class);
        ResponsePayment responsePayment =
                ServiceLocator.resolveOrCreate(ResponsePayment.class, true);
        responsePayment.setCode(11000);

        if (cancelToBuyBean.getRemainingIntegral() < 0) {
            responsePayment.setRemainingIntegral(null);
        } else {
            responsePayment.setRemainingIntegral(cancelToBuyBean.getRemainingIntegral());
        }
        agentWeb.getJsAccessEntrace().quickCallJs("responsePayment", new Gson().toJson(responsePayment));
    }

    @Override
    public void onPayEnd() {
        // Sends the agent data: proxy status, area code and login account.
        ProxyAuthBean proxyAuthBean = ServiceLocator.resolve(ProxyAuthBean.class);
        ProxyStatusBean proxyStatusBean =
                ServiceLocator.resolveOrCreate(ProxyStatusBean.class, true);

        proxyAuthBean.setStatus(proxyStatusBean.getProxyStatus());
        proxyAuthBean.setAreacode(presenter.getLoginAreaCode());

        String loginAccount = presenter.getLoginAccount();
        if (RegexUtils.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$", loginAccount)) {
            proxyAuthBean.setEmail(loginAccount);
        } else {
            proxyAuthBean.setPhone(loginAccount);
        }

        agentWeb.getJsAccessEntrace().quickCallJs("setAgentData", new Gson().toJson(proxyAuthBean));
    }

    @Override
    public void receiveAward(String url) {
        // The loading dialog shows before the presenter's version check for this url. Dismissing
        // it is left to what follows.
        runOnUiThread(() -> LoadingDialogManager.getInstance().show(this));
        presenter.checkVersion(url);
    }

    /**
     * Copies grade, name and meal type into the registered PayInfoBean, which onRefresh reads for
     * the success dialog. Pay type 2 dismisses loading and shows the Google Pay failure toast.
     */
    @Override
    public void orderPayment(OrderBean orderBean) {
        AnalyticsTracker.SingletonHolder.instance.init(AgentWebActivity.this, "goPay", "订单支付");

        runOnUiThread(() -> LoadingDialogManager.getInstance().show(this));

        Objects.toString(orderBean);
        synchronized (SyncLock.class) {}

        PayInfoBean payInfoBean = ServiceLocator.resolve(PayInfoBean.class);
        payInfoBean.setGrade(orderBean.getGrade());
        payInfoBean.setName(orderBean.getName());
        payInfoBean.setMealType(orderBean.getMealType());
        ServiceLocator.register(PayInfoBean.class, payInfoBean);

        if (orderBean.getPayType() == 0) {
        } else if (orderBean.getPayType() == 1) {
        } else if (orderBean.getPayType() == 2) {
            runOnUiThread(() -> {
                LoadingDialogManager.getInstance().dismiss();
                AppUtils.showToastOnUiThread(this,
                        getResources().getString(R.string.google_pay_fail_toast));
            });
        }
    }

    /**
     * 新的下单支付方法，新充值界面调用
     *
     * @param payment
     */
    @Override
    public void orderPaymentNew(Payment payment) {
        // Records the goods id, then stops if the H5 pay type maps to no PayChannel. Otherwise it
        // launches that channel with the WebView as pay host and a PaymentCallbackImpl. The launch
        // result goes to presenter.dispatchShare.
        CancelToBuyRequestBean cancelToBuyRequestBean =
                ServiceLocator.resolve(CancelToBuyRequestBean.class);
        cancelToBuyRequestBean.setGoodsId(payment.getGoodsId());
        PayChannel channel = PayChannel.fromH5PayType(payment.getPayType());
        if (channel == null) return;
        PayOrderUtils payOrder = PayOrderUtils.fromPayment(payment);
        WebViewPayHost h5Host = new WebViewPayHost(webView, null);
        presenter.dispatchShare(paymentManager.launchChannel(
                this,
                payOrder,
                channel,
                h5Host,
                new PaymentCallbackImpl(this)
        ));
    }

    /**
     * Sorts the user's VIP list in place by its natural order. It takes the second entry when
     * there are two or more, otherwise the only one. Grade 2 sends memberTypeisAg false and any
     * other grade sends true, so sorted grades [1, 2] pick 2 and send false.
     */
    @Override
    public void getVipType() {

        BaseUserInfo userInfo = presenter.getUserInfo();
        // With no user info or an empty VIP list, nothing is sent to the page.
        if (userInfo == null || userInfo.getVipInfo() == null || userInfo.getVipInfo().isEmpty()) {
            return;
        }

        List<BaseUserInfo.VipInfoBean> vipInfoBeanList = userInfo.getVipInfo();
        Collections.sort(vipInfoBeanList);

        BaseUserInfo.VipInfoBean vipInfoBean;

        if (vipInfoBeanList.size() > 1) {
            vipInfoBean = vipInfoBeanList.get(1);
        } else {
            vipInfoBean = vipInfoBeanList.get(0);
        }

        VipType vipType = ServiceLocator.resolve(VipType.class);

        if (2 == vipInfoBean.getGrade()) {
            vipType.setMemberTypeisAg(false);
        } else {
            vipType.setMemberTypeisAg(true);
        }

        agentWeb.getJsAccessEntrace()
                .quickCallJs("getVipTypeFromClient", new Gson().toJson(vipType));
    }

    @Override
    public void getAgentData() {
        presenter.getClass();
    }


    //支付宝支付成功回调

    @Override
    public void onAliPay(AliPayBean s) {
        // Alipay, WeChat and PayPal success all report through notifyPaymentResult.
        notifyPaymentResult();
    }

    // 微信支付成功回调
    @Override
    public void onWechatPay(WechatPayBean s) {
        notifyPaymentResult();
    }

    @Override
    public void onPaypal(PaypalBean s) {
        notifyPaymentResult();
    }

    // PayPal续费完成
    @Override
    public void onPayPalRenew(PayPalRenewBean bean) {
        // Paths in order: a bound manager reports success; an integral order sets the onboarding
        // flag and finishes; otherwise the legacy flow loads the renew URL, opens
        // PayConfirmDialog, refreshes meal lists and finishes. Each path clears the subscription
        // flag.
        if (payCallbackManager.isBound()) {
            ServiceLocator.resolve(AlipaySubscriptionBean.class).setSubscription(false);
            payCallbackManager.notifySuccess();
            return;
        }
        if (payFlowController != null && payFlowController.isIntegralOrder()) {
            ServiceLocator.resolve(AlipaySubscriptionBean.class).setSubscription(false);
            OnboardingSession.pendingFlag = true;
            finish();
            return;
        }
        // 旧流程
        WebView view = webView;
        String renewUrl = bean.getUrl();
        // The analytics JS hook sees the URL before the WebView loads it.
        JSHookAop.loadUrl(view, renewUrl);
        view.loadUrl(renewUrl);
        ServiceLocator.resolve(AlipaySubscriptionBean.class).setSubscription(false);
        startActivity(new Intent(this, PayConfirmDialog.class));
        EventBus.Holder.getInstance().post(new RefeshMealList());
        finish();
    }

    // PayPal 支付成功
    @Override
    public void onLoaded() {
        // A bound manager only gets notifySuccess. Otherwise the page steps back, a toast shows,
        // and responsePayment gets code 200 with the remaining integral.
        if (payCallbackManager.isBound()) {
            payCallbackManager.notifySuccess();
            return;
        }
        agentWeb.back();

        AppUtils.showToastOnUiThread(this, "paypal支付成功");

        ResponsePayment responsePayment = ServiceLocator.resolve(ResponsePayment.class);
        responsePayment.setCode(200);
        CancelToBuyBean cancelToBuyBean = ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true);
        responsePayment.setRemainingIntegral(cancelToBuyBean.getRemainingIntegral());
        agentWeb.getJsAccessEntrace().quickCallJs("responsePayment", new Gson().toJson(responsePayment));
    }

    /**
     * The page receives the bean with finished false. finished becomes true on the same object
     * only after serialisation, so later holders of that object see true.
     */
    public final void notifyPaymentResult() {
        ResponsePayment responsePayment =
                ServiceLocator.resolve(ResponsePayment.class);
        responsePayment.setFinished(false);
        //得到js后返回一个结果给js
        agentWeb.getJsAccessEntrace().quickCallJs("responsePayment", new Gson().toJson(responsePayment));
        responsePayment.setFinished(true);
    }

    @Override
    public int getIsReview() {
        // Needs the app config loaded, because it returns its auth mode directly.
        return presenter.getAppConfig().getAuthMode();
    }

    //关闭web
    @OnClick(R.id.close_page_web_view)
    public void onViewClicked() {
        // Finishes directly and skips the PayPal-return handling that the back paths run.
        finish();
    }

    // 保存图片到相册
    @Override
    public void writeImgToPhotos(String data) {

        // Runs on the main handler. Below Android 10 (Q) the write permission is requested first,
        // and a denial toasts and sends success false to writeImgToPhotosFromClient. From Q onward
        // saving starts with no request.
        mainHandler.post(() -> {
            List<String> permissionList = new ArrayList<>();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {//AndroidQ上不申请
                permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");

                // Kept so onDestroy can dispose a permission request that is still pending.
                writePermissionDisposable = new PermissionRequest(this)
                        .request(permissionList.toArray(new String[0]))
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                SaveImage imageSaveBean =
                                        JsonParser2.fromJson(data, SaveImage.class);
                                ImageSaver.startImageSave(this,
                                        imageSaveBean.getUrl(), agentWeb);
                            } else {
                                AppUtils.showToastOnUiThread(this, "图片保存失败，请允许文件读写权限");

                                ImageSave imageSave = ServiceLocator.resolve(ImageSave.class);
                                imageSave.setSuccess(false);
                                agentWeb.getJsAccessEntrace().quickCallJs("writeImgToPhotosFromClient",
                                        new Gson().toJson(imageSave));
                            }
                        });
            } else {
                SaveImage imageSaveBean =
                        JsonParser2.fromJson(data, SaveImage.class);
                ImageSaver.startImageSave(this, imageSaveBean.getUrl(),
                        agentWeb);
            }
        });
    }

    //实名认证
    @Override
    public void goRealname() {
        // An earlier subscription is disposed first, so only one FaceVerifyStatus listener exists.
        // Any such event reports 200 whatever it carries, and onResume covers a return without an
        // event.
        if (realnameDisposable != null) realnameDisposable.dispose();
        realnameWaiting = true;
        realnameDisposable = EventBus.Holder.getInstance().toObservable(FaceVerifyStatus.class).subscribe(faceVerifyStatus -> notifyRealnameResult(200));
        Intent intent = new Intent(this, FaceVerifyActivity.class);
        startActivity(intent);
    }

    // JS webView接口-退出登录后调用
    @Override
    public void cleanUserInfo() {
        super.cleanUserInfo();
    }

    // 兑换码领取成功
    @Override
    public void onRedeemed(RedmptionCodeBean s) {
        // Reformats yyyy-MM-dd HH:mm:ss into yyyy年MM月dd日. If the start fails to parse, the start
        // stays null and the end stays "". If only the end fails, the end alone stays "".
        String start_Time_Millisecond = null;
        String End_Time_Millisecond = "";
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        DateFormat format_2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            start_Time_Millisecond = format.format(format_2.parse(s.getStartTime()));
            End_Time_Millisecond = format.format(format_2.parse(s.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String otherGrade = VipTypeUtils.getTypeName(s.getType());
        String memberInfo;
        // Grade 1 is labelled silver and any other grade gold, followed by the type name from
        // VipTypeUtils and "卡".
        if (s.getGrade() == 1) {
            memberInfo = "白银会员" + otherGrade + "卡";
        } else {
            memberInfo = "黄金会员" + otherGrade + "卡";
        }

        Intent intent = new Intent();
        intent.setClass(this, ReceiveSuccessDialog.class);
        intent.putExtra("memberinfo", memberInfo);
        intent.putExtra("startTime", start_Time_Millisecond);
        intent.putExtra("endTime", End_Time_Millisecond);
        intent.putExtra("grade", s.getGrade());
        startActivity(intent);
        // The page gets "true" once the dialog has been started.
        agentWeb.getJsAccessEntrace().quickCallJs("getReceiveFromClient", "true");
    }

    /**
     * 设置右上角菜单
     */
    @Override
    public void showRightItem(ShowRigitem rigitem) {
        // On the UI thread it picks the toolbar control: a non-empty list or any type other than 1
        // shows the text button with the title. Type 1 without a list shows the share icon. Either
        // way the menu is then rebuilt.
        rightItem = rigitem;//上传右菜单的数据
        runOnUiThread(() -> {
            if (rigitem.getList() != null && !rigitem.getList().isEmpty() || rigitem.getType() != 1) {
                setViewVisibility(mCommonToolbarResetIv, View.GONE,
                        R.id.common_toolbar_reset_iv);
                mCommonToolbarResetTv.setText(rigitem.getTitle());
                mCommonToolbarResetTv.setVisibility(View.VISIBLE);
            } else if (rigitem.getType() == 1) {
                mCommonToolbarResetTv.setVisibility(View.GONE);
                setViewVisibility(mCommonToolbarResetIv, View.VISIBLE,
                        R.id.common_toolbar_reset_iv);
            }
            // The menu build goes through postRightMenu's handler, so it runs after this block.
            postRightMenu(rigitem);
        });
    }

    @Override
    public void isScrollTopZero(ScrollTopZero scrollTopZero) {

    }

    // Google 登录信息回调
    @Override
    public void onText(String text) {
        presenter.googleInfo(text);
    }

    /**
     * 退款成功后刷新用户信息
     */
    @Override
    public void refundSuccess() {
        runOnUiThread(() -> LoadingDialogManager.getInstance().show(this));
        presenter.requestUserInfo();//更新用户信息
    }


    public void loadWechatUserInfo() {
        //获得wx交互数据，微信登录
        runOnUiThread(() -> {
            // Uses the WeChat code and openId already stored in ThirdInfoRequestBean.
            ThirdInfoRequestBean thirdInfoRequestBean =
                    ServiceLocator.resolve(ThirdInfoRequestBean.class);
            presenter.getWXInfo(thirdInfoRequestBean.getCode(),
                    thirdInfoRequestBean.getOpenId());
        });
    }

    @Override
    public void onUpdate(final UpdateBean p) {
        new UpdateNormalDialog(this,
                p.getDownloadAddress(), p.getLatestVersion(), false,
                p.getUpdateInfo())
                .show();
    }

    // h5主动检查更新，根据渠道调用版本更新接口
    @Override
    public void checkUpdate() {
        runOnUiThread(() -> LoadingDialogManager.getInstance().show(this));
        // Sends the channel name, a fixed client version string and "android" to the presenter's
        // update check.
        presenter.update(AppUtils.getChannelName(), "3.68.1"
                , "android");

    }

    @Override
    public String getIdentityType() {
        // Only third status "true" reports the third-party type. Everyone else, including a null
        // status, gets the account identity type.
        if ("true".equals(presenter.getThirdStatus())) {
            return presenter.getThirdPartyType();
        } else {
            return presenter.getIdentityType();
        }
    }

    @Override
    public void onExit() {
        // Exit reports failure with code 2 and back reports success with 200, both through
        // responCancelLogin.
        notifyLoginStatus(false, 2);
    }

    @Override
    public void onBack() {
        notifyLoginStatus(true, 200);
    }

    /**
     * 按类型发起第三方登录
     */
    @Override
    public void cancelLogin(String loginType) {

        // "0" is WeChat, "1" QQ, "2" Google and "3" Facebook, and other values do nothing. QQ and
        // Facebook report errors as code 1 and cancels as code 0 through notifyLoginStatus. Their
        // successes go to the presenter.
        switch (loginType) {
            case "0": // 微信登录
                // The WeChat app id comes from the registered WechatPayBean. The request asks for
                // the user-info scope with a fixed state string.
                IWXAPI api = WXAPIFactory.createWXAPI(this,
                        ServiceLocator.resolve(WechatPayBean.class).getAppid());
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "zhys_wxlogin";
                //调用api接口，发送数据到微信
                api.sendReq(req);
                break;
            case "1": // QQ登录
                QQLoginHelper.setPermissionGranted(true, Build.MODEL);
                QQLoginHelper.createInstance("YOUR_QQ_APP_ID", this).login(this, "all",
                        new NoOpCallback() {
                            @Override
                            public void onError(QQUiError e) {
                                AgentWebActivity.notifyLoginResult(AgentWebActivity.this, false, 1);
                            }

                            @Override
                            public void onProgress(int code) {
                            }

                            @Override
                            public void onResult(Object response) {
                                // A response missing access_token or openid is reported as failure
                                // code 1.
                                try {
                                    String accessToken = ((JSONObject) response).getString("access_token");
                                    String openID = ((JSONObject) response).getString("openid");
                                    ((MainPresenter) AgentWebActivity.getPresenterForQqLogin(AgentWebActivity.this))
                                            .getQQInfo(accessToken, openID);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    AgentWebActivity.notifyLoginResult(AgentWebActivity.this, false, 1);
                                }
                            }

                            @Override
                            public void onCancel() {
                                AgentWebActivity.notifyLoginResult(AgentWebActivity.this, false, 0);
                            }
                        });
                break;
            case "2":
                // Google登录
                GoogleSignInHelper.GoogleSignInHolder.instance.signIn(this);

                break;
            case "3":
                // A new CallbackManager per attempt, registered with the shared LoginManager.
                // onActivityResult feeds it the result for request 64206.
                callbackManager = CallbackManager.Factory.create();
                // Facebook登录
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        ((MainPresenter) AgentWebActivity.getPresenterForFacebookLogin(AgentWebActivity.this))
                                .facebookInfo(loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                        AgentWebActivity.notifyLoginResult(AgentWebActivity.this, false, 0);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        AgentWebActivity.notifyLoginResult(AgentWebActivity.this, false, 1);
                    }
                });
                // Asks Facebook for the email and public_profile read permissions.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(new String[]{"email", "public_profile"}));
                break;
            default:
                break;
        }

    }

    /**
     * 加载新页面，并在稍后清空历史
     *
     * @param newWebVIew
     */
    public void loadNewWebView(NewWebVIew newWebVIew) {
        // Loads the URL, then clears history 1000 ms later on the main thread, so back doesn't
        // return to the earlier page.
        synchronized (SyncLock.class) {}
        agentWeb.getUrlLoader().loadUrl(newWebVIew.getUrl());
        mainHandler.postDelayed(() -> clearWebHistory(this), 1000L);
    }

    public static void clearWebHistory(AgentWebActivity activity) {
        activity.agentWeb.getWebCreator().getWebView().clearHistory();
    }

    public void onMessage(String message) {

    }

    /**
     * True only for http or https GET with a URL. A POST or a data: URL gives false.
     */
    public final boolean isHttpGetRequest(WebResourceRequest request) {
        return request != null && request.getUrl() != null
                && ("http".equals(request.getUrl().getScheme()) || "https".equals(request.getUrl().getScheme()))
                && "GET".equalsIgnoreCase(request.getMethod());
    }

    /**
     * Re-issues the request through OkHttp, sharing cookies with the WebView's CookieManager. It
     * returns null on non-200 status, no body, no charset or any exception. execute() blocks, so
     * this must not run on the main thread.
     */
    public final WebResourceResponse interceptRequest(WebResourceRequest request) {
        WebResourceResponse webResResponse = null;

        try {
            String host = request.getUrl().toString();
            // The body is null, so the method must be one that takes no body, such as GET; OkHttp
            // rejects a null body for POST.
            Request.Builder reqBuilder = new Request.Builder()
                    .url(host)
                    .method(request.getMethod(), null);

            Map<String, String> requestHeaders = request.getRequestHeaders();
            if (requestHeaders != null) {
                for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                    reqBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }

            // A new client per call. Its cookie jar reads from and writes to the WebView's
            // CookieManager.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(@NonNull HttpUrl httpUrl, @NonNull List<Cookie> list) {
                    for (Cookie cookie : list) {
                        // Each cookie is stored as name=value under the original request URL, and
                        // its other attributes are not passed on.
                        CookieManager.getInstance().setCookie(host, cookie.name() + "=" + cookie.value());
                    }
                    // flush writes the cookie store to persistent storage.
                    CookieManager.getInstance().flush();
                }

                @NonNull
                @Override
                public List<Cookie> loadForRequest(@NonNull HttpUrl httpUrl) {
                    List<Cookie> cookies = new ArrayList<>();
                    String url = httpUrl.toString();
                    String cookiesString = CookieManager.getInstance().getCookie(url);
                    if (!TextUtils.isEmpty(cookiesString)) {
                        // CookieManager gives "a=1; b=2", which is split on ';' and trimmed.
                        // Entries Cookie.parse rejects are skipped.
                        String[] cookieHeaders = cookiesString.split(";");
                        for (String header : cookieHeaders) {
                            Cookie cookie = Cookie.parse(httpUrl, header.trim());
                            if (cookie != null) {
                                cookies.add(cookie);
                            }
                        }
                    }
                    return cookies;
                }
            }).build();

            Response response = okHttpClient.newCall(reqBuilder.build()).execute();
            // Any status other than 200, such as 304 or 404, closes the response and returns null.
            if (200 != response.code()) {
                response.close();
                return null;
            }

            ResponseBody body = response.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                // Only a content type with a charset produces a response. "text/html;
                // charset=utf-8" gives mime "text/html" and charset "UTF-8", while "image/png" has
                // no charset and yields null.
                if (mediaType != null && mediaType.charset() != null) {
                    Charset charset = mediaType.charset();
                    String contentType = mediaType.toString();
                    String mimeType = "text/plain";
                    if (!TextUtils.isEmpty(contentType)) {
                        String[] typeArray = contentType.split(";");
                        if (typeArray.length > 0) {
                            mimeType = typeArray[0];
                        }
                    }
                    // response.header returns the last value, so a repeated header keeps only its
                    // last value.
                    Map<String, String> responseHeaders = new HashMap<>();
                    for (String headerName : response.headers().names()) {
                        responseHeaders.put(headerName, response.header(headerName));
                    }
                    String message = response.message();
                    // An empty reason phrase becomes "OK" because setStatusCodeAndReasonPhrase
                    // rejects an empty one.
                    String reasonPhrase = TextUtils.isEmpty(message) ? "OK" : message;
                    webResResponse = new WebResourceResponse(mimeType, charset.name(), body.byteStream());
                    webResResponse.setResponseHeaders(responseHeaders);
                    webResResponse.setStatusCodeAndReasonPhrase(response.code(), reasonPhrase);
                }
            }
            // The body stream stays open for the WebResourceResponse. The response is closed here
            // only when none was built.
            if (webResResponse == null) {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return webResResponse;
    }

    /**
     * 设置 view 的大小
     *
     * @param view
     * @param width
     * @param height
     */
    public static void setViewSize(View view, int width, int height) {
        // setLayoutParams, and the layout pass it requests, run only when width or height change.
        // The view must already have layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.height != height ||
                params.width != width) {
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public void postRightMenu(ShowRigitem rigitem) {
        // Goes through the Handler registered in ServiceLocator. showRightMenu builds views, so
        // that handler needs the main looper.
        ServiceLocator.resolve(Handler.class).post(() -> AgentWebActivity.this.showRightMenu(rigitem));
    }

    // Google Play 支付初始化
    private void initGooglePay() {
        // The manager reports through payCallbackManager. Purchases it sees are passed to
        // presenter.notifyPurchase.
        billingManager = new GooglePayManager(payCallbackManager);
        billingManager.attach(this, purchase -> AgentWebActivity.this.presenter.notifyPurchase(purchase));
    }

    @Override
    public void onPurchase(Purchase data) {
        // Both purchase entry points rely on initEventAndData having created billingManager.
        billingManager.handlePurchase(data);
    }

    @Override
    public void handlePurchase(GooglePlayBean bean, PayOrderUtils payParams) {
        billingManager.handlePurchase(bean, payParams);
    }

    // 复制公众号并打开微信
    @Override
    public void toAttention(ToAttention toAttention) {
        // Copies the official account name to the clipboard, shows a toast, then opens WeChat
        // through the shared API from UmengManager.
        ClipboardManager clipboardManager = (ClipboardManager)
                getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData =
                ClipData.newPlainText("text", toAttention.getWeChatOfficial());
        clipboardManager.setPrimaryClip(clipData);
        AppUtils.showToastOnUiThread(this, "公众号已经复制到剪切板");
        UmengManager.getWxApi().openWXApp();
    }

    @Override
    public void toBind() {
        // Finishing after the launch keeps back from returning to this page.
        startActivity(new Intent(this, PersonalCenterActivity.class));
        finish();
    }

    @Override
    public void toRegister() {
        startActivity(new Intent(this, RegisteredActivity.class));
        finish();
    }

    public void requestUserInfo() {

        presenter.requestUserInfo();
    }

    // 购买成功，更新本地会员信息并展示结果
    @Override
    public void onRefresh() {
        // Skipped while the callback manager is bound. Otherwise it copies VIP info, days and
        // support flags from the registered PayInfoBean into the user info, saves it, posts
        // UserInfo, shows BuySuccessDialog and reloads. Grade 1 is labelled silver plus the plan
        // name, and any other grade gold.
        if (payCallbackManager.isBound()) return;
        PayInfoBean payInfoBean = ServiceLocator.resolve(PayInfoBean.class);
        BaseUserInfo userInfo = presenter.getUserInfo();
        userInfo.setVipInfo(payInfoBean.getVipInfo());
        userInfo.setVipDay(payInfoBean.getVipDay());
        userInfo.setIsSupportGlobal(payInfoBean.getIsSupportGlobal());
        userInfo.setIsSupportTiKTok(payInfoBean.getIsSupportTiKTok());
        presenter.setUserInfo(userInfo);
        onNoUpdate();
        String memberInfo = payInfoBean.getGrade() == 1 ? "白银会员" + payInfoBean.getName()
                : "黄金会员" + payInfoBean.getName();
        Intent intent = new Intent(this, BuySuccessDialog.class);
        intent.putExtra("memberinfo", memberInfo);
        intent.putExtra("grade", payInfoBean.getGrade());
        intent.putExtra("buy_type", payInfoBean.getMealType());
        intent.putExtra("endTime", payInfoBean.getEndTime());
        startActivity(intent);
        webView.reload();
    }

    @Override
    public void onReloadDone() {
        // A finished reload runs the same purchase-success handling.
        onRefresh();
    }


    // 设置关闭按钮是否显示
    @Override
    public void setHeaderClose(boolean show) {
        runOnUiThread(() -> setViewVisibility(mCloserPageWebView,
                show ? View.VISIBLE : View.GONE, R.id.close_page_web_view));
    }

    @Override
    public void switchToolBarShow(String show) {
        // Only the exact string "true" shows the toolbar. Anything else, null included, hides it.
        View toolbar = this.mArticleDetailToolbar;
        if (toolbar == null) return;
        toolbar.setVisibility("true".equals(show) ? View.VISIBLE : View.GONE);
    }

    // 设置标题
    @Override
    public void setWebTitle(String data) {
        // Posted to the UI thread and null-checked, so the page can call it from any thread.
        runOnUiThread(() -> {
            if (mCommonToolbarTitleTv != null) {
                mCommonToolbarTitleTv.setText(data);
            }
        });
    }

    // 设置标题栏背景色和关闭按钮
    @Override
    public void h5Title(H5Title data) {
        // The colour string goes to Color.parseColor, e.g. "#FF0000". visible 1 shows the close
        // button and any other value hides it.
        runOnUiThread(() -> {
            mArticleDetailToolbar
                    .setBackgroundColor(Color.parseColor(data.getColor()));

            setViewVisibility(mCloserPageWebView, data.getVisible() == 1
                    ? View.VISIBLE : View.GONE, R.id.close_page_web_view);
        });
    }

    public void b1(String arg0) {

    }

    @Override
    public void handleServerException(ServerException e) {
        // After the base handling, code 10046 opens GoldMemberDialog, while 10079 and 10080 go to
        // the page as the responsePayment code. Other codes get only the base handling.
        super.handleServerException(e);

        if (e.getCode() == 10046) {
            Intent intent = new Intent().setClass(this, GoldMemberDialog.class);
            startActivity(intent);
        } else if (e.getCode() == 10079 || e.getCode() == 10080) {
            ResponsePayment responsePayment =
                    ServiceLocator.resolve(ResponsePayment.class);
            responsePayment.setCode(e.getCode());
            agentWeb.getJsAccessEntrace().quickCallJs("responsePayment", new Gson().toJson(responsePayment));
        }
    }

    public final void notifyLoginStatus(boolean success, int errorCode) {
        // Every third-party login outcome reaches the page as a serialised LoginStatus through
        // responCancelLogin.
        LoginStatus loginStatus = new LoginStatus();
        loginStatus.setSuccess(success);
        loginStatus.setCode(errorCode);
        agentWeb.getJsAccessEntrace().quickCallJs("responCancelLogin", new Gson().toJson(loginStatus));
    }

    public final void handlePaypalReturn() {
        // Acts once per PayPal page. It returns when already pending or when the URL has no
        // "paypal". An integral order sets the onboarding flag and logs. Any other order, with a
        // controller present, tells it the PayPal payment was cancelled.
        if (paypalPending || AppUtils.isBlankOrNull(articleUrl) || !articleUrl.contains("paypal")) return;
        paypalPending = true;
        if (payFlowController != null && payFlowController.isIntegralOrder()) {
            OnboardingSession.pendingFlag = true;
            OnboardingLog.logMessage("PayPal页面返回，询问是否完成支付");
        } else if (payFlowController != null) {
            payFlowController.onPayPalCancel();
        }
    }

    @Override
    public void onDestroy() {
        // Shared flags and helpers are reset before the web is destroyed. super.onDestroy runs
        // last, after every member here has been used.
        IsFromWeb isFromWeb = ServiceLocator.resolve(IsFromWeb.class);
        isFromWeb.setFromWeb(false);
        payCallbackManager.resetState();
        loadingHelper.reset();

        GooglePayManager manager = this.billingManager;
        if (manager != null) {
            manager.disconnect();
        }

        if (presenter != null) {
            presenter.cancelFileChooser();
        }
        agentWeb.getWebLifeCycle().onDestroy();

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (writePermissionDisposable != null) writePermissionDisposable.dispose();
        if (realnameDisposable != null) realnameDisposable.dispose();

        // Only a CCKA page tells the previous screen to go back to its last state.
        if (isCckaPage) {
            EventBus.Holder.getInstance().post(new BackToLasttime());
        }

        super.onDestroy();
    }

    public static void openMainActivity() {
        // Returns to an existing MainActivity through the activity stack.
        ActivityStack.Holder.getInstance().backTo(MainActivity.class);
    }

    public static void notifyPaymentCompleted(AgentWebActivity activity) {
        activity.notifyPaymentResult();
    }

    /**
     * 处理返回操作
     */
    public static void onBackButtonClicked(AgentWebActivity activity, View view) {
        // Steps back in page history when it can. On the first page of an unhandled PayPal URL, it
        // shows the PayPal failure toast unless the order is an integral one. It then runs
        // handlePaypalReturn and onBackPressed, where the second call returns early because
        // pending is now set.
        activity.error404.setVisibility(View.GONE);
        if (activity.agentWeb.getWebCreator().getWebView().canGoBack()) {
            activity.agentWeb.back();
        } else {
            if (!activity.paypalPending && !AppUtils.isBlankOrNull(activity.articleUrl) && activity.articleUrl.contains("paypal")) {
                PayFlowController controller = activity.payFlowController;
                if (controller == null || !controller.isIntegralOrder()) {
                    AppUtils.showToastOnUiThread(activity, activity.getResources().getString(R.string.pay_paypal_fail_toast));
                }
            }
            activity.handlePaypalReturn();
            activity.onBackPressed();
        }
        // The loading dialog is dismissed on both paths.
        activity.runOnUiThread(AgentWebActivity::dismissLoading);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @OnClick({R.id.common_toolbar_reset_tv, R.id.common_toolbar_reset_iv,
            R.id.on_to_main, R.id.on_to_back, R.id.common_tool_arrow_iv})
    public void onViewClicked(View view) {
        // Needs rightItem from showRightItem and popupBuilder from showRightMenu. The text button
        // opens the popup when the item has a list, and otherwise handles the item itself.
        switch (view.getId()) {
            case R.id.common_toolbar_reset_tv://右上角更多
                if (rightItem.getList() != null && rightItem.getList().size() > 0) {
                    popupWindow = popupBuilder
                            .setBackgroundAlpha(0.8f).create();
                    popupWindow.showAsDropDown(mCommonToolbarResetTv,
                            Gravity.BOTTOM, AppUtils.dpToPx(20.0F), 0);

                } else {
                    handleRightItemClick(rightItem);
                }

                break;
            case R.id.common_toolbar_reset_iv://分享按钮

                // The share icon lets the page build the share itself through clickShare.
                agentWeb.getJsAccessEntrace().quickCallJs("clickShare");
                break;
            case R.id.on_to_main:
                // GotoMainPage is posted before returning to MainActivity.
                EventBus.Holder.getInstance().post(new GotoMainPage());
                ActivityStack.Holder.getInstance().backTo(MainActivity.class);
                break;
            case R.id.on_to_back:
                error404.setVisibility(View.GONE);
                // Unlike the ivBack path there is no PayPal toast here. handlePaypalReturn still
                // runs inside onBackPressed.
                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.back();
                } else {//没有栈，就返回
                    onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    /**
     * These static accessors give the web client, listeners and callbacks in this package access
     * to the activity's fields.
     */
    public static WebViewRetryHelper getPageStateHandler(AgentWebActivity activity) {
        return activity.loadingHelper;
    }

    public static AgentWeb getAgentWeb(AgentWebActivity activity) {
        return activity.agentWeb;
    }

    public static void dismissLoading() {
        LoadingDialogManager.getInstance().dismiss();
    }

    public static BasePresenter getPresenterForFileChooser(AgentWebActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForPaypalReturn(AgentWebActivity activity) {
        return activity.presenter;
    }

    public static BasePresenter getPresenterForPayOrder(AgentWebActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns the value it set.
     */
    public static boolean setPaypalPendingFlag(AgentWebActivity activity, boolean value) {
        activity.paypalPending = value;
        return value;
    }

    public static BasePresenter getPresenterForQqLogin(AgentWebActivity activity) {
        return activity.presenter;
    }

    public static void notifyLoginResult(AgentWebActivity activity, boolean success, int code) {
        activity.notifyLoginStatus(success, code);
    }

    public static BasePresenter getPresenterForFacebookLogin(AgentWebActivity activity) {
        return activity.presenter;
    }
}
