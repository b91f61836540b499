/*
 * Runnable that calls LineConfigLoader.stopLoading(); its int constructor ignores the argument.
 */
package app.util;

public final class StopLoadingRunnable implements Runnable {
    public StopLoadingRunnable() {}

    @Override
    public final void run() { LineConfigLoader.stopLoading(); }

    public StopLoadingRunnable(int i) {}
}
