/*
 * Binds the views of PhoneResetActivity to its fields and routes its clicks, in the manner of the
 * ButterKnife library. The two-argument constructor finds each view by id under source and stores
 * it in the activity's field. For the five clickable views it also keeps a reference here and
 * installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses both steps,
 * clearing the activity's fields and those listeners, and may run only once per binding.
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PhoneResetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  public PhoneResetActivity target;

  /**
   * Each of these five views is kept only so that unbind can remove the click listener it was
   * given.
   */
  public View viewRegisteredPhoneArrowdrop;

  public View viewPhoneRegisteredAreacode;

  public View viewRegisteredPhoneGetverificationTv;

  public View viewRegisteredPhonePasswordDisplayIv;

  public View viewRegisterBtn;

  @UiThread
  public PhoneResetActivity_ViewBinding(PhoneResetActivity target) {
    // Binds against the activity's decor view, so any id in its window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneResetActivity_ViewBinding(final PhoneResetActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail with the quoted field text when the id is
    // absent, so a layout missing any of these views fails at bind time rather than later.
    View view;
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mRegisteredPhoneEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_edit, "field 'mRegisteredPhoneEdit'", EditText.class);
    // Clickable views are found first and cast afterwards, because the same object is also stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.registered_phone_arrowdrop, "field 'mRegisteredPhoneArrowdrop' and method 'onViewClicked'");
    target.mRegisteredPhoneArrowdrop = Utils.castView(view, R.id.registered_phone_arrowdrop, "field 'mRegisteredPhoneArrowdrop'", ImageView.class);
    viewRegisteredPhoneArrowdrop = view;
    // The listener ignores clicks that arrive before the main thread has re-enabled it after an
    // earlier one, and it passes the clicked view on so the switch in onViewClicked can pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode' and method 'onViewClicked'");
    target.mPhoneRegisteredAreacode = Utils.castView(view, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode'", TextView.class);
    viewPhoneRegisteredAreacode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredPhoneVerificationEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_verification_edit, "field 'mRegisteredPhoneVerificationEdit'", EditText.class);
    target.mRegisteredPhoneVerificationRl = Utils.findRequiredViewAsType(source, R.id.registered_phone_verificatid_rl, "field 'mRegisteredPhoneVerificationRl'", RelativeLayout.class);
    target.mRegisteredPhonePasswordRl = Utils.findRequiredViewAsType(source, R.id.registered_phone_password_rl, "field 'mRegisteredPhonePasswordRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.registered_phone_getverification_tv, "field 'mRegisteredPhoneGetverificationTv' and method 'onViewClicked'");
    target.mRegisteredPhoneGetverificationTv = Utils.castView(view, R.id.registered_phone_getverification_tv, "field 'mRegisteredPhoneGetverificationTv'", TextView.class);
    viewRegisteredPhoneGetverificationTv = view;
    // onViewClicked has no case for this id, so this forwarding does nothing; the activity sends
    // codes from its own Rx click stream.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredPhonePasswordEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_password_edit, "field 'mRegisteredPhonePasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registered_phone_password_display_iv, "field 'mRegisteredPhonePasswordDisplayIv' and method 'onViewClicked'");
    target.mRegisteredPhonePasswordDisplayIv = Utils.castView(view, R.id.registered_phone_password_display_iv, "field 'mRegisteredPhonePasswordDisplayIv'", ImageView.class);
    viewRegisteredPhonePasswordDisplayIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredPhoneInvitationcodeEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_invitationcode_edit, "field 'mRegisteredPhoneInvitationcodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    viewRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then detaches each stored listener; a second call
   * throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhoneResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mArticleDetailGroup = null;
    target.mRegisteredPhoneEdit = null;
    target.mRegisteredPhoneArrowdrop = null;
    target.mPhoneRegisteredAreacode = null;
    target.mRegisteredPhoneVerificationEdit = null;
    target.mRegisteredPhoneVerificationRl = null;
    target.mRegisteredPhonePasswordRl = null;
    target.mRegisteredPhoneGetverificationTv = null;
    target.mRegisteredPhonePasswordEdit = null;
    target.mRegisteredPhonePasswordDisplayIv = null;
    target.mRegisteredPhoneInvitationcodeEdit = null;
    target.mRegisterBtn = null;

    // Removing each listener drops the reference it holds to the activity before the stored view
    // is nulled.
    viewRegisteredPhoneArrowdrop.setOnClickListener(null);
    viewRegisteredPhoneArrowdrop = null;
    viewPhoneRegisteredAreacode.setOnClickListener(null);
    viewPhoneRegisteredAreacode = null;
    viewRegisteredPhoneGetverificationTv.setOnClickListener(null);
    viewRegisteredPhoneGetverificationTv = null;
    viewRegisteredPhonePasswordDisplayIv.setOnClickListener(null);
    viewRegisteredPhonePasswordDisplayIv = null;
    viewRegisterBtn.setOnClickListener(null);
    viewRegisterBtn = null;
  }
}
