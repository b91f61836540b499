/*
 * Finds the activity's views under a root view, stores them in its fields, and routes taps on the
 * send text and the bind button to onViewClicked. The one-argument constructor uses the window's
 * decor view as the root. Each lookup is required, so a missing id or a view of the wrong type
 * throws during construction. unbind clears every field and listener and throws if it is called a
 * second time.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import javax.inject.Inject;

public class BindChangeVerificationActivity_ViewBinding implements Unbinder {
  public BindChangeVerificationActivity target;

  /**
   * The raw views are kept so unbind can remove the click listeners that were set on them.
   */
  public View verificationView;

  public View bindButtonView;

  /**
   * The layout must already be set on the window, or the required lookups under the decor view
   * fail.
   */
  @Inject
  public BindChangeVerificationActivity_ViewBinding(BindChangeVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindChangeVerificationActivity_ViewBinding(BindChangeVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mBindVerificationEt = Utils.findRequiredViewAsType(source, R.id.bind_verification_et, "field 'mBindVerificationEt'", EditText.class);
    // findRequiredView followed by castView, unlike the other fields, keeps the plain View for the
    // listener.
    view = Utils.findRequiredView(source, R.id.bind_verification_tv, "field 'mBindVerificationTv' and method 'onViewClicked'");
    target.mBindVerificationTv = Utils.castView(view, R.id.bind_verification_tv, "field 'mBindVerificationTv'", TextView.class);
    verificationView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bt, "field 'mBindBt' and method 'onViewClicked'");
    target.mBindBt = Utils.castView(view, R.id.bind_bt, "field 'mBindBt'", Button.class);
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mChangeBindNumTv = Utils.findRequiredViewAsType(source, R.id.change_bind_num_tv, "field 'mChangeBindNumTv'", TextView.class);
    target.mChangeBindCurrentTv = Utils.findRequiredViewAsType(source, R.id.change_bind_current_tv, "field 'mChangeBindCurrentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindChangeVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call reaches the "already cleared" check.
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mBindVerificationEt = null;
    target.mBindVerificationTv = null;
    target.mBindBt = null;
    target.mChangeBindNumTv = null;
    target.mChangeBindCurrentTv = null;

    // Removing the listeners stops these views from holding the activity through them after
    // unbinding.
    verificationView.setOnClickListener(null);
    verificationView = null;
    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
