/*
 * ButterKnife binding for NormalDIalog. The constructor looks up each bound view by id, casts it
 * to the field's type and stores it on the dialog. It also attaches click listeners to four views,
 * all forwarding to onViewClicked, and keeps those four views here so unbind can detach their
 * listeners. unbind then clears every field it set, so the dialog holds no views afterwards.
 */
package com.zx.a2_melvatec.base.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class NormalDIalog_ViewBinding implements Unbinder {
    public NormalDIalog target;

    /**
     * Kept only so unbind can remove the listeners; each is cleared there.
     */
    public View confirmView;
    public View cancelView;
    public View cancelIconView;
    public View cancelRightIconView;

    /**
     * Uses the window's decor view as the search root, so the dialog's content must already be set
     * or the required lookups fail.
     */
    @UiThread
    public NormalDIalog_ViewBinding(NormalDIalog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NormalDIalog_ViewBinding(final NormalDIalog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.mNormalDialogInfoTv = Utils.findRequiredViewAsType(source, 2131297342, "field 'mNormalDialogInfoTv'", TextView.class);
        View view;
        // Clickable views are fetched untyped first so one reference can both be cast into the
        // field and receive the listener.
        view = Utils.findRequiredView(source, 2131296697, "field 'mDialogConfirmTv' and method 'onViewClicked'");
        target.mDialogConfirmTv = Utils.castView(view, 2131296697, "field 'mDialogConfirmTv'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131296696, "field 'mDialogCancelTv' and method 'onViewClicked'");
        target.mDialogCancelTv = Utils.castView(view, 2131296696, "field 'mDialogCancelTv'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131297340, "field 'mNormalDialogCancelIv' and method 'onViewClicked'");
        target.mNormalDialogCancelIv = Utils.castView(view, 2131297340, "field 'mNormalDialogCancelIv'", ImageView.class);
        cancelIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views take no listener, so they are only looked up and stored.
        target.mNormalDialogCancelTv = Utils.findRequiredViewAsType(source, 2131297350, "field 'mNormalDialogCancelTv'", TextView.class);
        target.mNormalDialogWarninglIv = Utils.findRequiredViewAsType(source, 2131297349, "field 'mNormalDialogWarninglIv'", ImageView.class);
        target.mDialogFinishTv = Utils.findRequiredViewAsType(source, 2131296699, "field 'mDialogFinishTv'", TextView.class);
        target.mDialogOneButtom = Utils.findRequiredViewAsType(source, 2131297344, "field 'mDialogOneButtom'", LinearLayout.class);
        target.mDialogTwoButtom = Utils.findRequiredViewAsType(source, 2131297347, "field 'mDialogTwoButtom'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, 2131297343, "field 'll'", LinearLayout.class);
        target.mDialogOneButtomImage = Utils.findRequiredViewAsType(source, 2131297345, "field 'mDialogOneButtomImage'", ImageView.class);
        target.mDialogOneButtomText = Utils.findRequiredViewAsType(source, 2131297346, "field 'mDialogOneButtomText'", TextView.class);
        view = Utils.findRequiredView(source, 2131297341, "field 'mNormalDialogCanceRightlIv' and method 'onViewClicked'");
        target.mNormalDialogCanceRightlIv = Utils.castView(view, 2131297341, "field 'mNormalDialogCanceRightlIv'", ImageView.class);
        cancelRightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException, because target is cleared before anything else.
     * After the fields are cleared, each clickable view loses its listener so it stops calling
     * into the dialog.
     */
    @Override
    @CallSuper
    public void unbind() {
        NormalDIalog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNormalDialogInfoTv = null;
        target.mDialogConfirmTv = null;
        target.mDialogCancelTv = null;
        target.mNormalDialogCancelIv = null;
        target.mNormalDialogCancelTv = null;
        target.mNormalDialogWarninglIv = null;
        target.mDialogFinishTv = null;
        target.mDialogOneButtom = null;
        target.mDialogTwoButtom = null;
        target.ll = null;
        target.mDialogOneButtomImage = null;
        target.mDialogOneButtomText = null;
        target.mNormalDialogCanceRightlIv = null;

        // Listeners are set to null rather than only dropping the reference, because the views
        // themselves still hold them.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        cancelIconView.setOnClickListener(null);
        cancelIconView = null;
        cancelRightIconView.setOnClickListener(null);
        cancelRightIconView = null;
    }
}
