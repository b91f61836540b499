/*
 * Shows the member view's payment-success state for each PaySuccessShow event; any other event
 * type makes the cast throw ClassCastException.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import contract.MemberContract;

import com.zx.a2_melvatec.core.event.PaySuccessShow;

public final class PaySuccessConsumer implements Consumer {
  public final MemberContract.MemberView view;

  public PaySuccessConsumer(MemberContract.MemberView view) {
    this.view = view;
  }

  @Override
  public final void accept(Object event) {
    PaySuccessShow show = (PaySuccessShow) event;
    view.showPaySuccess();
  }
}
