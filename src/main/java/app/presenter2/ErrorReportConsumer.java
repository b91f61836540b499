package app.presenter2;

import functions.Consumer2;

/**
 * Passes a stream error to SpeedLinePresenter's timeout error report.
 */
public final class ErrorReportConsumer implements Consumer2 {
  public ErrorReportConsumer() {
  }

  @Override
  public final void accept(Object error) {
    SpeedLinePresenter.onReportTimeoutError((Throwable) error);
  }

  /**
   * The int argument is ignored.
   */
  public ErrorReportConsumer(int unused) {
  }
}
