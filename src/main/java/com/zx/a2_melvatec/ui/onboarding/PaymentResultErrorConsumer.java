package com.zx.a2_melvatec.ui.onboarding;

import io.reactivex.functions.Consumer;

public final class PaymentResultErrorConsumer implements Consumer<Throwable> {
    public PaymentResultErrorConsumer() {}

    @Override
    public final void accept(Throwable throwable) {
        // Every error is passed to OnboardingPayFragment's logger. The int constructor behaves the
        // same way.
        OnboardingPayFragment.logPaymentResultSubscribeError(throwable);
    }

    public PaymentResultErrorConsumer(int unused) {}
}
