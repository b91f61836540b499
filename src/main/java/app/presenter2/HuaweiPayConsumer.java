/*
 * On a HuaweiPay event, tells the member view to handle the Huawei payment; any other event type
 * makes the cast throw ClassCastException.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import contract.MemberContract;

import com.zx.a2_melvatec.core.event.HuaweiPay;

public final class HuaweiPayConsumer implements Consumer {
  public final MemberContract.MemberView view;

  public HuaweiPayConsumer(MemberContract.MemberView view) {
    this.view = view;
  }

  @Override
  public final void accept(Object event) {
    HuaweiPay pay = (HuaweiPay) event;
    view.handleHuaweiPay();
  }
}
