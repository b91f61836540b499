/*
 * Binds SetPasswordActivity's layout views into its fields and wires the password-visibility icon
 * and the submit button to onViewClicked, which tells them apart by view id. The two clicked views
 * are kept in fields here so unbind can remove their listeners. Unbind then nulls every bound
 * field on the activity and may run only once per binding.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there rejects a repeated unbind.
   */
  public SetPasswordActivity activity;

  public View viewSetNewPasswordDisplayIv;

  public View viewPhoneresetBtn;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be in place; otherwise the first required lookup throws with its field description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.activity = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, and names
    // the field in the message. A layout change therefore fails at bind time rather than later as
    // a null field.
    target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
    target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
    target.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
    target.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
    target.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
    target.mSetNewPasswordInputEt = Utils.findRequiredViewAsType(source, R.id.set_new_password_input_et, "field 'mSetNewPasswordInputEt'", EditText.class);
    target.mSetNewPasswordInputRl = Utils.findRequiredViewAsType(source, R.id.set_new_password_input_rl, "field 'mSetNewPasswordInputRl'", RelativeLayout.class);
    View view;
    // The description names both the field and the method because this one view fills a field and
    // also receives clicks.
    view = Utils.findRequiredView(source, R.id.set_new_password_display_iv, "field 'mSetNewPasswordDisplayIv' and method 'onViewClicked'");
    target.mSetNewPasswordDisplayIv = Utils.castView(view, R.id.set_new_password_display_iv, "field 'mSetNewPasswordDisplayIv'", ImageView.class);
    viewSetNewPasswordDisplayIv = view;
    // Debounced, so a rapid double tap on the eye icon toggles visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSetNewPasswordAgainRl = Utils.findRequiredViewAsType(source, R.id.set_new_password_again_rl, "field 'mSetNewPasswordAgainRl'", RelativeLayout.class);
    target.mSetNewPasswordInvitationEt = Utils.findRequiredViewAsType(source, R.id.set_new_password_invitation_et, "field 'mSetNewPasswordInvitationEt'", EditText.class);
    target.mSetNewPasswordInvitationRl = Utils.findRequiredViewAsType(source, R.id.set_new_password_invitation_rl, "field 'mSetNewPasswordInvitationRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phonereset_btn, "field 'mPhoneresetBtn' and method 'onViewClicked'");
    target.mPhoneresetBtn = Utils.castView(view, R.id.phonereset_btn, "field 'mPhoneresetBtn'", Button.class);
    viewPhoneresetBtn = view;
    // Debounced, so a rapid double tap on submit does not send the request twice.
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
    SetPasswordActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mCommonToolbarTitleTv = null;
    target.mCommonToolbarResetTv = null;
    target.mCommonToolbarResetIv = null;
    target.mArticleDetailToolbar = null;
    target.mArticleDetailGroup = null;
    target.mSetNewPasswordInputEt = null;
    target.mSetNewPasswordInputRl = null;
    target.mSetNewPasswordDisplayIv = null;
    target.mSetNewPasswordAgainRl = null;
    target.mSetNewPasswordInvitationEt = null;
    target.mSetNewPasswordInvitationRl = null;
    target.mPhoneresetBtn = null;

    // Removing the listeners breaks the link from the views to the activity, held by the anonymous
    // listeners, before the references are dropped.
    viewSetNewPasswordDisplayIv.setOnClickListener(null);
    viewSetNewPasswordDisplayIv = null;
    viewPhoneresetBtn.setOnClickListener(null);
    viewPhoneresetBtn = null;
  }
}
