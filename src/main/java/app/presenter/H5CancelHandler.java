/*
 * RxJava consumer that, for each H5Cancel event, ignores the event's contents and calls onPayStart
 * on the MainView passed to the constructor.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.H5Cancel;

import app.contract.MainContract;

import io.reactivex.functions.Consumer;

// H5 Cancel observer - invokes view.onPayStart()
public final class H5CancelHandler implements Consumer<H5Cancel> {
    public final MainContract.MainView presenter;
    public H5CancelHandler(MainContract.MainView presenter) { this.presenter = presenter; }
    @Override
    public final void accept(H5Cancel value) { presenter.onPayStart(); }
}
