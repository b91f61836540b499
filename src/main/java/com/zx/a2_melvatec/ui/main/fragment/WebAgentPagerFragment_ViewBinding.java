/*
 * Binds a WebAgentPagerFragment to its toolbar, web container and refresh layout. The constructor
 * resolves each required id and fills fragment fields. It routes three toolbar views to
 * onViewClicked and keeps those views for later cleanup. unbind nulls the fields and removes the
 * listeners; it works once and throws on a second call.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class WebAgentPagerFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind can detect that it already ran.
   */
  public WebAgentPagerFragment target;

  /**
   * These three views exist only so that unbind can detach their click listeners.
   */
  public View toolbarResetTvView;

  public View toolbarResetIvView;

  public View toolArrowIvView;

  @UiThread
  public WebAgentPagerFragment_ViewBinding(final WebAgentPagerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and the AsType form also throws on a class
    // mismatch.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv' and method 'onViewClicked'");
    target.mCommonToolbarResetTv = Utils.castView(view, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    toolbarResetTvView = view;
    // Debounced: a tap arriving while an earlier click is pending is ignored; all three handlers
    // share onViewClicked, which branches on the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv' and method 'onViewClicked'");
    target.mCommonToolbarResetIv = Utils.castView(view, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    toolbarResetIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_Toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.topBarArea = Utils.findRequiredView(source, R.id.top_bar_area, "field 'topBarArea'");
    target.mMallWebViewFl = Utils.findRequiredViewAsType(source, R.id.mallWebViewFl, "field 'mMallWebViewFl'", FrameLayout.class);
    // The SmartRefreshLayout from the scwang library, held typed so the fragment can call its
    // refresh API.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.common_tool_arrow_iv, "field 'mCommonToolArrowIv' and method 'onViewClicked'");
    target.mCommonToolArrowIv = Utils.castView(view, R.id.common_tool_arrow_iv, "field 'mCommonToolArrowIv'", ImageView.class);
    toolArrowIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAgentPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the check above.
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mCommonToolbarResetIv = null;
    target.mArticleDetailToolbar = null;
    target.topBarArea = null;
    target.mMallWebViewFl = null;
    target.mRefreshLayout = null;
    target.mCommonToolArrowIv = null;

    // Removing the listeners lets the captured fragment go along with the views.
    toolbarResetTvView.setOnClickListener(null);
    toolbarResetTvView = null;
    toolbarResetIvView.setOnClickListener(null);
    toolbarResetIvView = null;
    toolArrowIvView.setOnClickListener(null);
    toolArrowIvView = null;
  }
}
