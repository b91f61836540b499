/*
 * RxJava error consumer: accept casts each error to Throwable and passes it to
 * OpenInstallReporter.logPromotionError; the int constructor ignores its argument.
 */
package app.util;

public final class PromotionErrorConsumer implements io.reactivex.functions.Consumer<Object> {
  public PromotionErrorConsumer() {
  }

  @Override
  public final void accept(Object obj) {
    OpenInstallReporter.logPromotionError((Throwable) obj);
  }

  public PromotionErrorConsumer(int unused) {
  }
}
