/*
 * Butter Knife binder for VerifyMessageActivity. When it is built, it looks up each bound view in
 * the given root and stores it in the activity's field. It also wires three clickable views to the
 * activity's onViewClicked through debounced listeners, and it keeps those three views so unbind
 * can detach their listeners before clearing every activity field. Building it needs the layout
 * already set, and unbind may run only once because a second call throws.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class VerifyMessageActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public VerifyMessageActivity activity;
    /**
     * The three clickable views are held here only so unbind can remove their listeners, which
     * capture the activity.
     */
    public View changePhoneView;
    public View registeredPhoneArrowView;
    public View phoneResetView;

    @UiThread
    public VerifyMessageActivity_ViewBinding(VerifyMessageActivity activity) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Subclasses that override this must call super, since this is where the fields and listeners
     * are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        VerifyMessageActivity target = this.activity;
        if (target != null) {
            // Cleared first so that any later call to unbind reaches the exception below.
            this.activity = null;
            target.mCommonToolbarTitleTv = null;
            target.mCommonToolbarResetTv = null;
            target.mCommonToolbarResetIv = null;
            target.mArticleDetailToolbar = null;
            target.mArticleDetailGroup = null;
            target.mRegisteredPhoneEdit = null;
            target.mChangePhoneEt = null;
            target.mRegisteredPhoneArrowdrop = null;
            target.mPhoneRegisteredAreacode = null;
            target.mPhoneresetBtn = null;
            target.mPhoneAgreementTv = null;
            // Removing the listener drops the view's reference back to the activity, which the
            // anonymous listeners hold.
            this.changePhoneView.setOnClickListener(null);
            this.changePhoneView = null;
            this.registeredPhoneArrowView.setOnClickListener(null);
            this.registeredPhoneArrowView = null;
            this.phoneResetView.setOnClickListener(null);
            this.phoneResetView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public VerifyMessageActivity_ViewBinding(final VerifyMessageActivity activity, View source) {
        this.activity = activity;
        // Each required lookup throws IllegalStateException, quoting the description string, if
        // the id is missing from the source; the AsType form also checks the view's class.
        activity.mCommonToolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'mCommonToolbarTitleTv'", TextView.class);
        activity.mCommonToolbarResetTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_tv, "field 'mCommonToolbarResetTv'", TextView.class);
        activity.mCommonToolbarResetIv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_reset_iv, "field 'mCommonToolbarResetIv'", ImageView.class);
        activity.mArticleDetailToolbar = Utils.findRequiredViewAsType(source, R.id.article_detail_toolbar, "field 'mArticleDetailToolbar'", Toolbar.class);
        activity.mArticleDetailGroup = Utils.findRequiredViewAsType(source, R.id.article_detail_group, "field 'mArticleDetailGroup'", LinearLayout.class);
        activity.mRegisteredPhoneEdit = Utils.findRequiredViewAsType(source, R.id.registered_phone_edit, "field 'mRegisteredPhoneEdit'", EditText.class);
        // Found as a plain View first because it is used twice: cast into the field and given the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.et_ChangePhone, "field 'mChangePhoneEt' and method 'onViewClicked'");
        activity.mChangePhoneEt = Utils.castView(view, R.id.et_ChangePhone, "field 'mChangePhoneEt'", TextView.class);
        this.changePhoneView = view;
        // Debounced, so a rapid repeat click is dropped. All three wired views pass the clicked
        // view to the same onViewClicked, which receives v and must tell them apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.phone_registered_arrowdrop, "field 'mRegisteredPhoneArrowdrop' and method 'onViewClicked'");
        activity.mRegisteredPhoneArrowdrop = Utils.castView(view2, R.id.phone_registered_arrowdrop, "field 'mRegisteredPhoneArrowdrop'", ImageView.class);
        this.registeredPhoneArrowView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mPhoneRegisteredAreacode = Utils.findRequiredViewAsType(source, R.id.phone_registered_areacode, "field 'mPhoneRegisteredAreacode'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.phoneReset_btn, "field 'mPhoneresetBtn' and method 'onViewClicked'");
        activity.mPhoneresetBtn = Utils.castView(view3, R.id.phoneReset_btn, "field 'mPhoneresetBtn'", Button.class);
        this.phoneResetView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.mPhoneAgreementTv = Utils.findRequiredViewAsType(source, R.id.phone_agreement_tv, "field 'mPhoneAgreementTv'", TextView.class);
    }
}
