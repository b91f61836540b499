/*
 * Looks up the five views FuliPagerAcitivity needs by id and writes them into its fields; unbind()
 * clears those fields again and may be called only once.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;

public class FuliPagerAcitivity_ViewBinding implements Unbinder {
  public FuliPagerAcitivity target;

  @UiThread
  public FuliPagerAcitivity_ViewBinding(FuliPagerAcitivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuliPagerAcitivity_ViewBinding(FuliPagerAcitivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mMallWebViewFl = Utils.findRequiredViewAsType(source, R.id.mall_web_view_fl, "field 'mMallWebViewFl'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_rest_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    FuliPagerAcitivity target = this.target;
    // The target is cleared before its fields, so a second unbind() throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps them from outliving the activity's layout.
    target.mMallWebViewFl = null;
    target.mRefreshLayout = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
  }
}
