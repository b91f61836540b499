/*
 * Handles WebView page events for AgentWebActivity. Load errors and page start and finish go to
 * the activity's retry helper. Some URLs are handled natively instead of loaded. SSL errors are
 * put to the user in a dialog whose listeners either proceed or cancel. Activity state is reached
 * only through its public fields and static accessors.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.SyncLock;
import app.util.ServiceLocator;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.download.library.DownloadImpl;
import com.download.library.ResourceRequest;
import com.just.agentweb.AbsAgentWebUIController;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.paypal.PaypalBean;
import com.zx.a2_melvatec.ui.onboarding.OnboardingSession;

import app.pay.PayFlowController;

import app.contract.MainPresenter;

import androidx.annotation.Nullable;

public class AgentWebViewClient extends WebViewClient {
    public final AgentWebActivity activity;

    public AgentWebViewClient(AgentWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes an AgentWeb error report to the activity's retry helper.
     */
    public void dispatchWebError(AbsAgentWebUIController uiController,
                                 WebView webView, int errorCode, String description, String url) {
        AgentWebActivity.getPageStateHandler(activity).onReceivedError(uiController, webView, errorCode, description, url);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures may hide the web view. Subresource errors such as a missing
        // image are ignored here.
        if (request != null && request.isForMainFrame()
                && error != null) {
            AgentWebActivity.getPageStateHandler(activity).maybeHideWebView(webView, error.getErrorCode());
        }
        super.onReceivedError(webView, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
    }

    @Override
    public void onReceivedError(WebView errorWebView, int errorCode, String description, String errorUrl) {
        // The older callback has only the code. It goes to the same helper as a main-frame error.
        AgentWebActivity.getPageStateHandler(activity).maybeHideWebView(errorWebView, errorCode);
        super.onReceivedError(errorWebView, errorCode, description, errorUrl);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Substring checks in order, and the first match wins. An APK link is downloaded with an
     * indicator. The return host sends token and subscription_id to loadConfig, and stores them
     * for onboarding on integral orders. The order host sets PayPal pending and starts the pay
     * call, and the fourth host finishes the activity. Returning true keeps the WebView from
     * loading these URLs.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        synchronized (SyncLock.class) {}
        if (url.contains("ClientApp.apk")) {
            ResourceRequest downloadTask = DownloadImpl.with(activity.getApplicationContext());
            downloadTask.setEnableIndicator(true);
            downloadTask.url(url);
            downloadTask.enqueue(new DownloadErrorListener(this));
            return true;
        } else if (url.contains("www.example.com")) {
            Uri uri = Uri.parse(url);
            PayFlowController controller = activity.payFlowController;
            if (controller != null && controller.isIntegralOrder()) {
                // Missing query parameters arrive as null.
                String token = uri.getQueryParameter("token");
                String subscriptionId = uri.getQueryParameter("subscription_id");
                OnboardingSession.savedFirstValue = token;
                OnboardingSession.savedSecondValue = subscriptionId;
            }
            ((MainPresenter) AgentWebActivity.getPresenterForPaypalReturn(activity)).loadConfig(uri.getQueryParameter("token"), uri.getQueryParameter("subscription_id"));
            return true;
        } else if (url.contains("www.jd.com")) {
            AgentWebActivity.setPaypalPendingFlag(activity, true);
            activity.runOnUiThread(() -> LoadingDialogManager.getInstance().show(activity));
            // The pay call uses the ids held by the registered PaypalBean and a fixed client
            // version string.
            PaypalBean paypalBean = ServiceLocator.resolve(PaypalBean.class);
            ((MainPresenter) AgentWebActivity.getPresenterForPayOrder(activity)).pay(paypalBean.getOutTradeNo(), paypalBean.getOrderId(), "3.68.1");
            return true;
        } else if (url.contains("www.baidu.com")) {
            activity.finish();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The platform default calls the string overload above with the request URL, so both entry
        // points share its checks.
        return super.shouldOverrideUrlLoading(view, request);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        // Each page start calls cancelIfIdle on the retry helper before the default handling.
        AgentWebActivity.getPageStateHandler(activity).cancelIfIdle();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The helper hears of the finish after the default handling. A /welfare page then drops
        // its back history, as the chrome client does at 100% progress.
        AgentWebActivity.getPageStateHandler(activity).onPageFinished(view);

        if (!AppUtils.isBlankOrNull(url)) {
            if (url.endsWith("/welfare")) {
                view.clearHistory();
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, final SslErrorHandler handler,
                                   SslError error) {
        // Each SSL error opens a dialog and the load waits for a choice. Proceed calls
        // handler.proceed, while cancel or the back key calls handler.cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getResources().getString(R.string.ssl_error));
        builder.setPositiveButton(activity.getResources().getString(R.string.proceed),
                new SslProceedListener(this, handler));
        builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                new SslCancelListener(this, handler));
        builder.setOnKeyListener(new SslKeyListener(this, handler));
        builder.create().show();
    }
}
