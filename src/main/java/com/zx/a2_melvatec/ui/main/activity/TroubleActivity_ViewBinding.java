/*
 * Binds TroubleActivity's six views by id and gives each of its three menu rows a debounced click
 * listener, all forwarding to onViewClicked. The three row views are kept in fields so that unbind
 * can detach their listeners after nulling the activity's fields.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class TroubleActivity_ViewBinding implements Unbinder {
  public TroubleActivity target;

  /**
   * This field, like the next two, is held only so unbind can clear the row's click listener.
   */
  public View uploadLogView;

  public View ipDetectionView;

  public View technicalSupportView;

  @UiThread
  public TroubleActivity_ViewBinding(TroubleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TroubleActivity_ViewBinding(final TroubleActivity target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the raw view also needs the listener. castView then
    // checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.troybles_upload_log_rl, "field 'mTroyblesUploadlogRl' and method 'onViewClicked'");
    target.mTroyblesUploadlogRl = Utils.castView(view, R.id.troybles_upload_log_rl, "field 'mTroyblesUploadlogRl'", RelativeLayout.class);
    uploadLogView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled on the main thread, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.troubles_ip_detection_rl, "field 'mTroublesIpDetectionRl' and method 'onViewClicked'");
    target.mTroublesIpDetectionRl = Utils.castView(view, R.id.troubles_ip_detection_rl, "field 'mTroublesIpDetectionRl'", RelativeLayout.class);
    ipDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.troubles_technical_support_rl, "field 'mTroublesTechnicalSupportRl' and method 'onViewClicked'");
    target.mTroublesTechnicalSupportRl = Utils.castView(view, R.id.troubles_technical_support_rl, "field 'mTroublesTechnicalSupportRl'", RelativeLayout.class);
    technicalSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar views take no listener, so the typed lookup is enough.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_Tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_Tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TroubleActivity target = this.target;
    // A second unbind throws, which is why TroubleActivity.onDestroy nulls its unbinder after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTroyblesUploadlogRl = null;
    target.mTroublesIpDetectionRl = null;
    target.mTroublesTechnicalSupportRl = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;

    // Each listener captures the activity, so removing it stops the row views from keeping the
    // activity reachable after destroy.
    uploadLogView.setOnClickListener(null);
    uploadLogView = null;
    ipDetectionView.setOnClickListener(null);
    ipDetectionView = null;
    technicalSupportView.setOnClickListener(null);
    technicalSupportView = null;
  }
}
