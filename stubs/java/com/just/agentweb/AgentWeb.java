// Stand-in for AgentWeb (com.just.agentweb, io.github.justson:agentweb-core, not served): only the members the app calls, over a real android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Puts a web view (given or created) into a parent view, with a thin progress bar on top and an
 * error page for failed main-frame loads, and gives access to its scripts, loader and lifecycle.
 */
public final class AgentWeb {
    /**
     * Builds the frame, progress bar and error page from the builder chain over a plain WebView,
     * with only the settings listed in the constructor. Every client and chrome callback goes
     * straight to the app's clients, and only the error page and the bar are added on top, without
     * the library's own client logic.
     */
    private final Activity mActivity;
    private final FrameLayout mFrame;
    private final WebView mWebView;
    private final View mIndicator;
    private final int mErrorLayout;
    private final int mReloadViewId;
    private View mErrorView;
    private final AbsAgentWebUIController mUIController = new DefaultUIController();

    private AgentWeb(AgentBuilder b) {
        mActivity = b.mActivity;
        mErrorLayout = b.mErrorLayout;
        mReloadViewId = b.mReloadViewId;
        mWebView = b.mWebView != null ? b.mWebView : new WebView(mActivity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new ClientWrapper(b.mWebViewClient));
        mWebView.setWebChromeClient(new ChromeWrapper(b.mWebChromeClient));

        mFrame = new FrameLayout(mActivity);
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mFrame.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        if (b.mIndicatorEnabled) {
            mIndicator = new View(mActivity);
            mIndicator.setBackgroundColor(b.mIndicatorColor);
            mIndicator.setPivotX(0f);
            mIndicator.setScaleX(0f);
            int heightDp = b.mIndicatorHeightDp > 0 ? b.mIndicatorHeightDp : 3;
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                    mActivity.getResources().getDisplayMetrics());
            mFrame.addView(mIndicator, new FrameLayout.LayoutParams(-1, height));
        } else {
            mIndicator = null;
        }
        ViewGroup.LayoutParams lp = b.mLayoutParams != null ? b.mLayoutParams : new ViewGroup.LayoutParams(-1, -1);
        b.mParent.addView(mFrame, b.mIndex, lp);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public IUrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public AbsAgentWebUIController getAgentWebUIController() {
        return mUIController;
    }

