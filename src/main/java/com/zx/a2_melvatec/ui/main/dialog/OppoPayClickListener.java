/*
 * Click listener whose only work is a static call into OppoPayNewDialog; the int constructor
 * argument is not stored.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

/**
 * Click listener that delegates to OppoPayNewDialog.onHuaweiPayClick.
 */
public final class OppoPayClickListener implements View.OnClickListener {
    public OppoPayClickListener() {
    }

    public OppoPayClickListener(int ignored) {
    }

    @Override
    public final void onClick(View view) {
        OppoPayNewDialog.onHuaweiPayClick(view);
    }
}
