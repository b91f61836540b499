/*
 * Binds BindMailFragment's three view fields from its root view and routes the password-eye icon's
 * clicks to onViewClicked; unbind undoes this once.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import javax.inject.Inject;
import androidx.annotation.CallSuper;

public class BindMailFragment_ViewBinding implements Unbinder {
    public BindMailFragment target;

    public View clickTargetView;

    @Inject
    public BindMailFragment_ViewBinding(final BindMailFragment target, View view) {
        this.target = target;

        target.mLoginMailEdit = Utils.findRequiredViewAsType(view, R.id.et_login_mail_edit, "field 'mLoginMailEdit'", EditText.class);
        target.mLoginMailPasswordEdit = Utils.findRequiredViewAsType(view, R.id.tv_login_mail_password_edit, "field 'mLoginMailPasswordEdit'", EditText.class);
        // The view parameter is reused for the eye icon, so one instance becomes both the field
        // and the click target. findRequiredView throws if the id is missing from the layout.
        view = Utils.findRequiredView(view, R.id.iv_login_mail_password_display, "field 'mLoginMailPasswordDisplayIv' and method 'onViewClicked'");
        target.mLoginMailPasswordDisplayIv = Utils.castView(view, R.id.iv_login_mail_password_display, "field 'mLoginMailPasswordDisplayIv'", ImageView.class);
        clickTargetView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an earlier one, so a
        // quick double tap toggles visibility once.
        clickTargetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BindMailFragment target = this.target;
        // A second unbind throws because the first one cleared target. Nulling the fields and the
        // listener lets the fragment and its views be released independently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoginMailEdit = null;
        target.mLoginMailPasswordEdit = null;
        target.mLoginMailPasswordDisplayIv = null;

        clickTargetView.setOnClickListener(null);
        clickTargetView = null;
    }
}
