/*
 * A fragment that shows a mall web page inside AgentWeb, with pull-to-refresh. initData builds the
 * web view, loads WEB_HOST plus "welfare" and sets up the refresh layout. Calls from the page come
 * in through the view and callback methods: setScrollTopZero turns pull-to-refresh on or off,
 * shareContent opens a share dialog and openWebLink opens another page. Most other contract
 * methods are empty.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.analytics.AnalyticsTracker;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.SyncLock;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.NestedScrollAgentWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.share.Share;
import com.zx.a2_melvatec.core.http.api.GeeksApis;

import callback.WebCallback;
import contract.WebPageContract;
import dagger.hilt.android.AndroidEntryPoint;
import presenter.WebPagePresenter;

/**
 * @Description 商城页面
 */
@AndroidEntryPoint
public class MallPagerFragment extends HiltMallPagerFragmentBase<WebPagePresenter> implements WebPageContract.View, WebCallback {
    /**
     * Filled by MallPagerFragment_ViewBinding. Both bound views must be set before initData, which
     * uses them directly.
     */
    @BindView(R.id.mall_web_view_fl)
    FrameLayout mMallWebViewFl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Null until initData runs. reload and reloadWebView check for that, but the refresh listener
     * does not need to, because it only exists after initData.
     */
    public WebView webView;
    public AgentWeb agentWeb;
    /**
     * Starts false, so pull-to-refresh is blocked until the page reports a top scroll position
     * through setScrollTopZero.
     */
    public boolean scrollTopZero;

    /**
     * The argument Bundle is empty; nothing is passed in.
     */
    public static MallPagerFragment newInstance() {
        Bundle args = new Bundle();
        MallPagerFragment fragment = new MallPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showNormal() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void reload() {
        // webView exists only after initData, so a reload before then does nothing.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void onLoginStateChanged(boolean loginstate) {

    }

    @Override
    public void showLoginView() {

    }

    @Override
    public void showLogoutView() {

    }

    @Override
    public void setScrollTopZero(ScrollTopZero scrollTopZero) {
        // Stored for the callback set up in initData, which returns it unchanged.
        this.scrollTopZero = scrollTopZero.isScrollTopZero();
    }

    @Override
    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void toAttention(ToAttention toAttention) {

    }

    @Override
    public void payOrder(OrderBean orderBean) {

    }

    @Override
    public void onResult(String result) {

    }

    @Override
    public void shareContent(Share share) {
        // Title, description, URL and source are passed in that order. The "share" event is then
        // logged against the same activity.
        AppUtils.showShareDialog(mActivity, share.getTitle(), share.getDescription(), share.getUrl(), share.getFrom());
        AnalyticsTracker.Holder.INSTANCE.track(mActivity, "share", "分享");
    }

    @Override
    public String getIdentityType() {
        // Returns null whatever the state.
        return null;
    }

    @Override
    public void getServerlist() {

    }

    @Override
    public void showRightItem(ShowRigitem rigitem) {

    }

    @Override
    public void openWebLink(NewWebVIew newWebVIew) {
        synchronized (SyncLock.class) {
        }
        // Any URL containing "http", including https, opens as a web page. Anything else goes to
        // openArticleWithLink as a page link, with name and url in the opposite argument order.
        if (newWebVIew.getUrl().contains("http")) {
            IntentNavigator.openArticleWithTitle(mActivity, newWebVIew.getUrl(), newWebVIew.getName());
        } else {
            IntentNavigator.openArticleWithLink(mActivity, newWebVIew.getName(), newWebVIew.getUrl());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_pager;
    }

    @Override
    public void initData() {
        synchronized (SyncLock.class) {
        }
        // Created first so the same instance can be given to the builder and kept in the webView
        // field for later setting and reload calls.
        webView = new NestedScrollAgentWebView(mActivity);
        AgentWeb.CommonBuilder commonBuilder = AgentWeb.with(this)
                .setAgentWebParent(mMallWebViewFl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(0, 0);
        // attach the custom web view to the builder
        commonBuilder.setWebView(webView);
        // The error view is shown when the main frame fails to load, and its refresh button has
        // the id btn_Refresh.
        commonBuilder.setMainFrameErrorView(R.layout.layout_error_new, R.id.btn_Refresh);
        AgentWeb.PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();
        // ready() must come before go(), which starts loading the URL.
        preAgentWeb.ready();
        // Plain concatenation adds no separator, so the last character of WEB_HOST decides whether
        // "welfare" becomes a new path segment.
        agentWeb = preAgentWeb.go(GeeksApis.WEB_HOST + "welfare");
        webView.getSettings().setDomStorageEnabled(false);
        webView.getSettings().setDatabaseEnabled(false);
        // LOAD_NO_CACHE fetches every resource from the network instead of from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This is the last of the two DOM storage calls, so DOM storage ends up enabled.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        //设置加载html时候的布局
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            webView.reload();
            // The spinner stops after 1000 ms, whether or not the reload has finished.
            refreshLayout.finishRefresh(1000);
        });


        // canRefresh follows the page-reported flag. canLoadMore is always false, so load-more
        // never starts.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                return scrollTopZero;
            }

            @Override
            public boolean canLoadMore(View content) {
                return false;
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void openPage(String pageType) {

    }

    @Override
    public void playAnimation(String animationValue) {

    }

    @Override
    public void setSessionId(String sessionId) {

    }

    @Override
    public void closePage() {

    }
}
