package app.presenter2;

import functions.Consumer2;

/**
 * Passes a stream error to GamePresenter.onDefaultLineError.
 */
public final class AlertErrorConsumer implements Consumer2 {
  public AlertErrorConsumer() {
  }

  @Override
  public final void accept(Object error) {
    GamePresenter.onDefaultLineError((Throwable) error);
  }

  /**
   * The int argument is ignored.
   */
  public AlertErrorConsumer(int unused) {
  }
}
