/*
 * Connects ChangePwdActivity's annotated fields and its click handler to the views of the inflated
 * layout, following the Butter Knife binding pattern. The constructor looks up each id under a
 * root view, casts the result to the field's type and stores it in the activity. It also wires the
 * eye icon and the save button to the activity's onViewClicked. unbind reverses all of this by
 * clearing every field and both listeners, and it may run only once per binding.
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
import javax.inject.Inject;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  public ChangePwdActivity target;

  /**
   * Kept so that unbind can remove the eye icon's listener after the activity's field has been
   * cleared; resetButtonView plays the same role for the save button.
   */
  public View passwordDisplayView;

  public View resetButtonView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  @Inject
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException, naming the field, when the id is absent
   * or the view has the wrong type. A layout change that drops or retypes one of these ids
   * therefore fails here instead of leaving a null field.
   */
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mRegisteredPhoneEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_edit, "field 'mRegisteredPhoneEdit'", EditText.class);
    target.mRegisteredPhoneArrowdrop = Utils.findRequiredViewAsType(source, R.id.registered_phone_arrowdrop, "field 'mRegisteredPhoneArrowdrop'", ImageView.class);
    target.mPhoneRegisteredAreacode = Utils.findRequiredViewAsType(source, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode'", TextView.class);
    target.mRegisteredPhoneVerificationEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_verification_edit, "field 'mRegisteredPhoneVerificationEdit'", EditText.class);
    target.mRegisteredPhoneGetverificationTv = Utils.findRequiredViewAsType(source, R.id.registered_phone_getverification_tv, "field 'mRegisteredPhoneGetverificationTv'", TextView.class);
    target.mRegisteredPhonePasswordEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_password_edit, "field 'mRegisteredPhonePasswordEdit'", EditText.class);
    // For clickable views the untyped lookup comes first, so the same View can be cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.registered_phone_password_display_iv, "field 'mRegisteredPhonePasswordDisplayIv' and method 'onViewClicked'");
    target.mRegisteredPhonePasswordDisplayIv = Utils.castView(view, R.id.registered_phone_password_display_iv, "field 'mRegisteredPhonePasswordDisplayIv'", ImageView.class);
    passwordDisplayView = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled and the main thread has run its reset. This limits duplicate submissions from quick
    // double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRegisteredPhoneInvitationcodeEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_invitationcode_edit, "field 'mRegisteredPhoneInvitationcodeEdit'", EditText.class);
    target.mRegisteredPhonePasswwordRl = Utils.findRequiredViewAsType(source, R.id.registered_phone_passwword_rl, "field 'mRegisteredPhonePasswwordRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phoneforget_btn, "field 'mPhoneresetBtn' and method 'onViewClicked'");
    target.mPhoneresetBtn = Utils.castView(view, R.id.phoneforget_btn, "field 'mPhoneresetBtn'", Button.class);
    resetButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRegisteredPhoneVerificationRl = Utils.findRequiredViewAsType(source, R.id.registered_phone_verification_rl, "field 'mRegisteredPhoneVerificationRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
    target.mRegisteredPhoneGetverificationTv = null;
    target.mRegisteredPhonePasswordEdit = null;
    target.mRegisteredPhonePasswordDisplayIv = null;
    target.mRegisteredPhoneInvitationcodeEdit = null;
    target.mRegisteredPhonePasswwordRl = null;
    target.mPhoneresetBtn = null;
    target.mRegisteredPhoneVerificationRl = null;

    // Listeners are detached as well as fields cleared, because the anonymous listeners capture
    // target and would otherwise keep the activity reachable from the views.
    passwordDisplayView.setOnClickListener(null);
    passwordDisplayView = null;
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
  }
}
