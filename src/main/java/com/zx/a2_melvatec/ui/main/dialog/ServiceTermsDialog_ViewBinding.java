/*
 * Binds the content TextView of ServiceTermsDialog and sends taps on the reject view to
 * onViewClicked through a DebouncingOnClickListener. unbind sets the field to null, removes the
 * listener and drops the view reference. The one-argument constructor searches from the window's
 * decor view, so it needs the dialog's layout already set.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class ServiceTermsDialog_ViewBinding implements Unbinder {
    public ServiceTermsDialog target;

    /**
     * Kept so unbind can remove the listener set on it.
     */
    public View rejectView;

    @UiThread
    public ServiceTermsDialog_ViewBinding(ServiceTermsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceTermsDialog_ViewBinding(ServiceTermsDialog target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // findRequiredView fails with the quoted method name if the reject id is missing from the
        // layout.
        rejectView = Utils.findRequiredView(source, R.id.reject, "method 'onViewClicked'");
        rejectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the tapped view along so onViewClicked can switch on its id.
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceTermsDialog target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.content = null;

        // Removing the listener stops taps after unbind from reaching the cleared dialog.
        rejectView.setOnClickListener(null);
        rejectView = null;
    }
}
