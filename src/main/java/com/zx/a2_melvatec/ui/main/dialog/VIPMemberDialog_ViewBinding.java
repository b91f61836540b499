/*
 * Connects VIPMemberDialog's annotated fields and click method to real views. The constructor
 * looks up each required view under source, assigns it to the target's field, and routes the yes
 * and no clicks to target.onViewClicked through debouncing listeners. yesView and noView are kept
 * only so unbind can detach those listeners. unbind clears everything and may run only once.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class VIPMemberDialog_ViewBinding implements Unbinder {
    public VIPMemberDialog target;

    public View yesView;
    public View noView;

    @UiThread
    public VIPMemberDialog_ViewBinding(VIPMemberDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's window must
        // already exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VIPMemberDialog_ViewBinding(final VIPMemberDialog target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the id is missing or the view has another
        // type. The description string names the field in that error.
        target.vipFirstTv = Utils.findRequiredViewAsType(source, R.id.vip_first_tv, "field 'vipFirstTv'", TextView.class);
        target.vipSecondTv = Utils.findRequiredViewAsType(source, R.id.vip_second_tv, "field 'vipSecondTv'", TextView.class);
        target.vipThirdTv = Utils.findRequiredViewAsType(source, R.id.vip_third_tv, "field 'vipThirdTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.yes, "field 'yes' and method 'onViewClicked'");
        target.yes = Utils.castView(view, R.id.yes, "field 'yes'", TextView.class);
        yesView = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap produces one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);

            }
        });
        view = Utils.findRequiredView(source, R.id.no, "field 'no' and method 'onViewClicked'");
        target.no = Utils.castView(view, R.id.no, "field 'no'", TextView.class);
        noView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vipTimeTv = Utils.findRequiredViewAsType(source, R.id.vip_time_tv, "field 'vipTimeTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the method null this.target first and still clear the dialog's
        // fields.
        VIPMemberDialog target = this.target;
        if (target == null) {
            // A second unbind call fails here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vipFirstTv = null;
        target.vipSecondTv = null;
        target.vipThirdTv = null;
        target.yes = null;
        target.no = null;
        target.vipTimeTv = null;

        // Detaching the listeners drops their references to the dialog.
        yesView.setOnClickListener(null);
        yesView = null;
        noView.setOnClickListener(null);
        noView = null;
    }
}
