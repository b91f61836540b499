/*
 * Binds ScanLoginActivity's views and click handlers. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. Clicks on the confirm view, the cancel
 * view and the toolbar reset icon all go to the activity's onClick. Those three clicked views are
 * also kept here, so unbind can detach their listeners before it drops every reference and leaves
 * the activity's bound fields null.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, and that is how a second unbind call is detected.
   */
  public ScanLoginActivity activity;

  public View viewScanConfirm;

  public View viewScanCancel;

  /**
   * Kept only so unbind can clear its listener, because the reset icon has no field on the
   * activity.
   */
  public View viewCommonToolbarResetIv;

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    this.activity = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.scan_confirm, "field 'mScanConfirm' and method 'onClick'");
    target.mScanConfirm = Utils.castView(view, R.id.scan_confirm, "field 'mScanConfirm'", TextView.class);
    viewScanConfirm = view;
    // The debouncing listener ignores clicks that follow too quickly, so a double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_cancel, "field 'mScanCancel' and method 'onClick'");
    target.mScanCancel = Utils.castView(view, R.id.scan_cancel, "field 'mScanCancel'", TextView.class);
    viewScanCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mClosePageForWebview = Utils.findRequiredViewAsType(source, R.id.no_have_network_close_page_for_webview, "field 'mClosePageForWebview'", ImageView.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.common_toolbar_reset_iv, "method 'onClick'");
    viewCommonToolbarResetIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanLoginActivity target = activity;
    // A second unbind fails loudly instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mIv = null;
    target.mTv = null;
    target.mScanConfirm = null;
    target.mScanCancel = null;
    target.mClosePageForWebview = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;

    // Detaching the listeners lets the views stop holding the activity through the anonymous
    // listener objects.
    viewScanConfirm.setOnClickListener(null);
    viewScanConfirm = null;
    viewScanCancel.setOnClickListener(null);
    viewScanCancel = null;
    viewCommonToolbarResetIv.setOnClickListener(null);
    viewCommonToolbarResetIv = null;
  }
}
