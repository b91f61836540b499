/*
 * Binds eighteen UploadLogActivity views by id into its fields. Four of them get debounced click
 * listeners that forward to onViewClicked: the upload button, the log switch icon, the remove-logs
 * text and the record-finish button. Those four views are kept in fields of this binding so unbind
 * can detach their listeners after it nulls the activity's fields.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class UploadLogActivity_ViewBinding implements Unbinder {
  /**
   * The first unbind sets this to null, so a non-null value means the bindings are still live.
   */
  public UploadLogActivity target;

  /**
   * These four views carry click listeners and are held only so unbind can still reach them after
   * the activity's own fields are cleared.
   */
  public View uploadLogButtonView;

  public View logSwitchView;

  public View removeLogsView;

  public View recordFinishView;

  @UiThread
  public UploadLogActivity_ViewBinding(UploadLogActivity target) {
    // The one-argument form searches the activity's decor view, so it can only be used after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadLogActivity_ViewBinding(final UploadLogActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws, naming the quoted field, if the id is absent or the view is of
    // another class.
    target.mClosePageForWebview = Utils.findRequiredViewAsType(source, R.id.close_page_for_webview, "field 'mClosePageForWebview'", ImageView.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_Tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_Tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_Iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mUploadlogIv = Utils.findRequiredViewAsType(source, R.id.uploadlog_iv, "field 'mUploadlogIv'", ImageView.class);
    target.mUploadlogPb = Utils.findRequiredViewAsType(source, R.id.uploadlog_pb, "field 'mUploadlogPb'", ProgressBar.class);
    // The ids uploadlog_warning_iv and uploadlog_tip_iv are looked up as TextView, so the layout
    // must declare TextViews under those ids or the check throws.
    target.mUploadlogWarningTv = Utils.findRequiredViewAsType(source, R.id.uploadlog_warning_iv, "field 'mUploadlogWarningTv'", TextView.class);
    target.mUploadlogTipTv = Utils.findRequiredViewAsType(source, R.id.uploadlog_tip_iv, "field 'mUploadlogTipTv'", TextView.class);
    // A clickable view is found untyped first, so the same reference can be cast into the field
    // and also given the listener. The error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.uploadlog_bt, "field 'mUploadlogBt' and method 'onViewClicked'");
    target.mUploadlogBt = Utils.castView(view, R.id.uploadlog_bt, "field 'mUploadlogBt'", Button.class);
    uploadLogButtonView = view;
    // All four listeners call the same onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUploadlogTv = Utils.findRequiredViewAsType(source, R.id.uploadlog_tv, "field 'mUploadlogTv'", TextView.class);
    target.mRecordFinishIv = Utils.findRequiredViewAsType(source, R.id.record_finish_iv, "field 'mRecordFinishIv'", ImageView.class);
    target.mRecordFinishTv = Utils.findRequiredViewAsType(source, R.id.record_finish_tv, "field 'mRecordFinishTv'", TextView.class);
    // The log switch follows the same find, cast, keep and attach steps as the upload button, but
    // is cast to ImageView.
    view = Utils.findRequiredView(source, R.id.log_switch_iv, "field 'logSwitchIv' and method 'onViewClicked'");
    target.logSwitchIv = Utils.castView(view, R.id.log_switch_iv, "field 'logSwitchIv'", ImageView.class);
    logSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_logs_tv, "field 'removeLogsTv' and method 'onViewClicked'");
    target.removeLogsTv = Utils.castView(view, R.id.remove_logs_tv, "field 'removeLogsTv'", TextView.class);
    removeLogsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_finish_bt, "field 'mRecordFinishBt' and method 'onViewClicked'");
    target.mRecordFinishBt = Utils.castView(view, R.id.record_finish_bt, "field 'mRecordFinishBt'", Button.class);
    recordFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // switchRl is bound last and gets no listener.
    target.switchRl = Utils.findRequiredViewAsType(source, R.id.switch_rl, "field 'switchRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadLogActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even while the activity
    // object itself is still referenced.
    target.mClosePageForWebview = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mCommonToolbarResetIv = null;
    target.mArticleDetailToolbar = null;
    target.mArticleDetailGroup = null;
    target.mUploadlogIv = null;
    target.mUploadlogPb = null;
    target.mUploadlogWarningTv = null;
    target.mUploadlogTipTv = null;
    target.mUploadlogBt = null;
    target.mUploadlogTv = null;
    target.mRecordFinishIv = null;
    target.mRecordFinishTv = null;
    target.logSwitchIv = null;
    target.removeLogsTv = null;
    target.mRecordFinishBt = null;
    target.switchRl = null;

    // Each listener captures the activity, so it is detached before the view field is nulled;
    // otherwise the view would keep a path back to the activity.
    uploadLogButtonView.setOnClickListener(null);
    uploadLogButtonView = null;
    logSwitchView.setOnClickListener(null);
    logSwitchView = null;
    removeLogsView.setOnClickListener(null);
    removeLogsView = null;
    recordFinishView.setOnClickListener(null);
    recordFinishView = null;
  }
}
