/*
 * Binds the checkbox row and its icon on ReconnectionDialog, on top of the views bound by
 * NormalDIalog_ViewBinding, and clears them in unbind. The one-argument constructor searches from
 * the window's decor view.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.base.dialog.NormalDIalog_ViewBinding;

import javax.inject.Inject;

public class ReconnectionDialog_ViewBinding extends NormalDIalog_ViewBinding {
    public ReconnectionDialog target;

    @Inject
    public ReconnectionDialog_ViewBinding(ReconnectionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReconnectionDialog_ViewBinding(ReconnectionDialog target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing from the
        // layout or has a different view type.
        target.llCheckBox = Utils.findRequiredViewAsType(source, R.id.ll_check_box, "field 'llCheckBox'", LinearLayout.class);
        target.ivUploadCheck = Utils.findRequiredViewAsType(source, R.id.iv_upload_check, "field 'ivUploadCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReconnectionDialog target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llCheckBox = null;
        target.ivUploadCheck = null;

        // The base bindings are cleared last, after this class's own two fields.
        super.unbind();
    }
}
