/*
 * Connects RegisteredMailFragment's annotated fields to views in an inflated layout and routes
 * clicks on the get-code view and the password eye icon to onViewClicked. unbind() reverses this
 * by nulling the fragment's view fields and removing both click listeners. It may run only once.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import javax.inject.Inject;
import androidx.annotation.CallSuper;

public class RegisteredMailFragment_ViewBinding implements Unbinder {
  public RegisteredMailFragment target;

  /**
   * Kept so unbind() can remove the listener installed on the get-code view.
   */
  public View viewGetverification;

  public View viewPasswordDisplay;

  @Inject
  public RegisteredMailFragment_ViewBinding(final RegisteredMailFragment target, View source) {
    this.target = target;

    // The find calls throw if the layout has no view with the id, and the message names the field.
    target.mRegisteredMailEdit = Utils.findRequiredViewAsType(source, R.id.registered_mail_edit, "field 'mRegisteredMailEdit'", EditText.class);
    target.mRegisteredMailVerificationEdit = Utils.findRequiredViewAsType(source, R.id.registered_mail_verification_edit, "field 'mRegisteredMailVerificationEdit'", EditText.class);
    View view;
    // The get-code view is stored as both a TextView field and a click source; onViewClicked
    // ignores it, and the fragment's own Rx subscription also listens on it.
    view = Utils.findRequiredView(source, R.id.registered_mail_getverification_tv, "field 'mRegisteredMailGetverificationTv' and method 'onViewClicked'");
    target.mRegisteredMailGetverificationTv = Utils.castView(view, R.id.registered_mail_getverification_tv, "field 'mRegisteredMailGetverificationTv'", TextView.class);
    viewGetverification = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredMailPasswordEdit = Utils.findRequiredViewAsType(source, R.id.registered_mail_password_edit, "field 'mRegisteredMailPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registered_mail_password_display_iv, "field 'mRegisteredMailPasswordDisplayIv' and method 'onViewClicked'");
    target.mRegisteredMailPasswordDisplayIv = Utils.castView(view, R.id.registered_mail_password_display_iv, "field 'mRegisteredMailPasswordDisplayIv'", ImageView.class);
    viewPasswordDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredMailInvitationcodeEdit = Utils.findRequiredViewAsType(source, R.id.registered_mail_invitationcode_edit, "field 'mRegisteredMailInvitationcodeEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredMailFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's null guards detect after the view is gone.
    target.mRegisteredMailEdit = null;
    target.mRegisteredMailVerificationEdit = null;
    target.mRegisteredMailGetverificationTv = null;
    target.mRegisteredMailPasswordEdit = null;
    target.mRegisteredMailPasswordDisplayIv = null;
    target.mRegisteredMailInvitationcodeEdit = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    viewGetverification.setOnClickListener(null);
    viewGetverification = null;
    viewPasswordDisplay.setOnClickListener(null);
    viewPasswordDisplay = null;
  }
}
