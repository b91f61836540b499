package com.zx.a2_melvatec.ui.onboarding;

import functions.Consumer2;

public final class ErrorConsumer implements Consumer2<Throwable> {
    public ErrorConsumer() {}

    @Override
    public final void accept(Throwable throwable) {
        // Every error is passed to EnterStage89ErrorHandler. The int constructor behaves the same
        // way.
        EnterStage89ErrorHandler.handle(throwable);
    }

    public ErrorConsumer(int i) {}
}
