/*
 * Binds RedemptionCodeActivity's toolbar title and reset labels, toolbar, code input and action
 * button by looking each one up by id under a root view. It sends taps on the action button to the
 * activity's no-argument onViewClicked. The constructor fills the activity's fields; unbind clears
 * them, detaches the click listener and may run only once.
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
import androidx.annotation.UiThread;

public class RedemptionCodeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  public RedemptionCodeActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  public View redemptionCodeActionView;

  @UiThread
  public RedemptionCodeActivity_ViewBinding(RedemptionCodeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content layout must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionCodeActivity_ViewBinding(final RedemptionCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, and the
    // message names the field, so a layout change fails here rather than later.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mRedemptionCodeInputEt = Utils.findRequiredViewAsType(source, R.id.redemption_code_input_et, "field 'mRedemptionCodeInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.redemption_code_action_bt, "field 'mRedemptionCodeActionBt' and method 'onViewClicked'");
    target.mRedemptionCodeActionBt = Utils.castView(view, R.id.redemption_code_action_bt, "field 'mRedemptionCodeActionBt'", Button.class);
    redemptionCodeActionView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedemptionCodeActivity target = this.target;
    // Copying target to a local first lets the null check reject a repeated call before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mRedemptionCodeInputEt = null;
    target.mRedemptionCodeActionBt = null;

    // Detaching the listener drops the activity reference held by the anonymous listener.
    redemptionCodeActionView.setOnClickListener(null);
    redemptionCodeActionView = null;
  }
}
