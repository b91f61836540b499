/*
 * Binds LoginMailFragment's annotated fields to views in the inflated layout and connects three
 * clickable views to its onViewClicked method. The constructor resolves each view by id and
 * assigns it to the target. unbind reverses this by clearing the fields, removing the listeners
 * and dropping the stored views.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

public class LoginMailFragment_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind, so a second unbind call throws instead of running again.
     */
    public LoginMailFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    public View view2131297167;

    public View view2131297165;

    public View view2131297172;

    @UiThread
    public LoginMailFragment_ViewBinding(final LoginMailFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the layout lacks the id. The description string
        // names the missing field in the error.
        target.mLoginMailEdit = Utils.findRequiredViewAsType(source, R.id.login_mail_edit, "field 'mLoginMailEdit'", EditText.class);
        target.mLoginMailPasswordEdit = Utils.findRequiredViewAsType(source, R.id.login_password_edit, "field 'mLoginMailPasswordEdit'", EditText.class);
        // This view is both a bound field and a click target, so it is looked up once and then
        // cast, and the same reference gets the listener.
        view = Utils.findRequiredView(source, R.id.password_display_iv, "field 'mLoginMailPasswordDisplayIv' and method 'onViewClicked'");
        target.mLoginMailPasswordDisplayIv = Utils.castView(view, R.id.password_display_iv, "field 'mLoginMailPasswordDisplayIv'", ImageView.class);
        view2131297167 = view;
        // The debouncing listener ignores a repeated click that arrives before the earlier one is
        // handled, so onViewClicked does not run twice from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.loginRememberIv = Utils.findRequiredViewAsType(source, R.id.login_remember_iv, "field 'loginRememberIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.login_forgot_password_tv, "method 'onViewClicked'");
        view2131297165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_remember_rl, "method 'onViewClicked'");
        view2131297172 = view;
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
        LoginMailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoginMailEdit = null;
        target.mLoginMailPasswordEdit = null;
        target.mLoginMailPasswordDisplayIv = null;
        target.rl = null;
        target.loginRememberIv = null;

        // Removing the listeners keeps the detached views from calling back into the fragment
        // after unbinding.
        view2131297167.setOnClickListener(null);
        view2131297167 = null;
        view2131297165.setOnClickListener(null);
        view2131297165 = null;
        view2131297172.setOnClickListener(null);
        view2131297172 = null;
    }
}
