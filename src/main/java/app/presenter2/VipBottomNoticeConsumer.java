/*
 * For each VipBottomNoticeBean emitted, calls the SpeedingPresenter's getVipBottomNotice; nothing
 * from the bean is passed on.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;

public final class VipBottomNoticeConsumer implements Consumer {
  public final SpeedingPresenter presenter;

  public VipBottomNoticeConsumer(SpeedingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object event) {
    // The cast throws ClassCastException if the stream emits anything other than a
    // VipBottomNoticeBean.
    VipBottomNoticeBean bean = (VipBottomNoticeBean) event;
    presenter.getVipBottomNotice();
  }
}
