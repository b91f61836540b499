/*
 * On a CleanUserInfo event, tells the SpeedingPresenter that the login state changed;
 * SpeedingUserInfoConsumer makes the same call for UserInfo events.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import com.zx.a2_melvatec.core.event.CleanUserInfo;

public final class CleanUserInfoConsumer implements Consumer {
  public final SpeedingPresenter presenter;

  public CleanUserInfoConsumer(SpeedingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object event) {
    CleanUserInfo info = (CleanUserInfo) event;
    presenter.onLoginStateChanged();
  }
}
