/*
 * An RxJava consumer that casts each received object to Throwable and passes it to
 * OnboardingPayFragment's static subscribe-error logger.
 */
package com.zx.a2_melvatec.ui.onboarding;

public final class ConfirmSubscribeErrorConsumer implements io.reactivex.functions.Consumer {
    public ConfirmSubscribeErrorConsumer() {}

    @Override
    public final void accept(Object obj) {
        OnboardingPayFragment.logConfirmSubscribeError((Throwable) obj);
    }

    public ConfirmSubscribeErrorConsumer(int unused) {}
}
