package app.presenter2;

import functions.Consumer2;

/**
 * Passes a stream error to GamePresenter.onRestoreToggleError.
 */
public final class ThrowableConsumer implements Consumer2 {
  public ThrowableConsumer() {
  }

  @Override
  public final void accept(Object error) {
    GamePresenter.onRestoreToggleError((Throwable) error);
  }

  /**
   * The int argument is ignored.
   */
  public ThrowableConsumer(int unused) {
  }
}
