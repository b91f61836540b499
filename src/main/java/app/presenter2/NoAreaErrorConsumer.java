/*
 * RxJava consumer that passes every received Throwable to GamePresenter.reportNoAreaError; neither
 * constructor stores anything.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class NoAreaErrorConsumer implements Consumer {

    public NoAreaErrorConsumer() {
    }

    public NoAreaErrorConsumer(int unused) {
    }

    @Override
    public final void accept(Object e) {
        GamePresenter.reportNoAreaError((Throwable) e);
    }
}
