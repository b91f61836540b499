/*
 * RxJava consumer that reacts to each CheckNoticePrePay event by calling checkBuyPermission on the
 * held PaymentPresenter; the event is cast but its contents are never read.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import com.zx.a2_melvatec.core.event.CheckNoticePrePay;

public final class CheckNoticePrePayConsumer implements Consumer {
    public final PaymentPresenter presenter;

    public CheckNoticePrePayConsumer(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object e) {
        PaymentPresenter presenter = this.presenter;
        CheckNoticePrePay checkNoticePrePay = (CheckNoticePrePay) e;
        presenter.checkBuyPermission();
    }
}
