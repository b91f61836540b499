/*
 * Forwards each stream Throwable to GamePresenter's callback-safety error handler; the int
 * constructor ignores its argument.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class LoggingErrorConsumer implements Consumer {
  public LoggingErrorConsumer() {
  }

  @Override
  public final void accept(Object error) {
    GamePresenter.onCallbackSafetyError((Throwable) error);
  }

  public LoggingErrorConsumer(int unused) {
  }
}
