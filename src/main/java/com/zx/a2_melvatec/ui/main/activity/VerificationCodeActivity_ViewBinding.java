/*
 * Binds the views of a VerificationCodeActivity layout to the activity's fields and wires three
 * clickable views to its onViewClicked method. The constructors look each view up by resource id
 * under a root view, assign it to the activity, and attach click listeners. The three clickable
 * views are also kept here so that unbind can later clear the activity's fields and detach those
 * listeners. unbind may run only once per binding.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to detect a second call.
   */
  public VerificationCodeActivity target;

  /**
   * The clickable views are held here, not only on the activity, so unbind can remove their
   * listeners.
   */
  public View verificationCodeInputView;

  public View verificationChangedView;

  public View verifyButtonView;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or has the wrong type, and the quoted text
    // names the field in that error.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    target.mVerificationTophoneTv = Utils.findRequiredViewAsType(source, R.id.verification_tophone_tv, "field 'mVerificationTophoneTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", androidx.appcompat.widget.Toolbar.class);
    target.mVerificationCodeInputEt = Utils.findRequiredViewAsType(source, R.id.verification_code_input_et, "field 'mVerificationCodeInputEt'", EditText.class);
    // One lookup serves both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.verification_code_input_tv, "field 'mVerificationCodeInputTv' and method 'onViewClicked'");
    target.mVerificationCodeInputTv = Utils.castView(view, R.id.verification_code_input_tv, "field 'mVerificationCodeInputTv'", TextView.class);
    verificationCodeInputView = view;
    // All three listeners call the same onViewClicked(v), so the activity must tell them apart by
    // v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_changed, "field 'mVerificationChanged' and method 'onViewClicked'");
    target.mVerificationChanged = Utils.castView(view, R.id.verification_changed, "field 'mVerificationChanged'", TextView.class);
    verificationChangedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has no activity field and gets only a click listener.
    view = Utils.findRequiredView(source, R.id.verification_code_above_tv, "method 'onViewClicked'");
    verifyButtonView = view;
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
    VerificationCodeActivity target = this.target;
    // A second unbind throws instead of failing on the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mCommonToolbarResetIv = null;
    target.mVerificationTophoneTv = null;
    target.mArticleDetailToolbar = null;
    target.mVerificationCodeInputEt = null;
    target.mVerificationCodeInputTv = null;
    target.mVerificationChanged = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    verificationCodeInputView.setOnClickListener(null);
    verificationCodeInputView = null;
    verificationChangedView.setOnClickListener(null);
    verificationChangedView = null;
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
  }
}
