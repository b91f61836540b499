package app.presenter2;

import Cc.g_2;

import com.zx.a2_melvatec.core.event.CheckNoticePrePay;

public final class CheckNoticePrePayConsumer implements g_2 {
    public final PaymentPresenter presenter;

    public CheckNoticePrePayConsumer(PaymentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Any event that is not a CheckNoticePrePay fails this cast with a ClassCastException before
     * the presenter is called.
     */
    @Override
    public final void accept(Object e) {
        PaymentPresenter presenter = this.presenter;
        CheckNoticePrePay checkNoticePrePay = (CheckNoticePrePay) e;
        presenter.onCheckNoticePrePay();
    }
}
