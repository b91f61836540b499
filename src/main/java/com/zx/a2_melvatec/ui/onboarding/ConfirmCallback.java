/*
 * Logs the pay-method dialog's dismissal through OnboardingPayFragment's static hook whenever the
 * dialog reports it closed.
 */
package com.zx.a2_melvatec.ui.onboarding;

import com.zx.a2_melvatec.ui.main.dialog.PayMethodDialog;

public final class ConfirmCallback implements PayMethodDialog.PayDismissListener {
    public ConfirmCallback() {}

    @Override
    public final void onDismiss() {
        OnboardingPayFragment.logPayMethodDialogClosed();
    }

    public ConfirmCallback(int unused) {}
}
