/*
 * Hosts an AgentWeb-based WebView that shows either the welfare page or a device-home or custom
 * URL, depending on the welfarePage argument, and is the native side of that page's JavaScript
 * bridge. The page calls native code through the AndroidInterface registered under the name
 * android, which is given this fragment. The interface methods here then start payments,
 * third-party logins, QR scans, image saves and dialogs through the injected payment helpers and
 * the presenter. Results go back with quickCallJs to named page functions such as responsePayment,
 * realnameBack, responCancelLogin and setAgentData. Beans such as ResponsePayment, PayInfoBean and
 * CancelToBuyBean are fetched from ServiceLocator, so several methods read and write the same
 * instances. While payCallbackManager is bound, several reload and refresh paths return early and
 * leave the page as it is.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.analytics.AnalyticsTracker;
import app.billing.google.GooglePayManager;
import app.ui.callback.H5Callback;
import app.ui.callback.TextCallback;
import app.contract.MainContract;
import dagger.hilt.android.AndroidEntryPoint;
import event.EventBus;
import javax.inject.Inject;
import json.JsonParser2;
import app.pay.PayCallbackManager;
import app.pay.PayFlowController;
import app.network2.PayDialogLauncher;
import app.network2.PaymentManager;
import app.network2.WebViewPayHost;
import order.PayOrderUtils;
import com.zx.a2_melvatec.app.presenter.MainPresenterImpl;
import pay.wechat.GooglePlayHandler;
import app.util.AppUtils;
import app.util.GoogleSignInHelper;
import app.util.ImageSaver;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;
import utils.VipTypeUtils;
import app.util.RegexUtils;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.WebViewRetryHelper;
import popup.CommonPopupWindow;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.download.library.Extra;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.NestedScrollAgentWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.R2;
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
import com.zx.a2_melvatec.core.bean.h5bean.VipType;
import com.zx.a2_melvatec.core.bean.payBean.PayPalRenewBean;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.core.bean.proxystatus.ProxyStatusBean;
import com.zx.a2_melvatec.core.bean.redmptioncode.RedmptionCodeBean;
import com.zx.a2_melvatec.core.bean.share.Share;
import com.zx.a2_melvatec.core.bean.umeng.AlipaySubscriptionBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.bean.wechat.WechatPayBean;
import com.zx.a2_melvatec.core.event.CancelIntegralPay;
import com.zx.a2_melvatec.core.event.FaceVerifyStatus;
import com.zx.a2_melvatec.core.event.RefeshMealList;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.http.agentweb.AndroidInterface;
import com.zx.a2_melvatec.core.http.agentweb.WebApiActionInterFace;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.payment.model.PayChannel;
import com.zx.a2_melvatec.ui.main.activity.FaceVerifyActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;
import com.zx.a2_melvatec.ui.main.activity.RegisteredActivity;
import com.zx.a2_melvatec.ui.main.activity.ScanActivity;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.ShowRigItemAdapter;
import com.zx.a2_melvatec.ui.main.dialog.BuySuccessDialog;
import com.zx.a2_melvatec.ui.main.dialog.NoLoginDialog;
import com.zx.a2_melvatec.ui.main.dialog.PayConfirmDialog;
import com.zx.a2_melvatec.ui.main.dialog.ReceiveSuccessDialog;
import com.zx.a2_melvatec.ui.main.dialog.UpdateNormalDialog;
import com.zx.a2_melvatec.ui.onboarding.OnboardingSession;
import com.zx.a2_melvatec.umeng.UmengManager;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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

@AndroidEntryPoint
public class WebAgentPagerFragment extends HiltWebAgentBaseFragment<MainPresenterImpl> implements TextCallback, MainContract.MainView, WebApiActionInterFace, H5Callback, GooglePlayHandler {

    /**
     * Injected by Hilt; orderPaymentNew launches a channel through it, and callPay hands it to the
     * payment dialog.
     */
    @Inject
    PaymentManager paymentManager;

    /**
     * Checked for null before each use. When it reports an integral order,
     * shouldOverrideUrlLoading and onPayPalRenew write into OnboardingSession instead of taking or
     * finishing the normal path.
     */
    @Inject
    PayFlowController payFlowController;

    @Inject
    PayDialogLauncher payDialogLauncher;

    /**
     * Its bound state gates onLoaded, reload, onRefresh, onNoUpdate, onPayPalRenew and both
     * reloadWebView methods. callPayInvalid binds it to agentWeb before reporting a failure, and
     * onDestroyView resets it.
     */
    @Inject
    PayCallbackManager payCallbackManager;

    /**
     * Stays null until initData creates it and attaches it to the activity, which is why onResume
     * and onDestroyView check it before use.
     */
    public GooglePayManager googlePayManager;

    @BindView(R2.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;

    @BindView(R2.id.common_toolbar_reset_iv)
    ImageView mCommonToolbarResetIv;
    @BindView(R2.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;

    @BindView(R2.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;

    @BindView(R2.id.common_tool_arrow_iv)
    ImageView mCommonToolArrowIv;

    @BindView(R2.id.mall_webview_fl)
    FrameLayout mMallWebViewFl;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Starts as the NestedScrollAgentWebView built in initData and is then reassigned to the
     * WebView that AgentWeb actually created. The refresh listener, reload and loadUrl use that
     * instance.
     */
    public WebView webView;
    /**
     * Subscription for the storage permission request made in writeImgToPhotos on API levels below
     * 29; onDestroy disposes it.
     */
    public io.reactivex.disposables.Disposable permissionDisposable;
    /**
     * Listens for a FaceVerifyStatus event after goRealname. It is disposed and cleared once a
     * result is reported, or disposed in onDestroy.
     */
    public io.reactivex.disposables.Disposable realnameDisposable;
    public AgentWeb agentWeb;
    @BindView(R2.id.top_bar_bg_v)
    View topBarArea;

    /**
     * Page used when welfarePage is false. loadUrl sets it and writes a source_page=home parameter
     * back into it; buildPageUrl falls back to deviceHome when it is blank.
     */
    public String customUrl;

    //扫描二维码返回结果
    public ActivityResultLauncher<Intent> activityResultLauncher;
    public ShowRigitem rightItem;
    public CommonPopupWindow popupWindow;
    public CommonPopupWindow.Builder popupBuilder;
    /**
     * Set from the page through isScrollTopZero. Pull-to-refresh is allowed only while this is
     * true and the WebView cannot scroll further up.
     */
    public boolean isScrollTop = true;
    //认证页面跳转过来
    public boolean realnameVerifying = false;
    /**
     * Shows the loading dialog with a 60000 ms timeout when a retry starts and dismisses it when
     * the retry is done. The WebViewClient feeds it load errors and page events, and onDestroyView
     * resets it.
     */
    public final WebViewRetryHelper retryHelper = new WebViewRetryHelper(new WebViewRetryHelper.RetryCallback() {
        @Override
        public void onRetryStart() {
            if (mActivity != null) {
                LoadingDialogManager.getInstance().show(mActivity, 60000L);
            }
        }

        @Override
        public void onRetryDone() {
            LoadingDialogManager.getInstance().dismiss();
        }
    });
    /**
     * Defaults to true. newInstance sets this field and also stores the value in the arguments, so
     * onCreate restores it when the fragment is recreated from its arguments.
     */
    public boolean welfarePage = true;
    /**
     * Set true on every page finish; onHiddenChanged checks it before tracking a welfare entry.
     */
    public boolean shouldRefresh = true;


    public static WebAgentPagerFragment newInstance(boolean welfarePage) {
        WebAgentPagerFragment fragment = new WebAgentPagerFragment();
        fragment.welfarePage = welfarePage;
        Bundle bundle = new Bundle();
        bundle.putBoolean("welfarePage", welfarePage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        synchronized (SyncLock.class) {
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        synchronized (SyncLock.class) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored argument overrides the field; a missing key falls back to true, which matches
        // the field's default.
        if (getArguments() != null) {
            welfarePage = getArguments().getBoolean("welfarePage", true);
        }
        synchronized (SyncLock.class) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        synchronized (SyncLock.class) {
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        synchronized (SyncLock.class) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wv_mall;
    }


    @Override
    public void onBackPressed() {
        goBackIfPossible();
    }

    /**
     * Builds the page in this order: the toolbar, which also registers the scan launcher; then the
     * AgentWeb with this fragment's clients; then the JS bridge object and Google Play billing;
     * and finally the WebView settings and pull-to-refresh rules.
     */
    @Override
    public void initData() {
        synchronized (SyncLock.class) {
        }
        initToolbar();
        mRefreshLayout.setEnableNestedScroll(true);
        // Passed to AgentWeb through setWebView so the page can scroll inside the nested
        // SmartRefreshLayout.
        webView = new NestedScrollAgentWebView(mActivity); // 创建WebView

        final String url = buildPageUrl();

        AgentWeb.CommonBuilder agentWebBuilder =
                AgentWeb.with(this)
                        .setAgentWebParent(mMallWebViewFl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(0, 0);
        AgentWeb.CommonBuilder agentBuilder = agentWebBuilder;
        agentBuilder.setWebView(webView);
        agentBuilder.setWebViewClient(webViewClient);
        agentBuilder.setWebChromeClient(webChromeClient);


        agentWebBuilder.setMainFrameErrorView(R.layout.agent_web_error_page, R.id.error_agentweb_container);
        AgentWeb.PreAgentWeb preAgentWeb = agentWebBuilder.createAgentWeb();
        preAgentWeb.ready();
        agentWeb = preAgentWeb.go(url);
        // Exposes an AndroidInterface under the JavaScript name android and gives it this
        // fragment, so page calls have a route to the callback methods implemented here.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(agentWeb, mActivity, this));
        googlePayManager = new GooglePayManager(payCallbackManager);
        // Purchases reported by the billing listener are forwarded to the presenter's
        // notifyPurchase.
        googlePayManager.attach(mActivity, purchase -> mPresenter.notifyPurchase(purchase));
        // Reassigns webView to the instance AgentWeb created before that WebView's settings are
        // changed.
        WebSettings webSettings = (webView = agentWeb.getWebCreator().getWebView()).getSettings();
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        // LOAD_NO_CACHE sends every load to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This later call overrides the earlier setDomStorageEnabled(false), so DOM storage ends
        // up enabled.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);// 允许放大缩小
        webSettings.setBuiltInZoomControls(true);// 显示缩放按钮
        webSettings.setDisplayZoomControls(false);// 不显示缩放按钮
        webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);// 缩放比例自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A pull reloads the page and closes the refresh indicator after 1000 ms, whether or not
        // the reload has finished by then.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // 刷新逻辑
            webView.reload();
            refreshLayout.finishRefresh(1000);
        });

        mRefreshLayout.setScrollBoundaryDecider(new com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View view) {
                // Refresh is allowed only when the WebView cannot scroll up
                // (canScrollVertically(-1) is false) and the page has reported that it is at the
                // top. Without a WebView, only the page flag decides, and load-more is always off.
                if (webView != null) {
                    return !webView.canScrollVertically(-1) && isScrollTop;
                }
                return isScrollTop;
            }

            @Override
            public boolean canLoadMore(View view) {
                return false;
            }
        });
    }

    /**
     * In welfare mode this returns WEB_HOST plus the welfare path. Otherwise it returns a
     * non-blank customUrl unchanged, or WEB_HOST plus deviceHome. Example: with welfarePage false
     * and customUrl null, the result is host + "deviceHome?client=1&source_page=home".
     */
    public final String buildPageUrl() {
        StringBuilder builder = new StringBuilder();
        final String host = GeeksApis.WEB_HOST;
        if (welfarePage) {
            //福利 界面
            builder.append(host).append("welfare?client=1&source_page=home");
        } else {
            String url;
            if (!AppUtils.isBlankOrNull(customUrl)) {
                url = customUrl;
            } else {
                url = host + "deviceHome?client=1&source_page=home";
            }
            return url;
        }
        return builder.toString();
    }

    /**
     * Wraps the result map from msg.obj in a PayResult. Only the status string "9000" sends code
     * 200 and the remaining integral to the page's responsePayment. Any other status, including
     * null, posts CancelIntegralPay and asks the user to pay again. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    public final Handler alipayHandler = new Handler(new Handler.Callback() {
        @Override
        @SuppressWarnings("unused")
        public boolean handleMessage(@NonNull Message msg) {
            // msg.obj must be a Map<String, String>; any other object type makes this cast throw
            // ClassCastException.
            @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();

            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付返回时
                ResponsePayment responsePayment = ServiceLocator.resolve(ResponsePayment.class);
                responsePayment.setCode(200);
                CancelToBuyBean cancelToBuyBean = ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true);
                responsePayment.setRemainingIntegral(cancelToBuyBean.getRemainingIntegral());

                agentWeb.getJsAccessEntrace().quickCallJs("responsePayment", new Gson().toJson(responsePayment));

            } else {
                //未支付时
                EventBus.EventBusHolder.getDefault().post(new CancelIntegralPay());
                AppUtils.showToastSafe("未支付成功，请重新支付");
            }
            return false;
        }
    });

    /**
     * Given to AgentWeb in initData. It routes load errors and page lifecycle events to
     * retryHelper and handles three URL patterns natively.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        public void onAgentWebError(com.just.agentweb.AbsAgentWebUIController agentError, WebView view, int errorCode, String description, String failingUrl) {
            retryHelper.onReceivedError(agentError, view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Tells retryHelper that a new load is starting before the base class handles the
            // event.
            retryHelper.cancelIfIdle();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Reports a welfare entry in welfare mode. Once the welfare root page is shown, it
            // drops the back stack, so going back from there does not return to earlier pages.
            super.onPageFinished(view, url);
            retryHelper.onPageFinished(view);
            shouldRefresh = true;
            synchronized (SyncLock.class) {
            }
            if (welfarePage) {
                //报下神策
                SensorTracker.trackWelfareEnter();
            }
            // Only URLs that end exactly in /welfare count. A URL such as .../welfare?client=1
            // does not match and keeps its history.
            if (!AppUtils.isBlankOrNull(url) && url.endsWith("/welfare")) {
                view.clearHistory();
            }
        }


        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame errors with a non-null error are forwarded, so a failing subresource
            // does not hide the WebView.
            if (request != null && request.isForMainFrame() && error != null) {
                retryHelper.maybeHideWebView(view, error.getErrorCode());
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Leaves the decision to the user. Continue calls handler.proceed; Cancel or the back key
        // calls handler.cancel. The load waits until one of them runs.
        @Override
        public void onReceivedSslError(WebView view,final  SslErrorHandler handler, final SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage(getResources().getString(R.string.notification_error_ssl_cert_invalid));
            builder.setPositiveButton(getResources().getString(R.string.continue_txt), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });

            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Only the back key's ACTION_UP cancels, so the matching ACTION_DOWN does not
                    // cancel a second time.
                    if (event.getAction() == KeyEvent.ACTION_UP && KeyEvent.KEYCODE_BACK == keyCode) {
                        handler.cancel();
                        dialog.dismiss();
                        return true; // 然后这个消息就不会继续往下传播了
                    }
                    return false;
                }
            });

            builder.create().show();
        }



        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        // Three URL patterns are handled natively and return true, so the WebView does not load
        // them. Every other URL gets the default handling.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            synchronized (SyncLock.class) {
            }
            // A URL naming this apk file is downloaded through DownloadImpl with a progress
            // indicator instead of being opened. Only a failure is reported, through a toast.
            if (url.contains("MelvaTec.apk")) {
                com.download.library.ResourceRequest builder = com.download.library.DownloadImpl.with(mActivity.getApplicationContext());
                builder.setEnableIndicator(true);
                builder.url(url);
                builder.enqueue(new com.download.library.DownloadListenerAdapter() {
                    @Override
                    public void onProgress(String url, long loaded, long max, long total) {

                    }

                    @Override
                    public boolean onResult(Throwable e, Uri url, String filename, Extra extra) {
                        if (e != null) {
                            AppUtils.showToastSafe( getResources().getString(R.string.error_download));
                        }
                        super.onResult(e, url, filename, extra);
                        return false;
                    }

                    @Override
                    public void onDownloadSuccess(Uri url, String filename, Extra extra) {

                    }
                });

                return true;
            }
            // This host acts as a return address. Its token and subscription_id query parameters
            // go to the presenter's loadConfig; for integral orders they are saved to
            // OnboardingSession first. Example: ?token=a&subscription_id=b passes ("a", "b"), and
            // a missing parameter is passed as null.
            if (url.contains("www.example.com")) {
                Uri uri = Uri.parse(url);
                if (payFlowController != null && payFlowController.isIntegralOrder()) {
                    String token = uri.getQueryParameter("token");
                    String subId = uri.getQueryParameter("subscription_id");
                    OnboardingSession.savedFirstValue = token;
                    OnboardingSession.savedSecondValue = subId;
                }
                mPresenter.loadConfig(uri.getQueryParameter("token"), uri.getQueryParameter("subscription_id"));
                return true;
            }
            // Matching URLs are consumed without loading anything.
            if (url.contains("www.baidu.com") ) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older form of the error callback, which has no request. It passes the code to
            // maybeHideWebView without the main-frame check used in the request-based form.
            retryHelper.maybeHideWebView(view, errorCode);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    // 将服务器返回的数据传递给webview解析
    private WebResourceResponse proxyWebRequest(WebResourceRequest request) {
        try {
            String url = request.getUrl().toString();
            Request.Builder requestBuilder = new Request.Builder().url(url).method(request.getMethod(), null);
            Map<String, String> headerFields = request.getRequestHeaders();
            if (headerFields != null) {
                for (Map.Entry<String, String> headerField : headerFields.entrySet()) {
                    requestBuilder.addHeader(headerField.getKey(), headerField.getValue());
                }
            }
            OkHttpClient okHttpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {


                @Override
                public void saveFromResponse(@NonNull HttpUrl httpUrl, @NonNull List<Cookie> list) {
                    for (Cookie cookie : list) {
                        CookieManager.getInstance().setCookie(url, cookie.name() + "=" + cookie.value());
                    }
                    CookieManager.getInstance().flush();
                }

                @NonNull
                @Override
                public List<Cookie> loadForRequest(@NonNull HttpUrl httpUrl) {
                    List<Cookie> cookies = new ArrayList<>();
                    String cookieString = CookieManager.getInstance().getCookie(httpUrl.toString());
                    if (!TextUtils.isEmpty(cookieString)) {
                        for (String c : cookieString.split(";")) {
                            Cookie cookie = Cookie.parse(httpUrl, c.trim());
                            if (cookie != null) {
                                cookies.add(cookie);
                            }
                        }
                    }

                    return cookies;
                }
            }).build();
            Response response = okHttpClient.newCall(requestBuilder.build()).execute();
            if (HttpURLConnection.HTTP_OK != response.code()) {
                response.close();
                return null;
            }

            ResponseBody body = response.body();
            if (null == body) {
                return null;
            }

            MediaType mediaType = body.contentType();
            if (null == mediaType) {
                response.close();
                return null;
            }

            Charset charset = mediaType.charset();
            String contentType = mediaType.toString();
            String mimeType = "text/plain";
            if (!TextUtils.isEmpty(contentType)) {
                String[] array = contentType.split(";");
                if (array.length > 0) {
                    mimeType = array[0];
                }
            }
            Map<String, String> responseHeaders = new HashMap<>();
            for (String name : response.headers().names()) {
                responseHeaders.put(name, response.header(name));
            }
            String reasonPhrase = response.message();
            if (TextUtils.isEmpty(reasonPhrase)) {
                reasonPhrase = "OK";
            }

            if (null == charset) {
                response.close();
                return null;
            }
            WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, charset.name(), body.byteStream());
            webResourceResponse.setResponseHeaders(responseHeaders);
            webResourceResponse.setStatusCodeAndReasonPhrase(response.code(), reasonPhrase);
            return webResourceResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At progress 100, the toolbar shows a back arrow when there is history and the page
            // is not the welfare root. Otherwise history is cleared and a close icon is shown.
            if (newProgress == 100) {
                if (webChromeClient != null && mArticleDetailToolbar != null) {
                    WebView webView = agentWeb.getWebCreator().getWebView();
                    String url = webView.getUrl();
                    if (webView.canGoBack() && !AppUtils.isBlankOrNull(url) && !url.endsWith("/welfare")) {
                        mArticleDetailToolbar.setNavigationIcon(R.drawable.icon_left_back);
                    } else {
                        webView.clearHistory();
                        mArticleDetailToolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
                    }
                }
            }

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this fragment will answer filePathCallback.
            // The presenter holds the callback, and onDestroy asks it to cancel.
            mPresenter.openFileChooser(mActivity, filePathCallback);
            return true;
        }
    };

    /**
     * 构建ToolBar右侧Item
     *
     * @param rigitem 右边按钮集合
     */
    private void buildRightItemMenu(ShowRigitem rigitem) {
        // Shows the dropdown arrow only for a non-empty list. It then prepares a popup builder
        // whose list items call handleRightItemClick and close the popup; onViewClicked or
        // showPayment creates the popup itself later.
        if (rigitem.getList() != null && rigitem.getList().size() > 0) {
            setViewVisibility(mCommonToolArrowIv, View.VISIBLE, R.id.common_tool_arrow_iv);
        } else {
            setViewVisibility(mCommonToolArrowIv, View.GONE, R.id.common_tool_arrow_iv);
        }
        View view = getLayoutInflater().inflate(R.layout.item_recycle, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        ShowRigItemAdapter itemAdapter = new ShowRigItemAdapter(R.layout.item_right_top, rigitem.getList(), mActivity);
        itemAdapter.setOnItemClickListener((adapter, view1, position) -> {
            handleRightItemClick(rigitem.getList().get(position));
            // popupWindow is assigned when the popup is created from this builder, which happens
            // before any item can be clicked.
            popupWindow.dismiss();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, OrientationHelper.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_divide_cccccc_1dp));
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(itemAdapter);


        popupBuilder = new CommonPopupWindow.Builder(mActivity);
        popupBuilder.setView(view);
        popupBuilder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupBuilder.params.outsideTouchable = true;

        mCommonToolbarResetTv.setText(rigitem.getTitle());
    }

    /**
     * Sends the shared ResponsePayment to the page's responsePayment with finished set to false,
     * then sets finished to true on the same instance. The page receives false, while later
     * readers of the bean see true. The call runs on the caller's thread.
     */
    void notifyPaymentFinished() {
        ResponsePayment payment = ServiceLocator.resolve(ResponsePayment.class);
        payment.setFinished(false);
        agentWeb.getJsAccessEntrace().quickCallJs("responsePayment", new Gson().toJson(payment));
        payment.setFinished(true);
    }

    private void notifyRealnameResult(int code) {
        // Clears the flag and the event subscription before reporting, so a later onResume or a
        // second event sends nothing more. The page call is posted to the UI thread.
        realnameVerifying = false;
        if (realnameDisposable != null) {
            realnameDisposable.dispose();
            realnameDisposable = null;
        }
        runOnUi(() -> {
            RealnameBackBean realnameBackBean = new RealnameBackBean();
            realnameBackBean.setCode(code);
            agentWeb.getJsAccessEntrace().quickCallJs("realnameBack", new Gson().toJson(realnameBackBean));
        });
    }

    /**
     * Reports to the page's responCancelLogin. Callers pass success with code 200 for a login, 0
     * for a QQ cancel, 1 for a QQ error and 2 for an exit.
     */
    private void notifyLoginCancel(boolean success, int code) {
        LoginStatus loginStatus = new LoginStatus();
        loginStatus.setSuccess(success);
        loginStatus.setCode(code);
        agentWeb.getJsAccessEntrace().quickCallJs("responCancelLogin", new Gson().toJson(loginStatus));
    }

    /**
     * Needs mActivity to be set. Activity.runOnUiThread runs the action at once when the caller is
     * already on the UI thread and posts it otherwise.
     */
    void runOnUi(Runnable action) {
        mActivity.runOnUiThread(action);
    }

    private boolean isHttpGetRequest(WebResourceRequest request) {
        if (null == request) {
            return false;
        }

        if (null == request.getUrl()) {
            return false;
        }

        String scheme = request.getUrl().getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return false;
        }

        String method = request.getMethod();
        if ("GET".equalsIgnoreCase(method)) {
            return true;
        }
        return false;
    }

    /**
     * 处理ToolBar右侧Item点击事件
     */
    private void handleRightItemClick(final ShowRigitem rightitem) {
        //邀请好友
        if (rightitem.getType() == 4) {
            agentWeb.getJsAccessEntrace().quickCallJs("LinkToAdd");
            return;
        }
        //提现
        if (rightitem.getType() == 3) {
            agentWeb.getJsAccessEntrace().quickCallJs("LinkToWithdrawal");
            return;
        }

        // The checks run in this order: type 4, type 3, then the literal title 取消 or type 5 for a
        // refund, then a non-blank funcName, and finally the item's url. getTitle() must not be
        // null when this line is reached, because equals is called on it.
        if (rightitem.getTitle().equals("取消") || rightitem.getType() == 5) {
            AnalyticsTracker.AnalyticsHolder.instance.init(mActivity, "APP_SVIPRecord_Refund_Click", "会员页-开通记录页，右上角会员退款点击");
            agentWeb.getJsAccessEntrace().quickCallJs("responseClickRefundBtn");
            return;
        }


        //直接调用方法
        if (!AppUtils.isBlankOrNull(rightitem.getFuncName())) {
            // Calls a page function by the name the page supplied, with no arguments.
            agentWeb.getJsAccessEntrace().quickCallJs(rightitem.getFuncName());
            return;
        }
        // Reached only when no type matches and funcName is blank; opens the item's url natively
        // under its title.
        IntentNavigator.openArticleWithLink(mActivity, rightitem.getTitle(), rightitem.getUrl());
    }

    @Override
    public void onLoaded() {
        // When a payment callback is bound, only that callback receives success. Otherwise the
        // page goes back one step, a toast is shown, and responsePayment receives code 200 with
        // the remaining integral.
        if (payCallbackManager.isBound()) {
            payCallbackManager.notifySuccess();
            return;
        }
        agentWeb.back();
        AppUtils.showToastOnUiThread(mActivity, "paypal支付成功");


        ResponsePayment responsePayment = ServiceLocator.resolve(ResponsePayment.class);
        responsePayment.setCode(200);
        CancelToBuyBean cancelToBuyBean = ServiceLocator.resolveOrCreate(CancelToBuyBean.class, true);
        responsePayment.setRemainingIntegral(cancelToBuyBean.getRemainingIntegral());
        agentWeb.getJsAccessEntrace().quickCallJs("responsePayment", new Gson().toJson(responsePayment));
    }

    @Override
    public void h5404() {
    }

    @Override
    public void reload() {
        // Skipped while a payment callback is bound; otherwise the reload is posted through the
        // activity's UI thread.
        if (payCallbackManager.isBound()) {
            return;
        }
        //web 重新加载页面
        synchronized (SyncLock.class) {
        }
        if (webView != null && mActivity != null) {
            synchronized (SyncLock.class) {
            }
            mActivity.runOnUiThread(() -> webView.reload());
        }
    }

    @Override
    public void switchToolBarShow(String isShow) {
    }

    @Override
    public void h5Title(H5Title title) {
        // Color.parseColor throws IllegalArgumentException for a malformed color string, and that
        // exception would be raised inside the UI-thread runnable.
        runOnUi(() -> mArticleDetailToolbar.setBackgroundColor(Color.parseColor(title.getColor())));
    }

    public void postRightItemMenu(final ShowRigitem rightItem) {
        // Builds the menu through the Handler registered in ServiceLocator, so it runs on that
        // handler's thread after the work already queued there.
        ServiceLocator.resolve(Handler.class).post(() -> {
            buildRightItemMenu(rightItem);
        });
    }

    @Override
    public void isGobackToMain(boolean haveTitle) {
        // Ignored before the view is bound; haveTitle selects a bold title and false selects a
        // normal one.
        if (mCommonToolbarTitleTv == null) {
            return;
        }
        if (haveTitle) {
            mCommonToolbarTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mCommonToolbarTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void isScrollTopZero(ScrollTopZero scrolltopzero) {
        scrolltopzero.isScrollTopZero();
        synchronized (SyncLock.class) {
        }
        isScrollTop = scrolltopzero.isScrollTopZero();
    }

    @Override
    public void orderPaymentNew(Payment payment) {
        // The goods id is stored on the shared request bean before the channel check, so it is
        // kept even when the pay type maps to no channel and the method returns.
        ServiceLocator.resolve(CancelToBuyRequestBean.class).setGoodsId(payment.getGoodsId());
        PayChannel channel = PayChannel.fromH5PayType(payment.getPayType());
        if (channel == null) {
            return;
        }
        // Builds the order from the page's payment and launches the chosen channel, with this
        // WebView as the host and a PaymentCallback for results. The launch result goes to the
        // presenter's dispatchShare.
        PayOrderUtils payRequest = PayOrderUtils.fromPayment(payment);
        WebViewPayHost payHost = new WebViewPayHost(webView, null);
        mPresenter.dispatchShare(paymentManager.launchChannel(
                mActivity, payRequest, channel, payHost, new PaymentCallback(this)));
    }

    @Override
    public void checkUpdate() {
        runOnUi(() -> LoadingDialogManager.getInstance().show(mActivity));
        //检查更新
        mPresenter.update(AppUtils.getChannelName(), "3.68.1", "android");
    }

    @Override
    public void getAgentData() {
    }

    @Override
    public void getVipType() {
        // Returns without calling the page when there is no user or no VIP info.
        BaseUserInfo userbean = mPresenter.getUserInfo();
        if (userbean == null || userbean.getVipInfo() == null || userbean.getVipInfo().isEmpty()) {
            return;
        }
        List<BaseUserInfo.VipInfoBean> vipInfo = userbean.getVipInfo();
        Collections.sort(vipInfo);
        // After sorting by the entries' natural order, the second entry is used when there are two
        // or more, otherwise the only entry. Grade 2 sets memberTypeisAg to false and any other
        // grade sets it to true. Example: after sorting to [A, B, C], B's grade decides.
        BaseUserInfo.VipInfoBean vipInfoBean = vipInfo.size() > 1 ? vipInfo.get(1) : vipInfo.get(0);

        VipType type = ServiceLocator.resolve(VipType.class);
        if (2 == vipInfoBean.getGrade()) {
            type.setMemberTypeisAg(false);
        } else {
            type.setMemberTypeisAg(true);
        }
        agentWeb.getJsAccessEntrace().quickCallJs("getVipTypeFromClient", new Gson().toJson(type));
    }

    @Override
    public void onUpdate(UpdateBean bean) {
        UpdateNormalDialog updateNormalDialog = new UpdateNormalDialog(mActivity, bean.getDownloadAddress(), bean.getLatestVersion(), false, bean.getUpdateInfo());
        updateNormalDialog.show();
    }

    @Override
    public void orderPayment(OrderBean bean) {
        AnalyticsTracker.AnalyticsHolder.instance.init(mActivity, "goPay", "订单支付");
        runOnUi(() -> LoadingDialogManager.getInstance().show(mActivity));
        Objects.toString(bean);
        synchronized (SyncLock.class) {
        }
        // Copies grade, name and meal type into the shared PayInfoBean and registers it again;
        // onRefresh later reads these fields for the success dialog.
        PayInfoBean info = ServiceLocator.resolve(PayInfoBean.class);
        info.setGrade(bean.getGrade());
        info.setName(bean.getName());
        info.setMealType(bean.getMealType());
        ServiceLocator.register(PayInfoBean.class, info);
        if (bean.getPayType() != 0 && bean.getPayType() != 1) {
            bean.getPayType();
        }
        // Only pay type 2 dismisses the loading dialog here and shows a retry message; any other
        // type leaves the dialog on screen.
        if(bean.getPayType()==2){
            runOnUi(() -> {
                LoadingDialogManager.getInstance().dismiss();
                AppUtils.showToastOnUiThread(mActivity, getResources().getString(R.string.order_pending_retry));
            });
        }
    }

    /**
     * 退款跳转后返回调用
     */
    @Override
    public void refundSuccess() {
        runOnUi(() -> LoadingDialogManager.getInstance().show(mActivity));
        mPresenter.requestUserInfo();
    }

    @Override
    public void receiveAward(String award) {
        runOnUi(() -> LoadingDialogManager.getInstance().show(mActivity));
        // Shows loading, then passes the award string to the presenter's checkVersion.
        mPresenter.checkVersion(award);
    }

    @Override
    public void bindSuccess() {
        mPresenter.requestUserInfo();
    }

    @Override
    public void onRefresh() {
        // Skipped while a payment callback is bound. Otherwise it copies the VIP fields from the
        // shared PayInfoBean into the presenter's user info, posts UserInfo through onNoUpdate,
        // opens BuySuccessDialog and reloads. Grade 1 builds the 白银会员 label and any other grade
        // 黄金会员; for example, grade 1 with name X gives "白银会员X".
        if (payCallbackManager.isBound()) {
            return;
        }
        PayInfoBean payInfoBean = ServiceLocator.resolve(PayInfoBean.class);
        // getUserInfo must return a non-null value here, because its setters are called without a
        // check.
        BaseUserInfo userInfo = mPresenter.getUserInfo();
        userInfo.setVipInfo(payInfoBean.getVipInfo());
        userInfo.setVipDay(payInfoBean.getVipDay());
        userInfo.setIsSupportGlobal(payInfoBean.getIsSupportGlobal());
        userInfo.setIsSupportTiKTok(payInfoBean.getIsSupportTiKTok());
        mPresenter.setUserInfo(userInfo);

        onNoUpdate();
        String message = "";
        if (payInfoBean.getGrade() == 1) {
            message += "白银会员" + payInfoBean.getName();
        } else {
            message += "黄金会员" + payInfoBean.getName();
        }
        Intent intent = new Intent(mActivity, BuySuccessDialog.class);
        intent.putExtra("memberinfo", message);
        intent.putExtra("grade", payInfoBean.getGrade());
        intent.putExtra("buy_type", payInfoBean.getMealType());
        intent.putExtra("endTime", payInfoBean.getEndTime());
        startActivity(intent);
        webView.reload();
    }

    @Override
    public void onReloadDone() {
        // Takes the same path as onRefresh, including its bound-callback guard.
        onRefresh();
    }

    public MainPresenterImpl getPresenter() {
        return mPresenter;
    }

    @OnClick({R2.id.common_toolbar_reset_tv, R2.id.common_toolbar_reset_iv, R2.id.common_tool_arrow_iv})
    public void onViewClicked(View view) {
        // The share icon calls the page's clickShare. The text button opens the prepared popup
        // when rightItem has a list and otherwise handles rightItem as a single item. Both paths
        // need showRightItem to have set rightItem, and the popup path also needs popupBuilder
        // from the menu build.
        switch (view.getId()) {
            case R.id.common_toolbar_reset_iv:
                agentWeb.getJsAccessEntrace().quickCallJs("clickShare");
                break;
            case R.id.common_toolbar_reset_tv:
                if (rightItem.getList() != null && rightItem.getList().size() > 0) {
                    popupWindow = popupBuilder.setBackgroundAlpha(0.8f).create();
                    // Anchored to the text view with an x offset of 80 px, a y offset of 20 dp
                    // converted to px, and gravity 0.
                    popupWindow.showAsDropDown(mCommonToolbarResetTv, 80, AppUtils.dpToPx(20.0F), 0);
                } else {
                    handleRightItemClick(rightItem);
                }
                break;
        }
    }

    @Override
    public void showRightItem(final ShowRigitem rightitem) {
        this.rightItem = rightitem;
        runOnUi(() -> {
            // Type 1 with no list shows only the icon; anything else shows the title text. The
            // menu is rebuilt every time, so popupBuilder always matches the latest item.
            if ((rightItem.getList() == null || rightItem.getList().isEmpty()) && rightItem.getType() == 1) {
                mCommonToolbarResetTv.setVisibility(View.GONE);
                setViewVisibility(mCommonToolbarResetIv, View.VISIBLE, R.id.common_toolbar_reset_iv);
            } else {
                setViewVisibility(mCommonToolbarResetIv, View.GONE, R.id.common_toolbar_reset_iv);
                mCommonToolbarResetTv.setText(rightItem.getTitle());
                mCommonToolbarResetTv.setVisibility(View.VISIBLE);
            }
            postRightItemMenu(rightItem);
        });

    }

    @Override
    public void getServerlist() {

    }

    @Override
    public void jumpNativePage(int page) {

    }

    @Override
    public void hiddenRightItem() {
        // Hides all three right-side views on the UI thread. goBackIfPossible and initToolbar call
        // it, so buttons set by one page are cleared on back navigation and at start.
        runOnUi(() -> {
            setViewVisibility(mCommonToolbarResetIv, View.GONE, R.id.common_toolbar_reset_iv);
            setViewVisibility(mCommonToolbarResetTv, View.GONE, R.id.common_toolbar_reset_tv);
            setViewVisibility(mCommonToolArrowIv, View.GONE, R.id.common_tool_arrow_iv);
        });
    }

    @Override
    public void setWebTitle(final String title) {
        runOnUi(() -> {
            if (mCommonToolbarTitleTv != null) {
                mCommonToolbarTitleTv.setText(title);
            }
        });
    }

    @Override
    public void showPayment(String payInfoJson) {
        //弹出支付界面
        if (AppUtils.isBlankOrNull(mPresenter.getLoginToken()) && (AppUtils.isBlankOrNull(mPresenter.getThirdStatus()))) {
            //跳转登录界面
            startActivity(new Intent(mActivity, NoLoginDialog.class));
            return;
        }
        // Reached only with a login token or a third-party status. Parses the page JSON into
        // PayInfoBean and registers it, then shows a popup from popupBuilder at the bottom of the
        // web container, so a menu must have been built before.
        PayInfoBean infoBean = JsonParser2.parse(payInfoJson, PayInfoBean.class);
        ServiceLocator.register(PayInfoBean.class, infoBean);
        popupWindow = popupBuilder.setBackgroundAlpha(0.5f).create();
        runOnUi(() -> popupWindow.showAtLocation(mMallWebViewFl, Gravity.BOTTOM, 0, 0));
    }

    @Override
    public void openWebView(NewWebVIew newWebVIew) {
        synchronized (SyncLock.class) {
        }
        //打开WebView
        if (newWebVIew.getUrl().contains("http")) {
            // contains("http") matches anywhere in the string, including https. Matching URLs are
            // passed URL first and then name, while other values use the link helper with name
            // first and then URL.
            IntentNavigator.openArticleWithTitle(mActivity, newWebVIew.getUrl(), newWebVIew.getName());
        } else {
            IntentNavigator.openArticleWithLink(mActivity, newWebVIew.getName(), newWebVIew.getUrl());
        }
    }

    @Override
    public void gotoLogin(boolean login) {
        LoginActivity.start(mActivity, 0);
    }

    //复制公众号到剪切板并跳转微信
    @Override
    public void toAttention(ToAttention wexinstr) {
        // Copies the account name to the clipboard, confirms with a toast, then opens WeChat
        // through the API object from UmengManager.
        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", wexinstr.getWeChatOfficial());
        clipboardManager.setPrimaryClip(clipData);
        AppUtils.showToastSafe("公众号已经复制到剪切板");
        UmengManager.getWxApi().openWXApp();
    }

    @Override
    public String getIdentityType() {
        // Only the exact string "true" selects the third-party type; any other value, including
        // null, falls back to the identity type.
        if ("true".equals(mPresenter.getThirdStatus())) {
            return mPresenter.getThirdPartyType();
        }
        return mPresenter.getIdentityType();
    }

    @Override
    public int getIsReview() {
        return mPresenter.getAppConfig().getAuthMode();
    }

    @Override
    public void toBind() {
        startActivity(new Intent(mActivity, PersonalCenterActivity.class));
    }

    @Override
    public void toRegister() {
        startActivity(new Intent(mActivity, RegisteredActivity.class));
    }

    @Override
    public void cancelLogin(String loginid) {
        // Starts a third-party login by id: "0" sends a WeChat auth request, "1" opens QQ login
        // with results reported through notifyLoginCancel or the presenter, and "2" starts Google
        // sign-in. Other ids do nothing, and a null id throws NullPointerException because a
        // String switch calls hashCode.
        switch (loginid) {
            //微信
            case "0":
                final WechatPayBean bean = ServiceLocator.resolve(WechatPayBean.class);
                // The WeChat app id comes from the WechatPayBean registered in ServiceLocator.
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, bean.getAppid());
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "zhys_wxlogin";
                api.sendReq(req);
                break;
            //QQ
            case "1":
                com.tencent.tauth.Tencent.setIsPermissionGranted(true, Build.MODEL);
                com.tencent.tauth.Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", mActivity).login(mActivity, "all", new com.tencent.tauth.IUiListener() {

                    @Override
                    public void onError(com.tencent.tauth.UiError uiError) {
                        notifyLoginCancel(false, 1);
                    }

                    @Override
                    public void onWarning(int code) {
                    }

                    @Override
                    public void onComplete(Object o) {
                        try {
                            // Both keys must be present in the result; a missing key throws
                            // JSONException, which reports code 1 to the page.
                            String token = ((JSONObject) o).getString("access_token");
                            String openId = ((JSONObject) o).getString("openid");
                            mPresenter.getQQInfo(token, openId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            notifyLoginCancel(false, 1);
                        }
                    }

                    @Override
                    public void onCancel() {
                        notifyLoginCancel(false, 0);
                    }
                });
                break;
            //Google
            case "2":
                GoogleSignInHelper.GoogleSignInHolder.instance.signIn(mActivity);
                break;
            default:
                break;
        }


    }

    @Override
    public void cleanUserInfo() {
        super.cleanUserInfo();
    }

    @Override
    public void onExit() {
        notifyLoginCancel(false, 2);
    }

    //登录成功
    @Override
    public void onBack() {
        notifyLoginCancel(true, 200);
    }

    @Override
    public void onAliPay(AliPayBean bean) {
        // The in-app channel results here, in onPaypal and in onWechatPay all end in
        // notifyPaymentFinished.
        notifyPaymentFinished();
    }

    @Override
    public void onPayStart() {
        // Sends code 11000 to responsePayment. A negative remaining integral is sent as null and
        // anything else as the number; for example, -1 gives null and 30 gives 30.
        CancelToBuyBean cancelToBuyBean = ServiceLocator.resolve(CancelToBuyBean.class);
        ResponsePayment responsePayment = ServiceLocator.resolveOrCreate(ResponsePayment.class, true);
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
        // Fills the shared ProxyAuthBean with the proxy status, area code and login account, then
        // sends it to setAgentData. An account that matches the email pattern (a local part, one @
        // and a dotted domain) goes into email; any other value goes into phone.
        ProxyAuthBean proxyAuthBean = ServiceLocator.resolve(ProxyAuthBean.class);
        ProxyStatusBean proxyStatusBean = ServiceLocator.resolveOrCreate(ProxyStatusBean.class, true);
        proxyAuthBean.setStatus(proxyStatusBean.getProxyStatus());
        proxyAuthBean.setAreacode(mPresenter.getLoginAreaCode());
        String phone = mPresenter.getLoginAccount();
        String pe = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
        boolean result = RegexUtils.matches(pe, phone);
        if (result) {
            proxyAuthBean.setEmail(phone);
        } else {
            proxyAuthBean.setPhone(phone);
        }

        agentWeb.getJsAccessEntrace().quickCallJs("setAgentData", new Gson().toJson(proxyAuthBean));

    }

    @Override
    public void onPayPalRenew(PayPalRenewBean renewBean) {
        // There are three exits, in this order. A bound payment callback receives success; an
        // integral order sets OnboardingSession.pendingFlag; otherwise the renew URL is loaded,
        // PayConfirmDialog is opened and RefeshMealList is posted. Each exit clears the
        // subscription flag.
        if (payCallbackManager.isBound()) {
            ServiceLocator.resolve(AlipaySubscriptionBean.class).setSubscription(false);
            payCallbackManager.notifySuccess();
            return;
        }
        if (payFlowController != null && payFlowController.isIntegralOrder()) {
            ServiceLocator.resolve(AlipaySubscriptionBean.class).setSubscription(false);
            OnboardingSession.pendingFlag = true;
            return;
        }
        WebView webView = this.webView;
        String url = renewBean.getUrl();
        // Hook from the analytics SDK's jsbridge package, called right before the WebView's own
        // loadUrl with the same URL.
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
        ServiceLocator.resolve(AlipaySubscriptionBean.class).setSubscription(false);
        startActivity(new Intent(mActivity, PayConfirmDialog.class));
        EventBus.EventBusHolder.getDefault().post(new RefeshMealList());
    }

    @Override
    public void onText(String userId) {
        // Receives a Google user id and passes it to the presenter's googleInfo.
        mPresenter.googleInfo(userId);
    }

    @Override
    public void openPage(String message) {
    }

    public boolean isPinned() {
        // A fragment is pinned exactly when it shows the welfare page.
        return this.welfarePage;
    }

    @Override
    public void jumpToScanQR(String url) {
        // Does nothing until initToolbar has registered the launcher. The scan screen is asked to
        // return a result, and the launcher callback in initToolbar sends that result to
        // jumpToScanQRCb.
        if (activityResultLauncher == null) {
            return;
        }
        final Intent intent = new Intent(mActivity, ScanActivity.class);
        intent.putExtra(ScanActivity.needResultExtraKey, true);
        intent.putExtra(ScanActivity.urlExtraKey, url);
        activityResultLauncher.launch(intent);
    }

    @Override
    public void writeImgToPhotos(final String url) {
        // The work is queued on the toolbar, so it is skipped when the view is not bound.
        if (mArticleDetailToolbar == null) {
            return;
        }
        //解决anroid10保存图片
        mArticleDetailToolbar.post(() -> {
            // The url argument is JSON and is parsed into SaveImage to get the real image URL.
            // From API 29 the image is saved without a permission request; below that,
            // WRITE_EXTERNAL_STORAGE is requested first, and a refusal reports success false to
            // writeImgToPhotosFromClient.
            final List<String> permissionList = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 29) {
                SaveImage saveImage = JsonParser2.parse(url, SaveImage.class);
                ImageSaver.startImageSave(mActivity, saveImage.getUrl(), agentWeb);
            } else {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The cast requires mActivity to be a FragmentActivity.
                permissionDisposable = new com.tbruyelle.rxpermissions2.RxPermissions((FragmentActivity) mActivity).request(permissionList.toArray(new String[permissionList.size()])).subscribe(granted -> {
                    if (granted) {
                        SaveImage saveImage = JsonParser2.parse(url, SaveImage.class);
                        ImageSaver.startImageSave(mActivity, saveImage.getUrl(), agentWeb);
                    } else {
                        AppUtils.showToastOnUiThread(mActivity, "图片保存失败，请允许文件读写权限");
                        ImageSave imageSave = ServiceLocator.resolve(ImageSave.class);
                        imageSave.setSuccess(false);
                        agentWeb.getJsAccessEntrace().quickCallJs("writeImgToPhotosFromClient", new Gson().toJson(imageSave));
                    }
                });
            }
        });

    }

    @Override
    public void setHeaderClose(boolean isClose) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks a welfare entry only when the fragment becomes visible; hiding it does nothing.
        if (!hidden) {
            if (welfarePage && shouldRefresh) {
                //报下神策
                SensorTracker.trackWelfareEnter();
            }
        }
    }

    /**
     * 秒认证跳转 通过EventBus监听
     */
    @Override
    public void goRealname() {
        // Replaces any earlier subscription, then waits for the next FaceVerifyStatus event, which
        // reports 200 whatever it contains. onResume also reports if the flag is still set.
        // notifyRealnameResult clears both, so only the first report reaches the page.
        if (realnameDisposable != null) {
            realnameDisposable.dispose();
        }
        realnameVerifying = true;
        realnameDisposable = EventBus.EventBusHolder.getDefault().toObservable(FaceVerifyStatus.class).subscribe(faceVerifyStatus -> notifyRealnameResult(200));
        startActivity(new Intent(mActivity, FaceVerifyActivity.class));
    }

    public void reloadWebViewIfIdle() {
        synchronized (SyncLock.class) {
        }
        // Unlike reload(), this reloads directly on the calling thread, and only when no payment
        // callback is bound and the WebView exists.
        if (!payCallbackManager.isBound() && webView != null) {
            synchronized (SyncLock.class) {
            }
            webView.reload();
        }
    }

    public void reloadWebView() {
        synchronized (SyncLock.class) {
        }
        // Same conditions as reloadWebViewIfIdle: no bound payment callback and an existing
        // WebView, with the reload run on the calling thread.
        if (!payCallbackManager.isBound() && webView != null) {
            synchronized (SyncLock.class) {
            }
            webView.reload();
        }
    }

    @Override
    public void share(Share share) {
        AppUtils.showShareDialog(mActivity, share.getTitle(), share.getDescription(), share.getUrl(), share.getFrom());
        //分享神策统计
        AnalyticsTracker.AnalyticsHolder.instance.init(mActivity, "share", "分享");
    }

    @Override
    public void onPaypal(PaypalBean paypalBean) {
        notifyPaymentFinished();

    }

    @Override
    public void callPay(MealBean mealBean) {
        // Opens the payment dialog for the meal with this fragment as the Google Play handler; the
        // result goes to dispatchShare, as in orderPaymentNew.
        payDialogLauncher.showPaymentDialog(mActivity, agentWeb, mealBean, paymentManager, this,
                result -> mPresenter.dispatchShare(result));
    }

    @Override
    public void callPayInvalid(String msg) {
        // Binds the callback manager to the page only when agentWeb exists, then reports the
        // failure; a null message is replaced by the default text 套餐参数无效.
        if (agentWeb != null) {
            payCallbackManager.bind(agentWeb);
        }
        payCallbackManager.fail(msg == null ? "套餐参数无效" : msg);
    }

    @Override
    public void onWechatPay(WechatPayBean wechatPayBean) {
        notifyPaymentFinished();
    }

    @Override
    public void handlePurchase(GooglePlayBean bean, PayOrderUtils payRequest) {
        // Both purchase entry points forward to googlePayManager, which exists only after initData
        // has run.
        googlePayManager.handlePurchase(bean, payRequest);
    }

    @Override
    public void onPurchase(Purchase purchase) {
        googlePayManager.handlePurchase(purchase);
    }

    @Override
    public void onRedeemed(RedmptionCodeBean bean) {
        // Converts both times from yyyy-MM-dd HH:mm:ss to the yyyy年MM月dd日 form. If the start time
        // fails to parse, startDate stays null and endDate stays empty; if only the end fails,
        // only endDate stays empty.
        String startDate = null;
        String endDate = "";
        DateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date startTime = format1.parse(bean.getStartTime());
            startDate = format.format(startTime);
            Date endTime = format1.parse(bean.getEndTime());
            endDate = format.format(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String memberinfo = VipTypeUtils.getTypeName(bean.getType());


        String cardName = "";
        // Grade 1 gives the 白银会员 card name and any other grade 黄金会员, with the type name between
        // the prefix and 卡. The dialog opens, then the page's getReceiveFromClient receives the
        // string true.
        if (bean.getGrade() == 1) {
            cardName = "白银会员" + memberinfo + "卡";
        } else {
            cardName = "黄金会员" + memberinfo + "卡";
        }
        Intent intent = new Intent(mActivity, ReceiveSuccessDialog.class);
        intent.putExtra("memberinfo", cardName);
        intent.putExtra("startTime", startDate);
        intent.putExtra("endTime", endDate);
        intent.putExtra("grade", bean.getGrade());

        startActivity(intent);
        agentWeb.getJsAccessEntrace().quickCallJs("getReceiveFromClient", "true");
    }

    public final void initToolbar() {
        // Starts with a close icon whose click goes back in the page when it can. The welfare page
        // gets its title, and any other page hides the top bar.
        mArticleDetailToolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
        mArticleDetailToolbar.setNavigationOnClickListener(view -> {
            goBackIfPossible();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        hiddenRightItem();
        if (welfarePage) {
            setWebTitle(getString(R.string.text_7f11002a));
        } else {
            topBarArea.setVisibility(View.GONE);
        }
        // AndroidX requires this registration before the fragment is started. Only RESULT_OK with
        // a non-blank scanned URL reaches jumpToScanQRCb; cancelled or empty results are dropped.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String scanResult = data.getStringExtra(ScanActivity.resultUrlKey);
                    if (!AppUtils.isBlankOrNull(scanResult)) {
                        JumpOutboundLink link = new JumpOutboundLink();
                        link.setUrl(scanResult);
                        agentWeb.getJsAccessEntrace().quickCallJs("jumpToScanQRCb", new Gson().toJson(link));
                    }
                }
            }
        });
    }

    public void loadUrl(String url) {
        // Stores the URL even when no WebView exists yet, so buildPageUrl picks it up at creation.
        // With a WebView, a blank URL reloads the current page; otherwise history is cleared and
        // source_page=home is appended and written back into customUrl. Example: "/p?x=1" becomes
        // "/p?x=1&source_page=home" and "/p" becomes "/p?source_page=home".
        this.customUrl = url;
        if (webView != null && mActivity != null) {
            //加载URL 回归首页
            mActivity.runOnUiThread(() -> {
                if (AppUtils.isBlankOrNull(customUrl)) {
                    webView.reload();
                } else {
                    webView.clearHistory();
                    if (customUrl.contains("?")) {
                        customUrl += "&source_page=home";
                    } else {
                        customUrl += "?source_page=home";
                    }
                    WebView webView = this.webView;
                    String url1 = customUrl;
                    JSHookAop.loadUrl(webView, url1);
                    webView.loadUrl(url1);
                }
            });
        } else {
            synchronized (SyncLock.class) {
            }
        }
    }

    public boolean goBackIfPossible() {
        // Returns false and does nothing when there is no history. Going back also hides the
        // right-side items that the current page set.
        WebView webView = agentWeb.getWebCreator().getWebView();
        if (webView.canGoBack()) {
            hiddenRightItem();
            agentWeb.back();
            return true;
        }
        return false;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results arriving before the presenter exists are ignored.
        if (mPresenter != null) {
            mPresenter.onActivityResultHandle(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNoUpdate() {
        // Posts a UserInfo event only when no payment callback is bound.
        if (payCallbackManager.isBound()) {
            return;
        }
        EventBus.EventBusHolder.getDefault().post(new UserInfo());
    }

    @Override
    public void onDestroy() {
        // Releases what the fragment started, before the base teardown: the file chooser request,
        // the permission and realname subscriptions, and the scan launcher.
        synchronized (SyncLock.class) {
        }
        if (mPresenter != null) {
            mPresenter.cancelFileChooser();
        }
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        if (realnameDisposable != null) {
            realnameDisposable.dispose();
        }
        if (activityResultLauncher != null) {
            activityResultLauncher.unregister();
        }

        super.onDestroy();


    }

    @Override
    public void onDestroyView() {
        // Resets the payment callback and retry state and disconnects billing before the base view
        // teardown.
        payCallbackManager.resetState();
        retryHelper.reset();
        if (googlePayManager != null) {
            googlePayManager.disconnect();
        }
        super.onDestroyView();
        synchronized (SyncLock.class) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        synchronized (SyncLock.class) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries existing in-app purchases on every resume.
        if (googlePayManager != null) {
            googlePayManager.queryInAppPurchases();
        }
        // If a verification is pending, reports 200 when the user info shows verified equal to 1
        // and 400 otherwise. getUserInfo must not be null at this point.
        if (realnameVerifying) {
            notifyRealnameResult(mPresenter.getUserInfo().getVerified() == 1 ? 200 : 400);
        }
    }
}
