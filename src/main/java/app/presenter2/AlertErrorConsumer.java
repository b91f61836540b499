/*
 * Forwards each Throwable that an RxJava stream reports to GamePresenter's default-line error
 * handler; neither constructor keeps any state.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class AlertErrorConsumer implements Consumer {
  public AlertErrorConsumer() {
  }

  @Override
  public final void accept(Object error) {
    GamePresenter.onDefaultLineError((Throwable) error);
  }

  public AlertErrorConsumer(int unused) {
  }
}
