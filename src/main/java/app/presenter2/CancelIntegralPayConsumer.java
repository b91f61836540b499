/*
 * Turns each CancelIntegralPay event into a call to the SpeedingPresenter's cancelIntegralPay; no
 * data from the event is used.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import com.zx.a2_melvatec.core.event.CancelIntegralPay;

public final class CancelIntegralPayConsumer implements Consumer {
  public final SpeedingPresenter presenter;

  public CancelIntegralPayConsumer(SpeedingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object event) {
    // Any event that is not CancelIntegralPay makes this cast throw ClassCastException.
    CancelIntegralPay pay = (CancelIntegralPay) event;
    presenter.cancelIntegralPay();
  }
}
