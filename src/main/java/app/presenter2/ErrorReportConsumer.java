/*
 * Routes stream errors to SpeedLinePresenter's report-timeout handler as a Throwable; neither
 * constructor keeps any state.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class ErrorReportConsumer implements Consumer {
  public ErrorReportConsumer() {
  }

  @Override
  public final void accept(Object error) {
    SpeedLinePresenter.onReportTimeoutError((Throwable) error);
  }

  public ErrorReportConsumer(int unused) {
  }
}
