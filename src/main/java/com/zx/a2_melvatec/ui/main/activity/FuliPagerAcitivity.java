/*
 * Shows the page at GeeksApis.WEB_HOST + "welfare" in an AgentWeb-managed WebView, under a toolbar
 * whose back arrow closes the screen. The page calls back through an AndroidInterfaceForFragment
 * registered as the JavaScript object "android", which reaches this activity through its
 * H5Callback methods. Of these callbacks, isScrollTopZero, share, openWebView, reloadPage and
 * reloadWebView act; the rest have empty bodies. isScrollTopZero stores the page's scroll state in
 * scrollTopZero, and the refresh layout reads that value to decide whether pull-to-refresh may
 * start. onResume and onDestroy forward to the same interface object once initViews has created
 * it.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.SensorTracker;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.SyncLock;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

import app.analytics.AnalyticsTracker;

import dagger.hilt.android.AndroidEntryPoint;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.contract.UserInfoContract;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.NestedScrollAgentWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.share.Share;
import com.zx.a2_melvatec.core.http.agentweb.AndroidInterfaceForFragment;
import com.zx.a2_melvatec.core.http.api.GeeksApis;

import app.ui.callback.H5Callback;

import app.presenter2.UserInfoPresenter;

/**
 * 福利包
 */
@AndroidEntryPoint
public class FuliPagerAcitivity extends Hilt_FuliPagerAcitivity<UserInfoPresenter> implements UserInfoContract.UserInfoView,
        H5Callback {

    /**
     * Set from go() in initViews; its JavaScript interface holder is where the "android" bridge
     * object is registered.
     */
    public AgentWeb agentWeb;

    /**
     * Stays null until initViews assigns it, which is why onResume and onDestroy check it before
     * use.
     */
    public AndroidInterfaceForFragment androidInterface;
    @BindView(R.id.mall_web_view_fl)
    FrameLayout mMallWebViewFl;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;


    @BindView(R.id.common_toolbar_title_tv)
    TextView mCommonToolbarTitleTv;
    @BindView(R.id.common_toolbar_rest_tv)
    TextView mCommonToolbarResetTv;
    @BindView(R.id.article_detail_toolbar)
    Toolbar mArticleDetailToolbar;
    /**
     * Built here rather than by AgentWeb so this exact instance gets the settings below and is the
     * one reload() targets.
     */
    public WebView webView;
    /**
     * Last scroll state the page reported; a boolean field starts false, so pull-to-refresh is
     * refused until the page first reports that it is at the top.
     */
    public boolean scrollTopZero;

    @Override
    public int getLayoutId() {
        return R.layout.fuli_pager_acitivity_00ba;
    }

    @Override
    public void initViews() {
        // Only waits until no other thread holds the lock.
        synchronized (SyncLock.class) {
        }
        SensorTracker.trackWelfareEnter();
        // The click is handed to the Sensors Data helper after finish(), so each back-arrow tap is
        // still recorded.
        mArticleDetailToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mCommonToolbarTitleTv.setText(getString(2131820586));
        mCommonToolbarResetTv.setVisibility(View.GONE);
        mArticleDetailToolbar.setNavigationIcon(2131623943);
        webView = new NestedScrollAgentWebView(this);
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent(mMallWebViewFl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(0, 0);
        // The WebView must be set on the builder before createAgentWeb(), so AgentWeb wraps this
        // instance instead of making its own.
        builder.setWebView(webView);
        builder.setMainFrameErrorView(R.layout.fuli_pager_acitivity_001d, 2131296759);
        AgentWeb.PreAgentWeb preAgentWeb = builder.createAgentWeb();
        // ready() comes before go(); go() starts loading the URL and returns the AgentWeb used for
        // the bridge below.
        preAgentWeb.ready();
        agentWeb = preAgentWeb.go(GeeksApis.WEB_HOST + "welfare");
        androidInterface = new AndroidInterfaceForFragment(agentWeb, this, this);
        // Page scripts reach androidInterface as window.android, and it calls back into this
        // activity.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);
        WebSettings ws = webView.getSettings();
        ws.setDomStorageEnabled(false);
        ws.setDatabaseEnabled(false);
        // With LOAD_NO_CACHE every load and pull-to-refresh reload fetches from the network.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        // JavaScript must be on for the page to call the "android" bridge.
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(true);
        // Pinch zoom works, and the next line hides the on-screen zoom buttons.
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        // Together with overview mode, the page is laid out at its viewport width and scaled to
        // fit the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // finishRefresh(1000) ends the refresh animation after 1000 ms whether or not the reload
        // has finished.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            webView.reload();
            refreshlayout.finishRefresh(1000);
        });
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // The answer comes from the flag the page last sent, not from measuring the view,
                // because the page reports its own scroll position.
                return getScrollTopZero(FuliPagerAcitivity.this);
            }

            @Override
            public boolean canLoadMore(View content) {
                // Returning false turns off pull-up loading for this screen.
                return false;
            }
        });
    }

    @Override
    public void openPage(String url) {

    }

    @Override
    public void showPayment(String msg) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        if (androidInterface != null) {
            // Releases the interface's real-name resources before the activity is torn down.
            androidInterface.releaseRealname();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (androidInterface != null) {
            // Runs on every return to the foreground, so a result from a screen opened by the page
            // is picked up here.
            androidInterface.checkRealnameResultOnResume();
        }
    }

    @Override
    public void reloadPage() {
        if (webView != null) {
            // Calls from the JavaScript bridge arrive on a non-UI thread, and WebView methods must
            // run on the UI thread, so the reload is posted there.
            runOnUiThread(() -> webView.reload());
        }
    }

    /**
     * 指主页面WebView的滚动状态
     */
    @Override
    public void isScrollTopZero(ScrollTopZero scrollTopZero) {
        this.scrollTopZero = scrollTopZero.isScrollTopZero();
    }

    /**
     * Read by the ScrollBoundaryDecider set up in initViews.
     */
    public static boolean getScrollTopZero(FuliPagerAcitivity agentWebActivity) {
        return agentWebActivity.scrollTopZero;
    }

    @Override
    public void reloadWebView() {
        if (webView != null) {
            runOnUiThread(() -> webView.reload());
        }
    }

    @Override
    public void share(Share share) {
        // Passes the page's title, description, URL and source to the shared share dialog, then
        // logs a "share" analytics event.
        AppUtils.showShareDialog(this, share.getTitle(), share.getDescription(), share.getUrl(), share.getFrom());
        AnalyticsTracker.Holder.INSTANCE.trackEvent(this, "share", "分享");

    }

    @Override
    public void checkUpdate() {

    }

    @Override
    public void openWebView(NewWebVIew bean) {
        // Only waits until no other thread holds the lock.
        synchronized (SyncLock.class) {
        }
        // Any URL containing "http" goes to openArticleWithTitle(url, name); any other, such as
        // "welfare/detail", goes to openArticleWithLink(name, url). The two helpers take name and
        // URL in opposite order.
        if (bean.getUrl().contains("http")) {
            IntentNavigator.openArticleWithTitle(this, bean.getUrl(), bean.getName());
        } else {
            IntentNavigator.openArticleWithLink(this, bean.getName(), bean.getUrl());
        }
    }

    @Override
    public void getServerlist() {

    }

    @Override
    public void getAgentData() {

    }

    @Override
    public void setWebTitle(String content) {

    }

    @Override
    public void getVipType() {

    }

    @Override
    public void toRegister() {

    }

    @Override
    public void toAttention(ToAttention bean) {

    }

    @Override
    public void showRightItem(ShowRigitem content) {

    }

    @Override
    public void hiddenRightItem() {

    }

    @Override
    public void receiveAward(String mBdcId) {


    }

    @Override
    public void orderPayment(OrderBean bean) {

    }

    @Override
    public String getIdentityType() {
        return null;
    }

    @Override
    public void toBind() {

    }

    @Override
    public void isGobackToMain(boolean isGoBacktoMain) {

    }

    @Override
    public void reload() {

    }


    @Override
    public void onBackPressed() {
        // A fragment is popped only when more than one is on the back stack; with one or none, the
        // activity finishes and runs its exit transition.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            supportFinishAfterTransition();
        }
    }
}
