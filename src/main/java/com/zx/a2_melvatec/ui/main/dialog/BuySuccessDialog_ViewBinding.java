/*
 * Binds and releases BuySuccessDialog's two gold-member prompt views, on top of the bindings
 * NormalDIalog_ViewBinding makes for the shared dialog views. The constructor lets the superclass
 * bind first, then looks up each required view by id. unbind clears this class's fields before
 * calling super.unbind().
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog_ViewBinding;

import androidx.annotation.UiThread;

public class BuySuccessDialog_ViewBinding extends NormalDIalog_ViewBinding {

    /**
     * Held apart from the superclass's own target reference. It is null after unbind, so a second
     * unbind throws IllegalStateException.
     */
    public BuySuccessDialog target2;


    @UiThread
    public BuySuccessDialog_ViewBinding(BuySuccessDialog target) {
        // Uses the dialog window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        BuySuccessDialog target = this.target2;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;

        target.goldMemberPromptLl = null;
        target.goldMemberPrompttv = null;

        super.unbind();
    }

    @UiThread
    public BuySuccessDialog_ViewBinding(BuySuccessDialog target, View source) {
        super(target,source);
        this.target2 = target;

        target.goldMemberPromptLl = Utils.findRequiredViewAsType(source, R.id.goldMemberPromptLl, "field 'goldMemberPromptLl'", LinearLayout.class);
        target.goldMemberPrompttv = Utils.findRequiredViewAsType(source, R.id.goldMemberPrompt, "field 'goldMemberPrompttv'", TextView.class);
    }
}
