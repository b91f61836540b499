/*
 * PaymentContext for payments run inside a WebView. It reports the H5 scene on every call, opens
 * channel URLs in that WebView and returns the Google Play handler it was given.
 */
package app.network2;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zx.a2_melvatec.payment.model.PayScene;

import pay.wechat.GooglePlayHandler;
import pay.wechat.PaymentContext;

/**
 * 基于 WebView 的 PaymentContext 实现，跳转地址在 WebView 中加载。
 */
public class WebViewPayHost implements PaymentContext {
    public final WebView webView;
    public final GooglePlayHandler callback;

    public WebViewPayHost(WebView webView, GooglePlayHandler callback) {
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public PayScene getScene() {
        return PayScene.H5;
    }

    @Override
    public void navigateTo(String url) {
        // A null WebView makes navigation a no-op. Otherwise JSHookAop receives the URL before the
        // WebView loads it.
        if (webView != null) {
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
        }
    }

    @Override
    public pay.wechat.GooglePlayHandler getGooglePlayHandler() {
        return callback;
    }
}
