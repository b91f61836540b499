/*
 * Shows a web page in a frame layout through AgentWeb and wraps it in a pull-to-refresh layout.
 * initData builds the WebView, loads the page, registers a JavaScript bridge named "android" and
 * configures settings and the refresh behaviour. The page calls back through the H5Callback
 * methods. isScrollTopZero stores the page's scroll state, which the refresh layout's boundary
 * decider reads, so a pull refreshes only while the page reports it is at the top. The pause,
 * resume and destroy overrides forward to AgentWeb's lifecycle.
 */
package com.zx.a2_melvatec.ui.main.fragment;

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
import com.zx.a2_melvatec.contract.fragment.TaskCenterContract;
import com.zx.a2_melvatec.core.bean.h5bean.NewWebVIew;
import com.zx.a2_melvatec.core.bean.h5bean.OrderBean;
import com.zx.a2_melvatec.core.bean.h5bean.ScrollTopZero;
import com.zx.a2_melvatec.core.bean.h5bean.ShowRigitem;
import com.zx.a2_melvatec.core.bean.h5bean.ToAttention;
import com.zx.a2_melvatec.core.bean.share.Share;
import com.zx.a2_melvatec.core.http.agentweb.AndroidInterfaceForFragment;
import com.zx.a2_melvatec.presenter.fragment.TaskCenterPresenter;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.utils.CommonUtils;
import com.zx.a2_melvatec.utils.StartActivitesUtils;
import com.zx.a2_melvatec.widget.MonitorManagerImpl;

import app.ui.callback.H5Callback;
import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class TaskCenterPagerFragment extends HiltTaskCenterPagerFragmentBase<TaskCenterPresenter>
    implements TaskCenterContract.View , H5Callback {

    /**
     * Filled in by TaskCenterPagerFragment_ViewBinding and used by initData as the AgentWeb parent
     * container.
     */
    @BindView(R.id.task_center_web_view_fl)
  FrameLayout mTaskCenterWebViewFl;

  @BindView(R.id.task_refresh_view)
  SmartRefreshLayout mRefreshLayout;

  private WebView mWebView;
  private AgentWeb mAgentWeb;
  /**
   * Starts false, so pull-to-refresh stays blocked until the page first reports that it is at the
   * top.
   */
  private boolean isScrollTopZero;

  /**
   * Returns true when AgentWeb stepped back through the web history, and false when there is no
   * previous page so the caller handles back itself.
   */
  public boolean onBackPressedSupport() {
    if(mAgentWeb.getWebCreator().getWebView().canGoBack()) {
      mAgentWeb.back();
      return true;
    }
    return false;
  }

  @Override
  public void cleanLayout() {
    // Both cleanLayout and refreshUserInfo reload the page instead of changing native views.
    mWebView.reload();
  }

  @Override
  public void refreshUserInfo() {
    mWebView.reload();
  }

  @Override
  public String getIdentityType() {
    return null;
  }

  @Override
  public void getServerlist() {

  }

  @Override
  public void getAgentData() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_task_center;
  }

  @Override
  public void initData() {
    // The same instance goes to setWebView, so later settings and reloads through mWebView act on
    // the page AgentWeb shows.
    mWebView = new NestedScrollAgentWebView(mActivity);
    // Sets a match-parent parent layout and an error page layout; go() starts loading the URL at
    // once.
    mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mTaskCenterWebViewFl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(0, 0)
            .setWebView(mWebView)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .createAgentWeb()
            .ready()
            .go("https://inside.vendor.example/goodsV3");
    // Exposes the interface to page scripts as the object "android"; the host activity must be a
    // MainActivity or the cast throws ClassCastException.
    mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterfaceForFragment(mAgentWeb, this, (MainActivity) mActivity));



    WebSettings mSettings = mWebView.getSettings();
    mSettings.setAppCacheEnabled(false);
    mSettings.setDomStorageEnabled(false);
    mSettings.setDatabaseEnabled(false);
    // With LOAD_NO_CACHE, each load and reload fetches from the network instead of the HTTP cache.
    mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    mSettings.setDomStorageEnabled(true);
    mSettings.setJavaScriptEnabled(true);

    // Pinch zoom works while the on-screen zoom buttons stay hidden.
    mSettings.setSupportZoom(true);
    mSettings.setBuiltInZoomControls(true);
    mSettings.setDisplayZoomControls(false);

    // A wide viewport with overview mode fits the page's width to the screen.
    mSettings.setUseWideViewPort(true);
    mSettings.setLoadWithOverviewMode(true);
    mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


    mRefreshLayout.setOnRefreshListener(refreshLayout -> {
      mWebView.reload();
      // The refresh indicator closes 1000 ms after the reload is requested, not when the page
      // finishes loading.
      refreshLayout.finishRefresh(1000);
    });
    // Pull-to-refresh only while the page reports it is scrolled to the top
    mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
      @Override
      public boolean canRefresh(View content) {
       return isScrollTopZero;
      }

      @Override
      public boolean canLoadMore(View content) {
        // Load-more is never allowed, so only pull-down refresh exists.
        return false;
      }
    });


  }



  @Override
  public void onPause() {
    // mAgentWeb is assigned only in initData; the guard skips forwarding if that has not happened.
    if (mAgentWeb != null) {
      mAgentWeb.getWebLifeCycle().onPause();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    if (mAgentWeb != null) {
      mAgentWeb.getWebLifeCycle().onResume();
    }
    super.onResume();
  }

  @Override
  public void onDestroy() {
    if (mAgentWeb != null) {
      mAgentWeb.getWebLifeCycle().onDestroy();
    }
    super.onDestroy();
  }

  /**
   * Returns a new fragment with an empty arguments Bundle.
   */
  public static TaskCenterPagerFragment getInstance() {
    TaskCenterPagerFragment fragment = new TaskCenterPagerFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public void reload() {

  }

  public void connect(String subject) {

  }

  @Override
  public void getVipType() {

  }

  @Override
  public void share(Share share) {
    // Passes null as the fourth argument of mobShare, then records a "share" event through
    // MonitorManagerImpl.
    CommonUtils.mobShare(share.getTitle(), share.getDescription(), share.getUrl(), null, mActivity);
    MonitorManagerImpl.getInstance().onEvent(mActivity, "share", "分享");
  }

  public void goPay(String url) {

  }

  @Override
  public void orderPayment(OrderBean orderBean) {

  }

  @Override
  public void toBind() {

  }

  @Override
  public void isGobackToMain(boolean goBack) {

  }

  @Override
  public void toRegister() {

  }

  @Override
  public void receiveAward(String url) {

  }

  @Override
  public void openWebView(NewWebVIew newWebVIew) {
    // Opens a separate web activity with the requested name and URL instead of navigating this
    // WebView.
    StartActivitesUtils.goToWebActivity(mActivity, newWebVIew.getName(), newWebVIew.getUrl());
  }

  @Override
  public void checkUpdate() {
  }

  @Override
  public void setWebTitle(String title) {

  }

  @Override
  public void isScrollTopZero(ScrollTopZero scrollTopZero) {
    // Updates the flag that canRefresh reads on the next pull.
    isScrollTopZero = scrollTopZero.isScrollTopZero();
  }

  @Override
  public void showRightItem(ShowRigitem showRigitem) {

  }

  @Override
  public void hiddenRightItem() {

  }

  @Override
  public void toAttention(ToAttention toAttention) {

  }

  @Override
  public void openPage(String accountId) {

  }

  @Override
  public void showPayment(String message) {

  }
}
