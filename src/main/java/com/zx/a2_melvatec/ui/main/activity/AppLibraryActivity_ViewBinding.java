/*
 * Connects an AppLibraryActivity to its layout's views and sends taps on the save button, the
 * search clear icon and the permission button to onViewClicked(View). Views are found under the
 * given root, and typed references are stored in the activity's fields. The three clickable views
 * are also kept here so that unbind can remove their listeners; unbind may run only once.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class AppLibraryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, which is null once unbind has run.
   */
  public AppLibraryActivity target;

  public View viewSmartSaveTv;

  public View viewEditCancelIv;

  /**
   * Holds the back_rl view, which has no activity field. A tap on it leads to the permission
   * request in onViewClicked.
   */
  public View viewRequestPermission;

  @UiThread
  public AppLibraryActivity_ViewBinding(AppLibraryActivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLibraryActivity_ViewBinding(final AppLibraryActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the field. All nine activity fields are therefore non-null once
    // construction returns.
    target.ll_app_list_perm = Utils.findRequiredView(source, R.id.ll_app_list_perm, "field 'll_app_list_perm'");
    target.topTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'topTv'", TextView.class);
    target.gameMoreRv = Utils.findRequiredViewAsType(source, R.id.gameMoreRv, "field 'gameMoreRv'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smart_save_tv, "field 'smartSaveTv' and method 'onViewClicked'");
    target.smartSaveTv = Utils.castView(view, R.id.smart_save_tv, "field 'smartSaveTv'", TextView.class);
    viewSmartSaveTv = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to the
    // activity, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.edit_cancel_iv, "field 'editCancelIv' and method 'onViewClicked'");
    target.editCancelIv = Utils.castView(view, R.id.edit_cancel_iv, "field 'editCancelIv'", ImageView.class);
    viewEditCancelIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onViewClicked'");
    viewRequestPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before anything else makes a second call throw.
    AppLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_app_list_perm = null;
    target.topTv = null;
    target.gameMoreRv = null;
    target.editText = null;
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.smartSaveTv = null;
    target.mArticleDetailToolbar = null;
    target.editCancelIv = null;

    // Removing the listeners drops their captured reference to the activity.
    viewSmartSaveTv.setOnClickListener(null);
    viewSmartSaveTv = null;
    viewEditCancelIv.setOnClickListener(null);
    viewEditCancelIv = null;
    viewRequestPermission.setOnClickListener(null);
    viewRequestPermission = null;
  }
}
