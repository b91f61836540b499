/*
 * Binds contentTv on SocialSettingDialog and sends taps on the face-verify and cancel views to
 * onViewClicked through DebouncingOnClickListeners. unbind sets the field to null, removes both
 * listeners and drops the two view references. The one-argument constructor searches from the
 * window's decor view, so it needs the dialog's layout already set.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import javax.inject.Inject;

public class SocialSettingDialog_ViewBinding implements Unbinder {
    public SocialSettingDialog target;

    /**
     * View references kept so unbind can remove the listeners set on them.
     */
    public View faceVerifyView;
    public View cancelView;

    @Inject
    public SocialSettingDialog_ViewBinding(SocialSettingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SocialSettingDialog_ViewBinding(SocialSettingDialog target, View source) {
        this.target = target;

        // Each findRequired call fails with its quoted field or method name if its id is missing
        // from the layout.
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
        faceVerifyView = Utils.findRequiredView(source, R.id.face_verify, "method 'onViewClicked'");
        // The debouncing listener drops taps that arrive in quick succession. doClick passes the
        // view on so onViewClicked can tell the two buttons apart by id.
        faceVerifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        // The cancel view goes to the same onViewClicked method, which only finishes for this id.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialSettingDialog target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentTv = null;

        // Both listeners are removed so taps after unbind never reach the cleared dialog.
        faceVerifyView.setOnClickListener(null);
        faceVerifyView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
