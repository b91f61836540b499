/*
 * Forwards each click it receives to ConfirmPayDialog.reportPrePay with the clicked view; both
 * constructors build identical listeners, ignoring the int argument.
 */
package com.zx.a2_melvatec.ui.main.dialog;

import android.view.View;

public final /* synthetic */ class ConfirmPayClickListener implements View.OnClickListener {

    public ConfirmPayClickListener() {}

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfirmPayDialog.reportPrePay(view);
    }

    public ConfirmPayClickListener(int unused) {}
}
