/*
 * RxJava consumer that answers every H5PaySuccess event by calling onLoaded on the MainView it was
 * built with; the event value is not read.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.H5PaySuccess;

import app.contract.MainContract;

import io.reactivex.functions.Consumer;

// H5 Pay Success observer - invokes view.onLoaded()
public final class H5PaySuccessHandler implements Consumer<H5PaySuccess> {
    public final MainContract.MainView presenter;
    public H5PaySuccessHandler(MainContract.MainView presenter) { this.presenter = presenter; }
    @Override
    public final void accept(H5PaySuccess value) { presenter.onLoaded(); }
}
