package com.zx.a2_melvatec.ui.onboarding;

public final class ErrorConsumer2 implements io.reactivex.functions.Consumer {
    public ErrorConsumer2() {}

    @Override
    public final void accept(Object obj) {
        // The argument must be a Throwable, otherwise the cast throws.
        OnboardingPayFragment.logConfirmSubscribeError((Throwable) obj);
    }

    /**
     * The int argument is ignored; this behaves like the no-arg constructor.
     */
    public ErrorConsumer2(int unused) {}
}
