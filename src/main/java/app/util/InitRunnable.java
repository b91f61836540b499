/*
 * A Runnable that calls LineConfigLoader.dismissLoading when run. The int constructor does not
 * store its argument.
 */
package app.util;

public final class InitRunnable implements Runnable {
    public InitRunnable() {
    }

    @Override
    public final void run() {
        LineConfigLoader.dismissLoading();
    }

    public InitRunnable(int kind) {
    }
}
