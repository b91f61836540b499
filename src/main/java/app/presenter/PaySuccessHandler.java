/*
 * RxJava consumer that reacts to each PaySuccessShow event by calling onRefresh on the MainView
 * held in its presenter field; the event itself is not read.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.PaySuccessShow;

import app.contract.MainContract;

import io.reactivex.functions.Consumer;

// PaySuccessShow observer - calls presenter.onRefresh()
public final class PaySuccessHandler implements Consumer<PaySuccessShow> {
    public final MainContract.MainView presenter;
    public PaySuccessHandler(MainContract.MainView presenter) { this.presenter = presenter; }
    @Override
    public final void accept(PaySuccessShow event) { presenter.onRefresh(); }
}
