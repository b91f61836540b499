/*
 * Hides a WebView behind a page-coloured overlay while load errors are retried, and shows it again
 * once a load succeeds or retries are given up. Callers pass WebView events to onReceivedError and
 * onPageFinished: a retryable error schedules a delayed reload on the main thread, a finished
 * retry load clears the count and restores the view, and any other error restores the view and
 * hands the error to the AgentWeb UI controller. retryCount, loadPending, pendingReload and
 * overlayShown together track where a retry cycle stands, and RetryCallback is told when a cycle
 * starts and ends.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zx.a2_melvatec.R;

import java.lang.ref.WeakReference;

public class WebViewRetryHelper {

    /**
     * 重试进度回调
     */
    public interface RetryCallback {
        void onRetryStart();

        void onRetryDone();
    }

    /**
     * Delay per attempt, indexed by retry count; five entries of 300 ms allow five retries, each
     * starting 300 ms after its error.
     */
    public static final long[] RETRY_DELAYS = {300, 300, 300, 300, 300};
    public static final int MAX_RETRY_COUNT = RETRY_DELAYS.length;

    /**
     * Bound to the main looper, so scheduled reloads run on the UI thread where WebView must be
     * used.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RetryCallback listener;
    /**
     * Retries made in the current cycle; set back to 0 by a finished load, by reset and when
     * retrying is given up.
     */
    public int retryCount = 0;
    /**
     * True from the moment a scheduled reload starts loading until onPageFinished or the next
     * error.
     */
    public boolean loadPending = false;
    /**
     * The reload posted to handler and not yet run; null when none is scheduled.
     */
    public Runnable pendingReload;
    /**
     * Weak, so the helper doesn't keep the view alive; refreshed each time the view is hidden.
     */
    public WeakReference<WebView> webViewRef;
    public boolean overlayShown = false;
    public static final Object OVERLAY_TAG = new Object();
    /**
     * Set only after onRetryStart was delivered, so onRetryDone fires once per started cycle and
     * never without a start.
     */
    public boolean retryPending = false;

    public WebViewRetryHelper() {
        this(null);
    }

    public WebViewRetryHelper(RetryCallback listener) {
        this.listener = listener;
    }

    /**
     * Full teardown: drops scheduled work, hides the overlay, forgets the WebView and closes any
     * open retry cycle for the listener.
     */
    public void reset() {
        loadPending = false;
        retryCount = 0;
        cancelPendingReload();
        WebView webView = webViewRef != null ? webViewRef.get() : null;
        if (webView != null && overlayShown) {
            removeOverlay(webView);
        }
        overlayShown = false;
        webViewRef = null;
        notifyRetryDone();
    }

    /**
     * A scheduled reload is dropped only while no retry load is in flight.
     */
    public void cancelIfIdle() {
        if (!loadPending) {
            cancelPendingReload();
        }
    }

    public final void cancelPendingReload() {
        if (pendingReload != null) {
            handler.removeCallbacks(pendingReload);
            pendingReload = null;
        }
    }

    /**
     * The overlay is added to the WebView's parent at full size, so the WebView must already sit
     * in a ViewGroup; otherwise nothing happens.
     */
    public final void addOverlay(WebView webView) {
        ViewParent parent = webView.getParent();
        if (!(parent instanceof ViewGroup)) return;
        ViewGroup container = (ViewGroup) parent;

        // Looked up by tag, so repeated calls reuse one overlay instead of stacking new views.
        View overlay = container.findViewWithTag(OVERLAY_TAG);
        if (overlay == null) {
            overlay = new View(webView.getContext());
            overlay.setTag(OVERLAY_TAG);
            overlay.setBackgroundColor(ContextCompat.getColor(webView.getContext(), R.color.colorPageBg));
            container.addView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
        overlay.setVisibility(View.VISIBLE);
        // bringToFront moves it to the end of the parent's child list, so it draws over the other
        // children.
        overlay.bringToFront();
    }

    public final void hideWebViewWithOverlay(WebView webView) {
        if (webView == null) return;
        // Refreshed on every hide, so restoreWebView acts on the latest view.
        webViewRef = new WeakReference<>(webView);
        if (webView.getVisibility() != View.GONE) {
            webView.setVisibility(View.GONE);
        }
        addOverlay(webView);
        overlayShown = true;
    }

    public final void restoreWebView() {
        if (!overlayShown) return;
        WebView webView = webViewRef != null ? webViewRef.get() : null;
        if (webView != null) {
            removeOverlay(webView);
            webView.setVisibility(View.VISIBLE);
        }
        overlayShown = false;
    }

    /**
     * Only hides the overlay; it stays in the parent for addOverlay to reuse.
     */
    public final void removeOverlay(WebView webView) {
        ViewParent parent = webView.getParent();
        if (!(parent instanceof ViewGroup)) return;
        ViewGroup container = (ViewGroup) parent;

        View overlay = container.findViewWithTag(OVERLAY_TAG);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    public final void notifyRetryStart() {
        // With no listener, retryPending stays false, so notifyRetryDone also does nothing.
        if (listener == null) return;
        listener.onRetryStart();
        // onRetryStart fires on every retry, but this flag makes onRetryDone fire only once after
        // them.
        retryPending = true;
    }

    public final void notifyRetryDone() {
        if (!retryPending || listener == null) return;
        retryPending = false;
        listener.onRetryDone();
    }

    public void onPageFinished(WebView webView) {
        // A reload still scheduled means this finish belongs to the failed load, so the page stays
        // hidden rather than showing the error page.
        if (pendingReload != null) {
            hideWebViewWithOverlay(webView);
            return;
        }
        // The retry's own load finished, which closes the cycle.
        if (loadPending) {
            loadPending = false;
            retryCount = 0;
            restoreWebView();
            notifyRetryDone();
            return;
        }
        // An ordinary finish with no retry underway also clears the count, any scheduled reload
        // and the overlay.
        retryCount = 0;
        cancelPendingReload();
        restoreWebView();
        notifyRetryDone();
    }

    /**
     * Hides the view for a retryable error unless the budget is spent and no cycle is active: with
     * retryCount 5, loadPending false, no scheduled reload and no overlay, it returns and the
     * error page stays visible.
     */
    public void maybeHideWebView(WebView webView, int errorCode) {
        if (webView == null) return;
        if (!isRetryableError(errorCode)) return;
        if (retryCount >= MAX_RETRY_COUNT && !loadPending && pendingReload == null && !overlayShown) {
            return;
        }
        hideWebViewWithOverlay(webView);
    }

    public static boolean isRetryableError(int errorCode) {
        // Connection, host lookup, timeout, TLS handshake and I/O errors are retried; any other
        // code goes straight to the give-up path.
        return errorCode == WebViewClient.ERROR_CONNECT
                || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                || errorCode == WebViewClient.ERROR_TIMEOUT
                || errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE
                || errorCode == WebViewClient.ERROR_IO;
    }

    /**
     * 可重试的错误延时重新加载，否则恢复页面并交给 agentWebWebBack 处理
     */
    public void onReceivedError(com.just.agentweb.AbsAgentWebUIController agentWebWebBack,
                                WebView webView,
                                int errorCode,
                                String description,
                                String failingUrl) {
        // Any earlier scheduled reload is replaced and the in-flight flag cleared, because this
        // error ends that load.
        cancelPendingReload();
        loadPending = false;

        boolean isRetryableError = isRetryableError(errorCode);

        if (isRetryableError && webView != null && retryCount < MAX_RETRY_COUNT) {
            hideWebViewWithOverlay(webView);

            notifyRetryStart();

            // Index clamped to the last entry; e.g. retryCount 0 uses RETRY_DELAYS[0] = 300 ms and
            // becomes 1, and after the fifth retry the count is 5, so the next error falls to the
            // give-up branch below.
            final long delay = RETRY_DELAYS[Math.min(retryCount, RETRY_DELAYS.length - 1)];
            retryCount++;

            synchronized (SyncLock.class) {
            }

            // Clears pendingReload first, so onPageFinished treats the coming finish as the
            // retry's result.
            pendingReload = () -> {
                pendingReload = null;
                if (webView == null) return;

                // Hidden again in case the view was shown while the reload waited.
                hideWebViewWithOverlay(webView);

                loadPending = true;
                String currentUrl = webView.getUrl();
                // When the current URL differs from a non-empty failingUrl, that URL is loaded
                // directly; when they match or failingUrl is empty, the current page is reloaded.
                if (!TextUtils.isEmpty(failingUrl) && !isSameUrl(currentUrl, failingUrl)) {
                    JSHookAop.loadUrl(webView, failingUrl);
                    webView.loadUrl(failingUrl);
                } else {
                    webView.reload();
                }
            };

            handler.postDelayed(pendingReload, delay);
            return;
        }

        synchronized (SyncLock.class) {
        }
        // Give-up path for non-retryable errors, a null WebView or a spent budget; resetting the
        // count lets the next error start a fresh cycle of five.
        retryCount = 0;

        restoreWebView();
        notifyRetryDone();

        // The error reaches the AgentWeb controller only on this path, never while a retry is
        // scheduled, so its error page isn't shown between attempts.
        if (agentWebWebBack != null && webView != null) {
            agentWebWebBack.onMainFrameError(webView, errorCode, description, failingUrl);
        }
    }

    public static boolean isSameUrl(String currentUrl, String expectedUrl) {
        // An empty expected URL counts as a match, so the retry reloads; an empty current URL
        // never matches a non-empty one.
        if (TextUtils.isEmpty(expectedUrl)) return true;
        if (TextUtils.isEmpty(currentUrl)) return false;
        return expectedUrl.equals(currentUrl);
    }

}
