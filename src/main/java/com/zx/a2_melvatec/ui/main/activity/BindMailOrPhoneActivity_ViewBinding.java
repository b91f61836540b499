/*
 * Connects the activity's view fields to views found in a root view, by default the window's decor
 * view, and routes clicks on the area code label, the get-code view and the bind button to the
 * activity's onViewClicked. The three clickable views are kept in fields so unbind can detach
 * their listeners, and unbind also nulls every bound field on the activity. A binding is released
 * once: after unbind the target is gone and a second unbind throws.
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

public class BindMailOrPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; null marks a binding that has already been
     * released.
     */
    public BindMailOrPhoneActivity target;

    /**
     * Kept only so unbind can remove the click listeners installed here.
     */
    public View phoneAreaCodeView;
    public View verificationCodeView;
    public View registerButtonView;

    @UiThread
    public BindMailOrPhoneActivity_ViewBinding(BindMailOrPhoneActivity target) {
        // Looks views up from the activity's decor view, so the activity's layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMailOrPhoneActivity_ViewBinding(BindMailOrPhoneActivity target, View view) {
        this.target = target;

        // Each findRequiredViewAsType call throws with the quoted field name in its message when
        // the id is absent or the view has another type, so a layout mismatch shows up here rather
        // than as a later null.
        target.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(view, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
        target.mCommonToolbarResetTv = Utils.findRequiredViewAsType(view, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
        target.mArticleDetailToolbar = Utils.findRequiredViewAsType(view, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
        target.mArticleDetailGroup = Utils.findRequiredViewAsType(view, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
        target.mRegisteredPhoneEdit = Utils.findRequiredViewAsType(view, R.id.registered_phone_edit, "field 'mRegisteredPhoneEdit'", EditText.class);
        target.mRegisteredPhoneArrowdrop = Utils.findRequiredViewAsType(view, R.id.registered_phone_arrowdrop, "field 'mRegisteredPhoneArrowdrop'", ImageView.class);

        // Found untyped first so the same view can both be cast into the field and receive a click
        // listener; the description names both uses for the error text.
        View areaCodeTv = Utils.findRequiredView(view, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode' and method 'onViewClicked'");
        target.mPhoneRegisteredAreacode = Utils.castView(areaCodeTv, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode'", TextView.class);
        phoneAreaCodeView = areaCodeTv;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled, then passes the view to onViewClicked, which switches on its id.
        areaCodeTv.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.mRegisteredPhoneVerificationEdit = Utils.findRequiredViewAsType(view, R.id.registered_phone_verification_edit, "field 'mRegisteredPhoneVerificationEdit'", EditText.class);

        View verificationTv = Utils.findRequiredView(view, R.id.registered_phone_getverification_tv, "field 'mRegisteredPhoneGetverificationTv' and method 'onViewClicked'");
        target.mRegisteredPhoneGetverificationTv = Utils.castView(verificationTv, R.id.registered_phone_getverification_tv, "field 'mRegisteredPhoneGetverificationTv'", TextView.class);
        verificationCodeView = verificationTv;
        // Same wiring as the area code label; onViewClicked has no case for this id, so a click
        // arriving through this listener does nothing there.
        verificationTv.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.mRegisteredPhoneVerificationRl = Utils.findRequiredViewAsType(view, R.id.registered_phone_verification_rl, "field 'mRegisteredPhoneVerificationRl'", RelativeLayout.class);
        target.mRegisteredPhonePasswordEdit = Utils.findRequiredViewAsType(view, R.id.registered_phone_password_edit, "field 'mRegisteredPhonePasswordEdit'", EditText.class);
        target.mRegisteredPhonePasswordDisplayIv = Utils.findRequiredViewAsType(view, R.id.registered_phone_password_display_iv, "field 'mRegisteredPhonePasswordDisplayIv'", ImageView.class);
        target.mRegisteredPhoneInvitationcodeEdit = Utils.findRequiredViewAsType(view, R.id.registered_phone_invitationcode_edit, "field 'mRegisteredPhoneInvitationcodeEdit'", EditText.class);

        View registerBtn = Utils.findRequiredView(view, R.id.register_btn, "field 'mRegisterBtn' and method 'onViewClicked'");
        target.mRegisterBtn = Utils.castView(registerBtn, R.id.register_btn, "field 'mRegisterBtn'", Button.class);
        registerButtonView = registerBtn;
        // Clicks on the bind button reach onViewClicked, which calls submitBinding.
        registerBtn.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper @Override
    public void unbind() {
        BindMailOrPhoneActivity obj = target;
        // Clearing target right after this check makes any repeat call fail here.
        if (obj == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulls each bound field so the activity no longer holds its views after release.
        obj.mCommonToolbarTitleTv = null;
        obj.mCommonToolbarResetTv = null;
        obj.mArticleDetailToolbar = null;
        obj.mArticleDetailGroup = null;
        obj.mRegisteredPhoneEdit = null;
        obj.mRegisteredPhoneArrowdrop = null;
        obj.mPhoneRegisteredAreacode = null;
        obj.mRegisteredPhoneVerificationEdit = null;
        obj.mRegisteredPhoneGetverificationTv = null;
        obj.mRegisteredPhoneVerificationRl = null;
        obj.mRegisteredPhonePasswordEdit = null;
        obj.mRegisteredPhonePasswordDisplayIv = null;
        obj.mRegisteredPhoneInvitationcodeEdit = null;
        obj.mRegisterBtn = null;

        // Each listener captured the activity, so removing it from the view drops that reference
        // before the stored view is released.
        phoneAreaCodeView.setOnClickListener(null);
        phoneAreaCodeView = null;

        verificationCodeView.setOnClickListener(null);
        verificationCodeView = null;

        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
    }
}
