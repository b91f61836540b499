/*
 * Connects CompleteMaterialActivity's view fields to views in its layout and forwards clicks on
 * five of those views to onViewClicked. The constructor looks up each view by id and fails if one
 * is missing or has the wrong type. It keeps the clickable views so that unbind can detach their
 * listeners. unbind clears the activity's fields and the listeners, and it can run only once.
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

public class CompleteMaterialActivity_ViewBinding implements Unbinder {
  public CompleteMaterialActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the next three fields
   * and helpView.
   */
  public View areaCodeView;

  public View getVerificationView;

  public View registerButtonView;

  public View changePhoneView;

  public View helpView;

  @UiThread
  public CompleteMaterialActivity_ViewBinding(CompleteMaterialActivity target) {
    // Without an explicit root, the lookups run on the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteMaterialActivity_ViewBinding(final CompleteMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mRegisteredPhoneEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_edit, "field 'mRegisteredPhoneEdit'", EditText.class);
    target.mRegisteredPhoneArrowdrop = Utils.findRequiredViewAsType(source, R.id.registered_phone_arrowdrop, "field 'mRegisteredPhoneArrowdrop'", ImageView.class);
    // Views with click handling are found uncast first, because the same View is both assigned to
    // the field and given the listener.
    view = Utils.findRequiredView(source, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode' and method 'onViewClicked'");
    target.mPhoneRegisteredAreacode = Utils.castView(view, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode'", TextView.class);
    areaCodeView = view;
    // DebouncingOnClickListener ignores a click that follows right after another, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredPhoneVerificationEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_verificationEdit, "field 'mRegisteredPhoneVerificationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registered_phone_getverification_tv, "field 'mRegisteredPhoneGetverificationTv' and method 'onViewClicked'");
    target.mRegisteredPhoneGetverificationTv = Utils.castView(view, R.id.registered_phone_getverification_tv, "field 'mRegisteredPhoneGetverificationTv'", TextView.class);
    getVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisteredPhonePasswordEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_password_edit, "field 'mRegisteredPhonePasswordEdit'", EditText.class);
    target.mRegisteredPhonePasswordDisplayIv = Utils.findRequiredViewAsType(source, R.id.registered_phone_password_display_iv, "field 'mRegisteredPhonePasswordDisplayIv'", ImageView.class);
    target.mRegisteredPhoneInvitationcodeEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_invitationcode_edit, "field 'mRegisteredPhoneInvitationcodeEdit'", EditText.class);
    target.mRegisteredPhonePasswordRl = Utils.findRequiredViewAsType(source, R.id.registered_phone_passwordRl, "field 'mRegisteredPhonePasswordRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
    target.mRegisterBtn = Utils.castView(view, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_et, "field 'mChangePhoneEt' and method 'onViewClicked'");
    target.mChangePhoneEt = Utils.castView(view, R.id.change_phone_et, "field 'mChangePhoneEt'", TextView.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The help view has no field in the activity; it is bound only to forward its clicks.
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteMaterialActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to its views.
    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mArticleDetailToolbar = null;
    target.mArticleDetailGroup = null;
    target.mRegisteredPhoneEdit = null;
    target.mRegisteredPhoneArrowdrop = null;
    target.mPhoneRegisteredAreacode = null;
    target.mRegisteredPhoneVerificationEdit = null;
    target.mRegisteredPhoneGetverificationTv = null;
    target.mRegisteredPhonePasswordEdit = null;
    target.mRegisteredPhonePasswordDisplayIv = null;
    target.mRegisteredPhoneInvitationcodeEdit = null;
    target.mRegisteredPhonePasswordRl = null;
    target.mRegisterBtn = null;
    target.mChangePhoneEt = null;

    // Listeners are removed before the stored views are dropped, so no click can reach the
    // activity afterwards.
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    getVerificationView.setOnClickListener(null);
    getVerificationView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
