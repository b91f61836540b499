/*
 * Connects MailResetActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up every view by id and stores it in the activity field. It gives the three
 * clickable views a debouncing listener that forwards to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and it can run only once.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class MailResetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public MailResetActivity target;

  /**
   * The three clickable views are kept here, apart from the activity fields, so unbind can still
   * remove their listeners after those fields are cleared.
   */
  public View getVerificationView;

  public View passwordDisplayView;

  public View phoneResetView;

  /**
   * Binds against the window's decor view, so every id is searched in the activity's whole view
   * tree; the content view must already be set.
   */
  @UiThread
  public MailResetActivity_ViewBinding(MailResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailResetActivity_ViewBinding(final MailResetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when an id is missing or has
    // another type, so a layout change shows up at bind time instead of as a later null.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mRegisteredMailEdit = Utils.findRequiredViewAsType(source, R.id.registered_mail_edit, "field 'mRegisteredMailEdit'", EditText.class);
    target.mRegisteredMailVerificationEdit = Utils.findRequiredViewAsType(source, R.id.registered_mail_verification_edit, "field 'mRegisteredMailVerificationEdit'", EditText.class);
    target.mRegisteredMailVerification = Utils.findRequiredViewAsType(source, R.id.registered_mail_verification, "field 'mRegisteredMailVerification'", RelativeLayout.class);
    // Views that also take clicks are fetched with findRequiredView and then cast, so the same
    // View can get the listener; the description names both the field and the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.registered_mail_getverification_tv, "field 'mRegisteredMailGetverificationTv' and method 'onViewClicked'");
    target.mRegisteredMailGetverificationTv = Utils.castView(view, R.id.registered_mail_getverification_tv, "field 'mRegisteredMailGetverificationTv'", TextView.class);
    getVerificationView = view;
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself on the next
    // main-thread pass, then calls onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRegisteredMailPasswordEdit = Utils.findRequiredViewAsType(source, R.id.registered_mail_password_edit, "field 'mRegisteredMailPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registered_mail_password_display_iv, "field 'mRegisteredMailPasswordDisplayIv' and method 'onViewClicked'");
    target.mRegisteredMailPasswordDisplayIv = Utils.castView(view, R.id.registered_mail_password_display_iv, "field 'mRegisteredMailPasswordDisplayIv'", ImageView.class);
    passwordDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRegisteredMailInvitationcodeEdit = Utils.findRequiredViewAsType(source, R.id.registered_mail_invitationcode_edit, "field 'mRegisteredMailInvitationcodeEdit'", EditText.class);
    target.mRegisteredMailPasswordRL = Utils.findRequiredViewAsType(source, R.id.registered_mail_password_rl, "field 'mRegisteredMailPasswordRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phonereset_btn, "field 'mPhoneresetBtn' and method 'onViewClicked'");
    target.mPhoneresetBtn = Utils.castView(view, R.id.phonereset_btn, "field 'mPhoneresetBtn'", Button.class);
    phoneResetView = view;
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
    MailResetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mArticleDetailGroup = null;
    target.mRegisteredMailEdit = null;
    target.mRegisteredMailVerificationEdit = null;
    target.mRegisteredMailVerification = null;
    target.mRegisteredMailGetverificationTv = null;
    target.mRegisteredMailPasswordEdit = null;
    target.mRegisteredMailPasswordDisplayIv = null;
    target.mRegisteredMailInvitationcodeEdit = null;
    target.mRegisteredMailPasswordRL = null;
    target.mPhoneresetBtn = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which refer
    // back to the activity.
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    passwordDisplayView.setOnClickListener(null);
    passwordDisplayView = null;
    phoneResetView.setOnClickListener(null);
    phoneResetView = null;
  }
}
