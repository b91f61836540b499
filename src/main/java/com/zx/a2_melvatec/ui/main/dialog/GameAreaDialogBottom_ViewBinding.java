/*
 * Binds the select_area_rv RecyclerView into a GameAreaDialogBottom in the Butter Knife style.
 * When no source view is given, it searches the dialog window's decor view.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class GameAreaDialogBottom_ViewBinding implements Unbinder {
    public GameAreaDialogBottom target;

    @UiThread
    public GameAreaDialogBottom_ViewBinding(GameAreaDialogBottom target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameAreaDialogBottom_ViewBinding(GameAreaDialogBottom target, View source) {
        this.target = target;

        // Throws an exception naming the field if the view is missing or has another type.
        target.selectAreaRv = Utils.findRequiredViewAsType(source, R.id.select_area_rv, "field 'selectAreaRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameAreaDialogBottom target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectAreaRv = null;

    }
}
