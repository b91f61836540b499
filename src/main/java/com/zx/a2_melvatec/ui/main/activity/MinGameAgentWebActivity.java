/*
 * Hosts a mini-game web page in an AgentWeb-wrapped WebView, runs an optional play-time countdown,
 * and asks the presenter to report play time when the countdown reaches zero; showMiniGame handles
 * the MiniGameResp that comes back and may show a reward dialog. initViews relies on gameUrl and
 * showCountdown, which readIntentExtras fills from initView, so the extras must be read first. A
 * Timer thread decrements countdownSeconds while paused is false, and each tick hops to the UI
 * thread to redraw the label. The WebViewClient callbacks feed WebViewRetryHelper, whose retry
 * callbacks show and dismiss a loading dialog, and back handling chooses between leaving, warning,
 * or reporting first.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.WebViewRetryHelper;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.MiniGameContract;

import app.presenter.MiniGameCheckInPresenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.download.library.Extra;
import com.download.library.DownloadImpl;
import com.download.library.ResourceRequest;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.ResponsePayment;
import com.zx.a2_melvatec.core.bean.minigame.MiniGameResp;
import com.zx.a2_melvatec.core.bean.register.IsFromWeb;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.dialog.CommonConfirmDialog;
import com.zx.a2_melvatec.ui.main.dialog.GoldMemberDialog;
import com.zx.a2_melvatec.ui.main.dialog.minigame.MiniGameWorkCompletedDialog;

import event.ActivityStack;
import event.EventBus;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

@AndroidEntryPoint
public class MinGameAgentWebActivity extends Hilt_MinGameAgentWebActivity<MiniGameCheckInPresenter> implements MiniGameContract.MiniGameView {
    /**
     * Intent extra keys read by readIntentExtras; onNewIntent rereads them, so a new intent can
     * switch the loaded URL.
     */
    public static final String URL_KEY = "game_url";
    public static final String GAME_ID_KEY = "game_id";
    public static final String GAME_ACTIVITY_KEY = "game_activity";
    public static final String SHOW_COUNTDOWN_KEY = "game_show_countdown";

    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.completed)
    LinearLayout mCompleted;
    @BindView(R.id.article_detail_browser)
    FrameLayout mArticleDetailWebView;
    @BindView(R.id.error_404)
    RelativeLayout error404;
    public AgentWeb agentWeb; ////AgentWeb 相关
    public WebView webView;                   //WebView
    public Bundle extras;              //接收传递数据
    public String gameUrl;         //接收游戏地址
    public int gameId;
    public int gameActivity;
    /**
     * When false the countdown label is hidden and leaving from the first page needs no
     * confirmation.
     */
    public boolean showCountdown; // 是否显示倒计时
    public Timer countdownTimer;
    /**
     * Set in onPause and cleared in onResume; the timer task skips its decrement while it is true,
     * so time in the background is not counted.
     */
    public boolean paused;
    /**
     * Fed by the WebViewClient callbacks below; while it retries, a loading dialog is shown with
     * 60 * 1000L = 60000 ms passed to it, and it is dismissed when retries end.
     */
    public final WebViewRetryHelper pollHelper = new WebViewRetryHelper(new WebViewRetryHelper.RetryCallback() {
        @Override
        public void onRetryStart() {
            LoadingDialogManager.getInstance().show(MinGameAgentWebActivity.this, 60 * 1000L);
        }

        @Override
        public void onRetryDone() {
            LoadingDialogManager.getInstance().dismiss();
        }
    });
    /**
     * Starts at 10 minutes = 600 seconds, but initViews overwrites it with the configured value or
     * 0. A value of 0 means the countdown is finished or off.
     */
    public long countdownSeconds = TimeUnit.MINUTES.toSeconds(10);
    /**
     * Stays true until showMiniGame runs; onBackPressed uses it to report play time when the
     * countdown has ended but no result has arrived yet.
     */
    public boolean rewardPending = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_min_game_agent_web;
    }

    public WebChromeClient chromeClient = new WebChromeClient();
    public WebViewClient webViewClient = new WebViewClient() {

        public void onReceivedError(com.just.agentweb.AbsAgentWebUIController errorLayoutEntity, WebView view, int errorCode, String description, String failingUrl) {
            pollHelper.onReceivedError(errorLayoutEntity, view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Tells the helper the load finished, after the default handling.
            pollHelper.onPageFinished(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {


            // Notifies the helper before the default start handling runs.
            pollHelper.cancelIfIdle();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures reach the helper; errors from images, scripts and other
            // subresources are passed on without it, and a null error is skipped.
            if (request != null && request.isForMainFrame()) {
                if (error != null) {
                    pollHelper.maybeHideWebView(view, error.getErrorCode());
                }
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        //加载SSL证书错误的时候回调显示错误信息
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The load waits for the user's choice: the positive button proceeds, while the
            // negative button or a Back key release cancels.
            final AlertDialog.Builder builder = new AlertDialog.Builder(MinGameAgentWebActivity.this);
            builder.setMessage(getResources().getString(R.string.ssl_error_tips));
            builder.setPositiveButton(getResources().getString(R.string.continue_tips), new DialogInterface.OnClickListener() {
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
                    // Only the key release is handled, so one Back press cancels once rather than
                    // on both down and up.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            synchronized (SyncLock.class) {
            }
            // A URL containing MelvaTec.apk is downloaded through DownloadImpl with a progress
            // indicator instead of being loaded; returning true stops the WebView from navigating
            // to it.
            if (url.contains("MelvaTec.apk")) {
                ResourceRequest with = DownloadImpl.with(getApplicationContext());
                with.setEnableIndicator(true);
                with.url(url);
                with.enqueue(new com.download.library.DownloadListenerAdapter() {
                    @Override
                    public void onProgress(String url, long now, long total, long SpeedNumber) {
                    }

                    @Override
                    public void onDownloadSuccess(Uri uri, String path, Extra extra) {
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri uri, String path, Extra extra) {
                        // The toast appears whenever the download reports a result, since
                        // throwable is not checked.
                        AppUtils.showToastOnUiThread(MinGameAgentWebActivity.this, getResources().getString(R.string.down_tip));
                        super.onResult(throwable, uri, path, extra);
                        return false;
                    }
                });
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {


            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older callback has no request object, so every failure it reports goes to the
            // helper.
            pollHelper.maybeHideWebView(view, errorCode);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    /**
     * Used as a dialog button listener so taps are recorded by the analytics SDK.
     */
    public static void trackViewClick(final View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Expects the intent to carry an extras bundle; the ids fall back to 0 and the countdown to
     * off when their keys are missing, and gameUrl stays null without its key.
     */
    private void readIntentExtras(Intent intent) {
        extras = intent.getExtras();
        gameUrl = (String) extras.get(URL_KEY);
        gameId = extras.getInt(GAME_ID_KEY, 0);
        gameActivity = extras.getInt(GAME_ACTIVITY_KEY, 0);
        showCountdown = extras.getBoolean(SHOW_COUNTDOWN_KEY, false);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void initViews() {
        synchronized (SyncLock.class) {
        }
        // Builds AgentWeb inside the FrameLayout, filling it, with this class's clients and a
        // reload error layout, and starts loading gameUrl; the settings below are applied after go
        // has started that load.
        AgentWeb.CommonBuilder commonBuilder = AgentWeb.with(this)
                .setAgentWebParent(mArticleDetailWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator();
        commonBuilder.setWebViewClient(webViewClient);
        commonBuilder.setWebChromeClient(chromeClient);
        commonBuilder.setMainFrameErrorView(R.layout.simple_web_error_layout, R.id.tv_reload);
        AgentWeb.PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();
        preAgentWeb.ready();
        agentWeb = preAgentWeb.go(gameUrl);
        webView = agentWeb.getWebCreator().getWebView();
        WebSettings setting = webView.getSettings();
        setting.setDomStorageEnabled(false);
        setting.setDatabaseEnabled(false);
        // Bypasses the cache so each load fetches the game from the network.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setDomStorageEnabled(true);
        // JavaScript is on so the page runs and the quickCallJs call in handleServerException can
        // reach it.
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);//设置内置的缩放控件,若为false，则该WebView不可缩放
        setting.setDisplayZoomControls(false);//隐藏原生的缩放控件
        setting.setUseWideViewPort(true);//手机自适应
        setting.setLoadWithOverviewMode(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小
        // The configured seconds apply only when the intent asked for a countdown; 0 or below
        // hides the label. For example a config of 300 shows 05:00, and one tick later 04:59.
        countdownSeconds = showCountdown ? presenter.getAppConfig().getMiniGameCountDown() : 0;
        if (countdownSeconds > 0) {
            // The Timer runs on its own thread: first tick after 1 s, then every 1 s. Paused ticks
            // do nothing, so the count resumes where it stopped.
            countdownTimer = new Timer();
            countdownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!paused) {
                        countdownSeconds--;
                        updateCountdownText();
                        // The timer stops at zero, and the zero value passed to
                        // updateCountdownText sends the single play-time report for this
                        // countdown.
                        if (countdownSeconds == 0) {
                            countdownTimer.cancel();
                        }
                    }
                }
            }, 1000, 1000);
            // Draws the starting value at once, before the first tick.
            updateCountdownText();
        } else {
            mTvCountdown.setVisibility(View.GONE);
        }
    }


    @Override
    public void showMiniGame(MiniGameResp resp) {
        // rewardPending is cleared and the completed area shown before the null check, so even a
        // null response counts as handled.
        rewardPending = false;
        if (mCompleted != null) {
            mCompleted.setVisibility(View.VISIBLE);
        }
        if (resp == null) {
            return;
        }
        // A reward dialog appears only for a positive VIP time; timeType 5, 6 and 0 pick the
        // minute, hour and day labels, and any other type leaves no unit. For example vipTime 30
        // with type 5 shows 30分钟VIP时长.
        if (resp.getVipTime() > 0) {
            String times = "";
            switch (resp.getTimeType()) {
                case 5:
                    times = "分钟";
                    break;
                case 6:
                    times = "小时";
                    break;
                case 0:
                    times = "天";
                    break;
                default:
                    break;
            }
            MiniGameWorkCompletedDialog dialog = new MiniGameWorkCompletedDialog(this, resp.getVipTime() + times + "VIP时长");
            dialog.show();
        }
    }

    @Override
    public void initView() {
        // Only reads the extras; initViews uses them to build the page.
        Intent intent = getIntent();
        readIntentExtras(intent);

    }

    @Override
    public void handleServerException(ServerException serverException) {
        super.handleServerException(serverException);
        // The base handling runs first, then specific codes add behavior: 10046 starts
        // GoldMemberDialog, 10079 and 10080 send the code to the page's responsePayment function
        // as JSON, and -11010 shows the exception text as a toast. Other codes get only the base
        // handling.
        if (serverException.getCode() == 10046) {
            //开通黄金
            startActivity(new Intent().setClass(this, GoldMemberDialog.class));
        } else if (serverException.getCode() == 10079 || serverException.getCode() == 10080) {
            // The code is set on the instance ServiceLocator returns before Gson serializes it.
            ResponsePayment responsePayment = ServiceLocator.resolve(ResponsePayment.class);
            responsePayment.setCode(serverException.getCode());

            agentWeb.getJsAccessEntrace().quickCallJs("responsePayment", new Gson().toJson(responsePayment));

        } else if (serverException.getCode() == -11010) {
            AppUtils.showToastOnUiThread(this, serverException.toString());
        }
    }

    @Override
    public void showInfoMessage(String info) {
        AppUtils.showToastOnUiThread(this, info);
    }

    /**
     * Sends gameId and gameActivity to the presenter; called when the countdown reaches zero and
     * from back handling while a reward is still pending.
     */
    public final void reportPlayTime() {
        presenter.loadMiniGame(gameId, gameActivity);
    }

    /**
     * Zero-pads to two digits: 5 becomes 05 and 12 stays 12; 100 or more prints in full, widening
     * the label.
     */
    public final String formatTime(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Posts to the UI thread because the timer task calls this from its own thread. For example
     * 125 seconds shows 02:05.
     */
    public final void updateCountdownText() {
        runOnUiThread(() -> {
            if (countdownSeconds == 0) {
                reportPlayTime();
            }
            long minutes = countdownSeconds / 60;
            long seconds = countdownSeconds % 60;
            mTvCountdown.setText(getResources().getString(R.string.countdown_format, formatTime(minutes) + ":" + formatTime(seconds)));
        });
    }

    public void h5404() {
        // Shows the error404 layout through the base class's setViewVisibility.
        setViewVisibility(error404, View.VISIBLE, R.id.error_404);
    }


    @Override
    public void onNewIntent(Intent intent) {
        // Rereads the extras and loads the new URL in the existing web view. The countdown and
        // timer are not restarted, though gameId, gameActivity and showCountdown now come from the
        // new intent.
        super.onNewIntent(intent);
        synchronized (SyncLock.class) {
        }
        readIntentExtras(intent);
        NewWebVIew newWebVIew = new NewWebVIew();
        newWebVIew.setUrl(gameUrl);
        loadNewWebView(newWebVIew);
    }

    public void loadNewWebView(NewWebVIew newWebVIew) {
        synchronized (SyncLock.class) {
        }
        agentWeb.getUrlLoader().loadUrl(newWebVIew.getUrl());
    }

    @Override
    public void onBackPressed() {
        if (error404 != null) {
            error404.setVisibility(View.GONE);
        }
        if (agentWeb.getWebCreator().getWebView().canGoBack()) {
            agentWeb.back();
        } else {
            // Drops any retry loading dialog before the page is left or a dialog is shown.
            LoadingDialogManager.getInstance().dismiss();
            if (!showCountdown) {
                supportFinishAfterTransition();
            } else if (countdownSeconds > 0) {
                new CommonConfirmDialog(MinGameAgentWebActivity.this,
                        getResources().getString(R.string.mini_game_dialog_tips),
                        getResources().getString(R.string.quit_game),
                        getResources().getString(R.string.play_game),
                        getResources().getString(R.string.immediately),
                        MinGameAgentWebActivity::trackViewClick
                        , v -> {
                    supportFinishAfterTransition();
                    trackViewClick(v);
                }
                ).show();
            } else {
                if (rewardPending) {
                    reportPlayTime();
                    supportFinishAfterTransition();
                } else {
                    supportFinishAfterTransition();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        ServiceLocator.resolve(IsFromWeb.class).setFromWeb(false);
        pollHelper.reset();
        agentWeb.getWebLifeCycle().onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key hides the 404 layout; AgentWeb may then consume the key, otherwise the activity
        // default applies.
        error404.setVisibility(View.GONE);
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        // Pauses the web view and freezes the countdown; onResume undoes both.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        synchronized (SyncLock.class) {
        }
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        paused = false;
    }


    @OnClick({R.id.home_btn, R.id.close_btn, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                MinGameAgentWebActivity.this.onBackPressed();
                break;
            case R.id.close_btn:
                error404.setVisibility(View.GONE);
                if (agentWeb.getWebCreator().getWebView().canGoBack()) {
                    agentWeb.back();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.home_btn:
                //回到主页
                EventBus.Holder.getInstance().post(new GotoMainPage());
                ActivityStack.Holder.getInstance().backTo(MainActivity.class);
                break;
        }
    }
}
