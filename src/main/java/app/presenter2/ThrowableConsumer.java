/*
 * Hands each stream Throwable to GamePresenter's restore-toggle error handler; the int constructor
 * ignores its argument.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
  public ThrowableConsumer() {
  }

  @Override
  public final void accept(Object error) {
    GamePresenter.onRestoreToggleError((Throwable) error);
  }

  public ThrowableConsumer(int unused) {
  }
}
