/*
 * RxJava error consumer: accept casts each error to Throwable and passes it to
 * OpenInstallReporter.logUserChannelError; the int constructor ignores its argument.
 */
package app.util;

public final class UserChannelErrorConsumer implements io.reactivex.functions.Consumer<Object> {
  public UserChannelErrorConsumer() {
  }

  @Override
  public final void accept(Object obj) {
    OpenInstallReporter.logUserChannelError((Throwable) obj);
  }

  public UserChannelErrorConsumer(int unused) {
  }
}
