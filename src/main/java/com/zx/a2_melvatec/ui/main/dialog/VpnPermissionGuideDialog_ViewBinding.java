/*
 * Wires VpnPermissionGuideDialog's tv_open and tv_later views to onOpenClicked and onLaterClicked
 * through debouncing listeners. No fields of the dialog are bound. The two views are kept only so
 * unbind can detach their listeners. unbind may run only once.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

public class VpnPermissionGuideDialog_ViewBinding implements Unbinder {
    public VpnPermissionGuideDialog target;

    public View openView;
    public View laterView;

    @UiThread
    public VpnPermissionGuideDialog_ViewBinding(VpnPermissionGuideDialog target) {
        // Uses the activity window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VpnPermissionGuideDialog_ViewBinding(final VpnPermissionGuideDialog target, View source) {
        this.target = target;

        // Butterknife's findRequiredView throws if tv_open is not in the layout, naming the bound
        // method in the error.
        View view = Utils.findRequiredView(source, R.id.tv_open, "method 'onOpenClicked'");
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOpenClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_later, "method 'onLaterClicked'");
        laterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLaterClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call fails here, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Detaching the listeners drops their references to the dialog.
        openView.setOnClickListener(null);
        openView = null;
        laterView.setOnClickListener(null);
        laterView = null;
    }
}
