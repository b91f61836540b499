/*
 * Binds BindPhoneFragment's views once its layout exists. The constructor looks up each required
 * view in source by id, casts it and stores it in the target's fields, then wires three of them to
 * the target's onViewClicked. It keeps references to the clickable views so unbind can detach
 * their listeners. Build one binding per inflated layout and call unbind once, because a second
 * call throws.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import javax.inject.Inject;

import com.zx.a2_melvatec.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how unbind detects a repeated call.
     */
    public BindPhoneFragment target;
    /**
     * Held only so unbind can remove this view's click listener, and the next two fields serve the
     * same purpose.
     */
    public View viewLoginPhoneAreacode;
    public View viewLoginPhoneArrowdrop;
    public View viewLoginPhonePasswordDisplay;

    @Inject
    public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
        this.target = target;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_login_phone_areacode, "field 'mLoginPhoneAreacode' and method 'onViewClicked'");
        target.mLoginPhoneAreacode = Utils.castView(view, R.id.tv_login_phone_areacode, "field 'mLoginPhoneAreacode'", TextView.class);
        this.viewLoginPhoneAreacode = view;
        // The debouncing listener ignores further clicks on bound views until the current click
        // has been dispatched, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // All three clickable views call the same handler, so the target has to tell them
                // apart by the view it receives.
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_login_phone_arrowdrop, "field 'mLoginPhoneArrowdrop' and method 'onViewClicked'");
        target.mLoginPhoneArrowdrop = Utils.castView(view2, R.id.iv_login_phone_arrowdrop, "field 'mLoginPhoneArrowdrop'", ImageView.class);
        this.viewLoginPhoneArrowdrop = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two edit fields get no listener, so no view reference is kept for them.
        target.mLoginPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.et_login_phone_num_edit, "field 'mLoginPhoneNumEdit'", EditText.class);
        target.mLoginPhonePasswordEdit = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_password_edit, "field 'mLoginPhonePasswordEdit'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.iv_login_phone_password_display, "field 'mLoginPhonePasswordDisplayIv' and method 'onViewClicked'");
        target.mLoginPhonePasswordDisplayIv = Utils.castView(view3, R.id.iv_login_phone_password_display, "field 'mLoginPhonePasswordDisplayIv'", ImageView.class);
        this.viewLoginPhonePasswordDisplay = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copied to a local first because the field is cleared before the target's view fields are
        // nulled.
        BindPhoneFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mLoginPhoneAreacode = null;
        target.mLoginPhoneArrowdrop = null;
        target.mLoginPhoneNumEdit = null;
        target.mLoginPhonePasswordEdit = null;
        target.mLoginPhonePasswordDisplayIv = null;
        // Removing the listener also drops the anonymous listener's hold on the target fragment.
        this.viewLoginPhoneAreacode.setOnClickListener(null);
        this.viewLoginPhoneAreacode = null;
        this.viewLoginPhoneArrowdrop.setOnClickListener(null);
        this.viewLoginPhoneArrowdrop = null;
        this.viewLoginPhonePasswordDisplay.setOnClickListener(null);
        this.viewLoginPhonePasswordDisplay = null;
    }
}