    /** Goes back one page; false when there is no page to go back to. */
    public boolean back() {
        // This stub only steps back in page history; AgentWeb's back handling first leaves a
        // full-screen video view when one is showing.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** The back key goes back in the page history; true when it was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    private void onMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mWebView.post(r);
        }
    }

    private static boolean isJson(String s) {
        if (s == null) {
            return false;
        }
        try {
            new JSONObject(s);
            return true;
        } catch (Exception e) {
            try {
                new JSONArray(s);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    private final JsAccessEntrace mJsAccessEntrace = new JsAccessEntrace() {
        @Override
        public void callJs(String js, ValueCallback<String> callback) {
            onMainThread(() -> mWebView.evaluateJavascript(js, callback));
        }

        @Override
        public void callJs(String js) {
            callJs(js, null);
        }

        @Override
        public void quickCallJs(String method, ValueCallback<String> callback, String... params) {
            StringBuilder sb = new StringBuilder("javascript:").append(method).append("(");
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    if (i > 0) {
                        sb.append(",");
                    }
                    // JSON goes in as an object or array; anything else as a string.
                    if (isJson(params[i])) {
                        sb.append(params[i]);
                    } else {
                        sb.append("\"").append(params[i]).append("\"");
                    }
                }
            }
            callJs(sb.append(")").toString(), callback);
        }

        @Override
        public void quickCallJs(String method, String... params) {
            quickCallJs(method, null, params);
        }

        @Override
        public void quickCallJs(String method) {
            quickCallJs(method, (String[]) null);
        }
    };

    private final IUrlLoader mUrlLoader = new IUrlLoader() {
        @Override
        public void loadUrl(String url) {
            onMainThread(() -> mWebView.loadUrl(url));
        }

        @Override
        public void reload() {
            onMainThread(mWebView::reload);
        }

        @Override
        public void stopLoading() {
            onMainThread(mWebView::stopLoading);
        }
    };

    private final WebCreator mWebCreator = new WebCreator() {
        @Override
        public WebView getWebView() {
            return mWebView;
        }
    };

    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle() {
        @Override
        public void onResume() {
            mWebView.onResume();
            mWebView.resumeTimers();
        }

        @Override
        public void onPause() {
            mWebView.onPause();
            mWebView.pauseTimers();
        }

        @Override
        public void onDestroy() {
            mWebView.stopLoading();
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    };

    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder() {
        @Override
        public JsInterfaceHolder addJavaObject(String key, Object o) {
            // The object is added here without any check; AgentWeb first looks for methods marked
            // with @JavascriptInterface on it and throws when it finds none.
            mWebView.addJavascriptInterface(o, key);
            return this;
        }
    };

    /** Shows the error layout over the web view; a click on its reload view loads the page again. */
    private final class DefaultUIController extends AbsAgentWebUIController {
        @Override
        public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
            if (mErrorView == null) {
                if (mErrorLayout > 0) {
                    mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mFrame, false);
                } else {
                    // With no error layout given, this stub shows a bare centred TextView holding
                    // the error description, in place of the error page that AgentWeb ships as its
                    // default.
                    TextView text = new TextView(mActivity);
                    text.setGravity(android.view.Gravity.CENTER);
                    mErrorView = text;
                }
                mErrorView.setClickable(true);
                View reload = mReloadViewId != -1 ? mErrorView.findViewById(mReloadViewId) : null;
                (reload != null ? reload : mErrorView).setOnClickListener(v -> {
                    onShowMainFrame();
                    mWebView.reload();
                });
                mFrame.addView(mErrorView, new FrameLayout.LayoutParams(-1, -1));
            }
            if (mErrorView instanceof TextView && mErrorLayout <= 0) {
                ((TextView) mErrorView).setText(description);
            }
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.bringToFront();
        }

        @Override
        public void onShowMainFrame() {
            if (mErrorView != null) {
                mErrorView.setVisibility(View.GONE);
            }
        }
    }

    /** Passes every callback to the app's client, and shows or hides the error page. */
    private final class ClientWrapper extends WebViewClient {
        private final WebViewClient d;
        private boolean mError;

        ClientWrapper(WebViewClient delegate) {
            d = delegate != null ? delegate : new WebViewClient();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every URL goes straight to the app's client here; AgentWeb's own client first deals
            // with schemes such as tel: and intent: itself before the app sees them.
            return d.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return d.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mError = false;
            d.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!mError) {
                mUIController.onShowMainFrame();
            }
            d.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            d.onLoadResource(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return d.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return d.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mError = true;
            mUIController.onMainFrameError(view, errorCode, description, failingUrl);
            d.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request != null && request.isForMainFrame() && error != null) {
                mError = true;
                Uri url = request.getUrl();
                mUIController.onMainFrameError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                        url == null ? null : url.toString());
            }
            d.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            d.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            d.onReceivedSslError(view, handler, error);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            d.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /** Passes every callback to the app's chrome client and moves the progress bar. */
    private final class ChromeWrapper extends WebChromeClient {
        private final WebChromeClient d;

        ChromeWrapper(WebChromeClient delegate) {
            d = delegate != null ? delegate : new WebChromeClient();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator != null) {
                // The bar jumps to each reported value and vanishes at 100, without the animation
                // that AgentWeb's indicator plays between values.
                mIndicator.setScaleX(newProgress / 100f);
                mIndicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            d.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            d.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            d.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return d.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return d.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return d.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return d.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return d.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            d.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            d.onPermissionRequest(request);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            d.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            d.onHideCustomView();
        }
    }

    /** Starts the chain: where the web view goes. */
    public static final class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndex = -1;
        private WebView mWebView;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private boolean mIndicatorEnabled = true;
        private int mIndicatorColor = Color.parseColor("#1aad19");
        private int mIndicatorHeightDp = 3;
        private int mErrorLayout = -1;
        private int mReloadViewId = -1;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            mParent = parent;
            mLayoutParams = lp;
            return new IndicatorBuilder(this);
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            mIndex = index;
            return setAgentWebParent(parent, lp);
        }
    }

    /** The progress bar on top of the page. */
    public static final class IndicatorBuilder {
        private final AgentBuilder mBuilder;

        IndicatorBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder useDefaultIndicator() {
            return new CommonBuilder(mBuilder);
        }

        public CommonBuilder useDefaultIndicator(int color) {
            mBuilder.mIndicatorColor = color;
            return new CommonBuilder(mBuilder);
        }

        /** Bar colour and height in dp; a height of 0 keeps the default 3 dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            mBuilder.mIndicatorColor = color;
            mBuilder.mIndicatorHeightDp = heightDp;
            return new CommonBuilder(mBuilder);
        }

        public CommonBuilder closeIndicator() {
            mBuilder.mIndicatorEnabled = false;
            return new CommonBuilder(mBuilder);
        }
    }

    /** Clients, a given web view and the error page. */
    public static final class CommonBuilder {
        private final AgentBuilder mBuilder;

        CommonBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            mBuilder.mWebViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            mBuilder.mWebChromeClient = client;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            mBuilder.mWebView = webView;
            return this;
        }

        /** The layout shown when the main frame fails to load, and the view in it that reloads (-1: the whole page). */
        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mBuilder.mErrorLayout = layoutRes;
            mBuilder.mReloadViewId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(mBuilder);
        }
    }

    /** The AgentWeb before its first page: ready() puts the web view in place, go(url) loads. */
    public static final class PreAgentWeb {
        private final AgentBuilder mBuilder;
        private AgentWeb mAgentWeb;

        PreAgentWeb(AgentBuilder builder) {
            mBuilder = builder;
        }

        public PreAgentWeb ready() {
            if (mAgentWeb == null) {
                mAgentWeb = new AgentWeb(mBuilder);
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            if (url != null && !url.isEmpty()) {
                mAgentWeb.getUrlLoader().loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}
