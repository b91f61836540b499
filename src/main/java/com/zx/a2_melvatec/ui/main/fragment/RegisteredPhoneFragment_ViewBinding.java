/*
 * Connects RegisteredPhoneFragment's annotated fields to views in an inflated layout. It routes
 * clicks on the area code, arrow, get-code view and password eye icon to onViewClicked, keeping
 * each clickable view so unbind() can detach its listener. unbind() nulls the fragment's view
 * fields and may run only once.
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

public class RegisteredPhoneFragment_ViewBinding implements Unbinder {
  public RegisteredPhoneFragment target;

  /**
   * These four fields keep the clickable views separately so their listeners can be removed even
   * after the fragment's fields are nulled.
   */
  public View viewAreacode;

  public View viewArrowdrop;

  public View viewGetverification;

  public View viewPasswordDisplay;

  @Inject
  public RegisteredPhoneFragment_ViewBinding(final RegisteredPhoneFragment target, View source) {
    this.target = target;

    // The find calls throw if the layout lacks the id, and the message names the field and method
    // for easier diagnosis.
    target.mRegisteredPhoneEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_edit, "field 'mRegisteredPhoneEdit'", EditText.class);
    View view;
    // The arrow and the area code text both route to onViewClicked, which opens the country picker
    // for either.
    view = Utils.findRequiredView(source, R.id.registered_phone_arrowdrop, "field 'mRegisteredPhoneArrowdrop' and method 'onViewClicked'");
    target.mRegisteredPhoneArrowdrop = Utils.castView(view, R.id.registered_phone_arrowdrop, "field 'mRegisteredPhoneArrowdrop'", ImageView.class);
    viewArrowdrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode' and method 'onViewClicked'");
    target.mPhoneRegisteredAreacode = Utils.castView(view, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode'", TextView.class);
    viewAreacode = view;
    // Each clickable view gets its own debouncing listener, and all forward to the same fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredPhoneVerificationEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_verification_edit, "field 'mRegisteredPhoneVerificationEdit'", EditText.class);
    // The get-code view also has a throttled Rx subscription in the fragment; onViewClicked takes
    // no action for it.
    view = Utils.findRequiredView(source, R.id.registered_phone_getverification_tv, "field 'mRegisteredPhoneGetverificationTv' and method 'onViewClicked'");
    target.mRegisteredPhoneGetverificationTv = Utils.castView(view, R.id.registered_phone_getverification_tv, "field 'mRegisteredPhoneGetverificationTv'", TextView.class);
    viewGetverification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredPhonePasswordEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_password_edit, "field 'mRegisteredPhonePasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registered_phone_password_display_iv, "field 'mRegisteredPhonePasswordDisplayIv' and method 'onViewClicked'");
    target.mRegisteredPhonePasswordDisplayIv = Utils.castView(view, R.id.registered_phone_password_display_iv, "field 'mRegisteredPhonePasswordDisplayIv'", ImageView.class);
    viewPasswordDisplay = view;
    // Taps on the eye icon reach onViewClicked, which flips the password transformation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredPhoneInvitationcodeEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_invitationcode_edit, "field 'mRegisteredPhoneInvitationcodeEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredPhoneFragment target = this.target;
    // A second unbind() throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the fragment's refresh() and requestVerificationCode() return early
    // at their null checks.
    target.mRegisteredPhoneEdit = null;
    target.mRegisteredPhoneArrowdrop = null;
    target.mPhoneRegisteredAreacode = null;
    target.mRegisteredPhoneVerificationEdit = null;
    target.mRegisteredPhoneGetverificationTv = null;
    target.mRegisteredPhonePasswordEdit = null;
    target.mRegisteredPhonePasswordDisplayIv = null;
    target.mRegisteredPhoneInvitationcodeEdit = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // fragment.
    viewArrowdrop.setOnClickListener(null);
    viewArrowdrop = null;
    viewAreacode.setOnClickListener(null);
    viewAreacode = null;
    viewGetverification.setOnClickListener(null);
    viewGetverification = null;
    viewPasswordDisplay.setOnClickListener(null);
    viewPasswordDisplay = null;
  }
}
