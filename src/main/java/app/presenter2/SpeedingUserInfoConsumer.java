/*
 * A UserInfo event makes the SpeedingPresenter handle a login-state change, the same call
 * CleanUserInfoConsumer makes when user info is cleared.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

import com.zx.a2_melvatec.core.event.UserInfo;

public final class SpeedingUserInfoConsumer implements Consumer {
  public final SpeedingPresenter presenter;

  public SpeedingUserInfoConsumer(SpeedingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object event) {
    UserInfo info = (UserInfo) event;
    presenter.onLoginStateChanged();
  }
}
