/*
 * Reacts to an AlipayMonthSub event by telling the member view to handle the monthly subscription;
 * the event's contents are never read.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import contract.MemberContract;

import com.zx.a2_melvatec.core.event.AlipayMonthSub;

public final class AlipayMonthSubConsumer implements Consumer {
  public final MemberContract.MemberView view;

  public AlipayMonthSubConsumer(MemberContract.MemberView view) {
    this.view = view;
  }

  @Override
  public final void accept(Object event) {
    // The cast throws ClassCastException for any other event type, so subscribe this only to
    // AlipayMonthSub events.
    AlipayMonthSub sub = (AlipayMonthSub) event;
    view.handleAlipayMonthSub();
  }
}
