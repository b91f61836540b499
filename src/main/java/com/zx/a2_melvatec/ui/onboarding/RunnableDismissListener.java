package com.zx.a2_melvatec.ui.onboarding;

import android.content.DialogInterface;

/** Runs the given action when the dialog is dismissed. */
public final class RunnableDismissListener implements DialogInterface.OnDismissListener {
    public final Runnable action;

    public RunnableDismissListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // action must be non-null. It runs on every dismissal, including a dismiss() called from
        // code.
        action.run();
    }
}
