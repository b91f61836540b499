/*
 * Shows a web page inside an AgentWeb container, with a toolbar title, a dropdown menu of page
 * actions and an error panel. onCreate binds views and reads the title, link and direct URL from
 * the launching intent. It then builds AgentWeb and loads either the direct URL or
 * GeeksApis.WEB_HOST plus the link. The WebViewClient passes load errors to a retry helper that
 * drives a shared loading dialog, asks the user before continuing past SSL errors, and turns links
 * to a specific APK file into downloads. Menu actions call back into the page's JavaScript through
 * quickCallJs, and a new intent loads the new page in the same WebView.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.LoadingDialogManager;
import app.util.LoginState;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.WebViewRetryHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.analytics.AnalyticsTracker;

import event.ActivityStack;
import event.EventBus;

import androidx.annotation.Nullable;

import popup.CommonPopupWindow;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.download.library.Extra;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.ResourceRequest;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AbsAgentWebUIController;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.ui.main.adapter.viewholder.ShowRigItemAdapter;

public class AgentWeb4AgreementActivity extends AppCompatActivity {

    /**
     * The bound view fields below are null until ButterKnife.bind runs in onCreate, and unbind in
     * onDestroy clears them.
     */
    @BindView(R.id.common_toolbar_back_iv)
    ImageView ivBack;
    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_reset_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.common_tool_arrow_iv)
    ImageView mCommonToolArrowIv;
    @BindView(R.id.article_detail_toolbar)
    View mArticleDetailToolbar;
    @BindView(R.id.article_detail_webView)
    FrameLayout mArticleDetailWebView;
    @BindView(R.id.fl_error_web_page)
    RelativeLayout error404;

    public Unbinder unbinder;
    /**
     * Direct page address from the article_URL extra. When it is blank, the page address becomes
     * WEB_HOST plus articleLink.
     */
    public String articleUrl;

    protected static final String PARAM_ARTICLE_TITLE = "article_title";
    protected static final String PARAM_ARTICLE_LINK = "article_link";
    public String articleTitle;
    public String articleLink;
    /**
     * Extras of the most recent intent; onNewIntent replaces them.
     */
    public Bundle extra;
    public CommonPopupWindow shareDialog;
    /**
     * Created only in showRigMenu. The toolbar menu buttons call builder.create, so they need
     * showRigMenu to have run first.
     */
    public CommonPopupWindow.Builder builder;
    /**
     * onResume steps back one page only when hasLoaded, reloadOnResume and stored login
     * credentials are all true.
     */
    public boolean hasLoaded = false;
    public AgentWeb agentWeb;
    public boolean reloadOnResume = false;
    public WebView webView;

    /**
     * When a retry starts, the callbacks show the shared loading dialog over this activity with
     * 60000 ms passed to it. When the retry is done, they dismiss the dialog.
     */
    public final WebViewRetryHelper retryHelper = new WebViewRetryHelper(new WebViewRetryHelper.RetryCallback() {
        @Override
        public void onRetryStart() {
            LoadingDialogManager.getInstance().show(AgentWeb4AgreementActivity.this, 60000L);
        }

        @Override
        public void onRetryDone() {
            LoadingDialogManager.getInstance().dismiss();
        }
    });

    /**
     * Dismisses the shared LoadingDialogManager dialog. Because the method is static, it needs no
     * activity instance.
     */
    public static void stopTimer() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @OnClick(R.id.close_page_web_view)
    public void onViewClicked() {
        // Closes the screen at once, without walking back through the web history first.
        finish();
    }

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    };


    public WebViewClient webClient = new WebViewClient() {
        // Takes AgentWeb's UI controller and passes every argument straight to
        // retryHelper.onReceivedError.
        public void onReceivedError(AbsAgentWebUIController wrapper, WebView webView, final int errorCode, String description, String failingUrl) {
            retryHelper.onReceivedError(wrapper, webView, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The default handling runs first, and then the retry helper is told the page has
            // finished.
            super.onPageFinished(view, url);
            retryHelper.onPageFinished(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Called before the base class, so retryHelper can act as soon as a new page begins
            // loading.
            retryHelper.cancelIfIdle();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures reach the helper. Errors on sub-resources such as images,
            // scripts or iframes go straight to the base class.
            if (request != null && request.isForMainFrame() && error != null) {
                retryHelper.maybeHideWebView(view, error.getErrorCode());
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Each SSL error builds a new dialog. Continue calls proceed, and Cancel or Back calls
            // cancel, so the request stays pending until the user chooses.
            AlertDialog.Builder builder = new AlertDialog.Builder(AgentWeb4AgreementActivity.this);
            builder.setMessage(AgentWeb4AgreementActivity.this.getResources().getString(R.string.ssl_error_des));
            builder.setPositiveButton(AgentWeb4AgreementActivity.this.getResources().getString(R.string.continue_tv), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    sslErrorHandler.proceed();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.setNegativeButton(AgentWeb4AgreementActivity.this.getResources().getString(R.string.cancel_tv), new DialogInterface.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {
                    sslErrorHandler.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    // Back is handled only on key release, so the key-down event does not cancel
                    // the request as well. Returning true stops the dialog's default Back
                    // handling.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        sslErrorHandler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            final android.app.AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // 仅等待 SyncLock 释放，不持锁执行后续逻辑
            synchronized (SyncLock.class) {
            }
            // Any URL containing the APK file name is queued with the download library and its
            // progress indicator instead of being opened. Returning true keeps the WebView on the
            // current page.
            if (url.contains("MelvaTec.apk")) {
                ResourceRequest request = DownloadImpl.with(AgentWeb4AgreementActivity.this.getApplicationContext());
                request.setEnableIndicator(true);
                request.url(url);
                request.enqueue(new DownloadListenerAdapter() {
                    @Override
                    public void onProgress(String downloadUrl, long loaded, long total, long elapsed) {
                    }

                    @Override
                    public void onDownloadSuccess(Uri uri, String downloadUrl, Extra extra) {
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String downloadUrl, Extra extra) {
                        // A non-null throwable marks a failed download, and only that case shows
                        // the not-found toast.
                        if (throwable != null) {
                            AppUtils.showToastOnUiThread(AgentWeb4AgreementActivity.this, AgentWeb4AgreementActivity.this.getResources().getString(R.string.download_failed_not_found_apk));
                        }
                        super.onResult(throwable, path, downloadUrl, extra);
                        return false;
                    }
                });
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Older error callback with no request object, so the error code reaches retryHelper
            // without any main-frame check.
            retryHelper.maybeHideWebView(webView, errorCode);
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            // The base implementation forwards to the String overload above, so the APK check also
            // covers requests that arrive here.
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    };


    /**
     * The intent must carry extras, as start and startWithUrl provide. Missing keys read as null,
     * and start leaves article_URL unset.
     */
    private void readIntentExtras(Intent intent) {
        extra = intent.getExtras();
        articleTitle = (String) extra.get(PARAM_ARTICLE_TITLE);
        articleLink = (String) extra.get(PARAM_ARTICLE_LINK);
        articleUrl = (String) extra.get("article_URL");
    }

    /**
     * Sets no article_URL, so the page address is built from WEB_HOST plus articleLink.
     */
    public static void start(Context activity, String articleTitle, String articleLink) {
        Intent articleIntent = new Intent(activity, AgentWeb4AgreementActivity.class);
        articleIntent.putExtra(PARAM_ARTICLE_TITLE, articleTitle);
        articleIntent.putExtra(PARAM_ARTICLE_LINK, articleLink);
        activity.startActivity(articleIntent);
    }

    /**
     * The link is set to "", so articleUrl is loaded as given. If articleUrl is blank, the address
     * becomes WEB_HOST plus "", which is WEB_HOST alone.
     */
    public static void startWithUrl(Context activity, String articleUrl, String title) {
        Intent articleIntent = new Intent(activity, AgentWeb4AgreementActivity.class);
        articleIntent.putExtra(PARAM_ARTICLE_TITLE, title);
        articleIntent.putExtra(PARAM_ARTICLE_LINK, "");
        articleIntent.putExtra("article_URL", articleUrl);
        activity.startActivity(articleIntent);
    }

    @Override
    public void onBackPressed() {
        // With more than one fragment back-stack entry, one entry is popped. Otherwise the
        // activity finishes and runs any shared-element exit transition.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_article_detail);
        // Binding must come first because both init methods use bound views. initToolbarTitle also
        // reads the extras whose values initWebView needs to build the URL.
        unbinder = ButterKnife.bind(this);
        initToolbarTitle();
        initWebView();
    }

    @Override
    public void onDestroy() {
        // Resets the retry helper before the AgentWeb WebView is destroyed, then unbinds the views
        // before the superclass teardown.
        retryHelper.reset();
        agentWeb.getWebLifeCycle().onDestroy();
        // ButterKnife returns Unbinder.EMPTY when nothing was bound. Unbind is skipped for it and
        // for a cleared reference.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        // Blocks until whichever thread holds the SyncLock class monitor releases it, then
        // continues without holding the lock.
        synchronized (SyncLock.class) {
        }
        // The WebView fills mArticleDetailWebView and uses AgentWeb's default progress indicator.
        // The clients and the main-frame error layout are set on the builder before
        // createAgentWeb, so the built instance uses them.
        AgentWeb.CommonBuilder cc = AgentWeb.with(this)
                .setAgentWebParent(mArticleDetailWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();
        AgentWeb.CommonBuilder agentBuilder = cc;
        agentBuilder.setWebViewClient(webClient);
        agentBuilder.setWebChromeClient(chromeClient);
        cc.setMainFrameErrorView(R.layout.agent_web_no_progress_bar, R.id.loading_animation);
        AgentWeb.PreAgentWeb tmp = cc.createAgentWeb();
        tmp.ready();
        // Example: with a blank articleUrl and articleLink "a/1", the page WEB_HOST + "a/1" loads.
        // A non-blank articleUrl loads as is, and articleLink is ignored.
        agentWeb = tmp.go(AppUtils.isBlankOrNull(articleUrl) ? (GeeksApis.WEB_HOST + articleLink) : articleUrl);
        // The toolbar back button hides the error panel, then goes back in web history when
        // possible or falls back to onBackPressed. It then runs AgreementWebRunnable(0) on the UI
        // thread.
        ivBack.setOnClickListener(view -> {
            error404.setVisibility(View.GONE);
            if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                agentWeb.back();
            } else {
                onBackPressed();
            }
            runOnUiThread(new AgreementWebRunnable(0));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The settings below are applied to the WebView that AgentWeb created, after go() has
        // already been called.
        webView = agentWeb.getWebCreator().getWebView();
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(false);
        webSetting.setDatabaseEnabled(false);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This later call is the one that takes effect: DOM storage ends up enabled and database
        // storage disabled.
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        // A wide viewport with overview mode first shows the page scaled to fit the screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    public void initToolbarTitle() {
        // Reads the intent extras as a side effect; initWebView depends on them later. The reset
        // text view starts hidden.
        readIntentExtras(this.getIntent());
        setWebTitle(articleTitle);
        mCommonToolbarResetTv.setVisibility(View.GONE);
    }

    /**
     * Loads the page in the existing AgentWeb instance without rebuilding it, so initWebView must
     * have run first.
     */
    public void loadUrl(NewWebVIew view) {
        synchronized (SyncLock.class) {
        }
        agentWeb.getUrlLoader().loadUrl(view.getUrl());
    }

    private void showRigMenu(ShowRigitem info) {
        // The arrow is shown only when the item list is non-empty. A null or empty list hides it,
        // but the popup builder is still prepared.
        if (info.getList() != null && info.getList().size() > 0)
            mCommonToolArrowIv.setVisibility(View.VISIBLE);
        else
            mCommonToolArrowIv.setVisibility(View.GONE);
        // Builds a vertical list with dividers inside a popup builder and puts the menu title in
        // the reset text view. The popup appears only when the text or the arrow is tapped.
        View rootView = getLayoutInflater().inflate(R.layout.dialog_shera_gird, null, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_dialog_share);
        BaseQuickAdapter adapter = new ShowRigItemAdapter(R.layout.item_shera_gird, info.getList(), this);
        // A tap runs the item's action and then dismisses shareDialog, the popup created in
        // onViewClicked when the menu was opened.
        adapter.setOnItemClickListener((baseViewHolder, view, i) -> {
            handleRigItemClick(info.getList().get(i));
            shareDialog.dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_shera));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        builder = new CommonPopupWindow.Builder(this);
        builder.setView(rootView);
        builder.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.params.outsideTouchable = true;
        mCommonToolbarResetTv.setText(info.getTitle());
    }

    private void handleRigItemClick(ShowRigitem item) {
        // Checks run in this order: type 4, type 3, then the cancel title or type 5, and last the
        // item's function name. Example: a type 5 item with funcName "x" triggers the refund call,
        // and "x" is never called.
        if (item.getType() == 4) {
            agentWeb.getJsAccessEntrace().quickCallJs("LinkToAdd");
        } else if (item.getType() == 3) {
            agentWeb.getJsAccessEntrace().quickCallJs("LinkToWithdrawal");
        } else if (item.getTitle().equals("取消") || item.getType() == 5) {
            // 埋点
            AnalyticsTracker.Holder.INSTANCE.init(this, "APP_SVIPRecord_Refund_Click",
                    "会员页-开通记录页，右上角会员退款点击");
            agentWeb.getJsAccessEntrace().quickCallJs("responseClickRefundBtn");
        } else {
            if (!AppUtils.isBlankOrNull(item.getFuncName())) {
                agentWeb.getJsAccessEntrace().quickCallJs(item.getFuncName());
            } else {
                // With no function name, the item's URL opens as an article screen titled with the
                // item's title instead of calling into the page.
                IntentNavigator.openArticleWithLink(this, item.getTitle(), item.getUrl());
                return;
            }
        }
    }

    @Override
    public void onResume() {
        synchronized (SyncLock.class) {
        }
        agentWeb.getWebLifeCycle().onResume();
        // reloadOnResume is cleared before going back, so one setting of the flag produces one
        // step back.
        if (hasLoaded && reloadOnResume && LoginState.hasLocalCredentials()) {
            reloadOnResume = false;
            agentWeb.back();
        }
        super.onResume();
    }

    @OnClick({R.id.common_toolbar_reset_tv, R.id.common_share, R.id.fl_error_web_home, R.id.fl_error_web_refresh, R.id.common_tool_arrow_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_toolbar_reset_tv:
            case R.id.common_tool_arrow_iv:
                // Needs builder from showRigMenu. Each tap creates a new popup, anchored below the
                // tapped view.
                shareDialog = builder.create();
                shareDialog.showAsDropDown(view);
                break;
            case R.id.common_share:
                agentWeb.getJsAccessEntrace().quickCallJs("clickShare");
                break;
            case R.id.fl_error_web_refresh:
                // Hides the error panel, then goes back in web history or leaves the screen when
                // there is no history.
                error404.setVisibility(View.GONE);
                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.back();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.fl_error_web_home:
                // Posts GotoMainPage on the event bus, then returns to MainActivity through the
                // activity stack.
                EventBus.Holder.getInstance().post(new GotoMainPage());
                ActivityStack.Holder.getInstance().backTo(MainActivity.class);
                break;
        }
    }

    public void postShowRigMenu(ShowRigitem info) {
        // Runs showRigMenu later through the Handler resolved from ServiceLocator, not on the
        // caller's stack.
        ServiceLocator.resolve(Handler.class).post(() -> {
            showRigMenu(info);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key hides the error panel. AgentWeb handles the key first, and the activity's
        // default runs only when AgentWeb does not consume it.
        error404.setVisibility(View.GONE);
        return agentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        synchronized (SyncLock.class) {
        }
    }

    @Override
    public void onPause() {
        // Pauses the AgentWeb WebView before the superclass pause.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    public void setWebTitle(String title) {
        // Posts to the UI thread so callers on any thread can use it, and skips the update while
        // the title view is unbound.
        runOnUiThread(() -> {
            if (mCommonToolbarTitleTv != null) {
                mCommonToolbarTitleTv.setText(title);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        synchronized (SyncLock.class) {
        }
        // Replaces the extras and reloads the same WebView with a new page, using the same URL
        // rule as initWebView.
        readIntentExtras(intent);
        NewWebVIew view = new NewWebVIew();
        view.setUrl(AppUtils.isBlankOrNull(articleUrl) ? (GeeksApis.WEB_HOST + articleLink) : articleUrl);
        loadUrl(view);
    }
}
