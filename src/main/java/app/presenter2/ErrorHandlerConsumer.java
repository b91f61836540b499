/*
 * Passes each Throwable from a stream to SpeedingPresenter's speed-event error handler; the int
 * constructor ignores its argument.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class ErrorHandlerConsumer implements Consumer {
  public ErrorHandlerConsumer() {
  }

  @Override
  public final void accept(Object error) {
    SpeedingPresenter.onSpeedEventError((Throwable) error);
  }

  public ErrorHandlerConsumer(int unused) {
  }
}
