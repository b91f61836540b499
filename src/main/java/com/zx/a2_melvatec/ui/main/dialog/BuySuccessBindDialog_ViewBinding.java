/*
 * Binds the dialog's views by id, assigns them to its fields, and routes taps on the country
 * label, bind button, mode switch and close icon to onViewClicked. The four clickable views are
 * kept so that unbind can detach their listeners. unbind clears the dialog's view fields and its
 * own target, so calling it a second time throws IllegalStateException.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import javax.inject.Inject;

public class BuySuccessBindDialog_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can remove the click listeners.
     */
    public View tvCountryCodeView;
    public View btnBindView;
    public View tvSwitchGetModeView;
    public View closeView;
    public BuySuccessBindDialog target;

    @Inject
    public BuySuccessBindDialog_ViewBinding(BuySuccessBindDialog target) {
        // Uses the window's decor view as the root, so every lookup searches the whole dialog
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public BuySuccessBindDialog_ViewBinding(final BuySuccessBindDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent from the layout;
        // castView also checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
        target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
        tvCountryCodeView = view;
        // Repeat taps that arrive before the listener re-enables itself are dropped, so a double
        // tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get fields only, with no listener; tvGetCode's taps are handled through
        // RxView in the dialog.
        target.ivCodeArrow = Utils.findRequiredViewAsType(source, R.id.iv_code_arrow, "field 'ivCodeArrow'", ImageView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvNotBindTip = Utils.findRequiredViewAsType(source, R.id.tv_not_bind_tip, "field 'tvNotBindTip'", TextView.class);
        target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onViewClicked'");
        target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
        btnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch_get_mode, "field 'tvSwitchGetMode' and method 'onViewClicked'");
        target.tvSwitchGetMode = Utils.castView(view, R.id.tv_switch_get_mode, "field 'tvSwitchGetMode'", TextView.class);
        tvSwitchGetModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.groupNotSupport = Utils.findRequiredViewAsType(source, R.id.group_not_support, "field 'groupNotSupport'", Group.class);
        target.tvNotSupportTip = Utils.findRequiredViewAsType(source, R.id.tv_not_support_tip, "field 'tvNotSupportTip'", TextView.class);
        // The close icon has no field and is kept only as closeView so that its listener can be
        // removed.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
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
        BuySuccessBindDialog target = this.target;
        // A second call ends here, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so the binder no longer holds the dialog even while its views
        // are being released.
        this.target = null;

        target.tvCountryCode = null;
        target.ivCodeArrow = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvNotBindTip = null;
        target.tvGetCode = null;
        target.btnBind = null;
        target.tvSwitchGetMode = null;
        target.groupNotSupport = null;
        target.tvNotSupportTip = null;

        // Removing the listeners drops their references to the dialog before the view references
        // are cleared.
        this.tvCountryCodeView.setOnClickListener(null);
        this.tvCountryCodeView = null;
        this.btnBindView.setOnClickListener(null);
        this.btnBindView = null;
        this.tvSwitchGetModeView.setOnClickListener(null);
        this.tvSwitchGetModeView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
