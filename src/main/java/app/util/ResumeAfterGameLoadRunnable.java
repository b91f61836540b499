/*
 * Runnable that calls LineConfigLoader.resumeAfterGameLoad(); the int constructor ignores its
 * argument.
 */
package app.util;

public final class ResumeAfterGameLoadRunnable implements Runnable {
    public ResumeAfterGameLoadRunnable() {}

    @Override
    public final void run() { LineConfigLoader.resumeAfterGameLoad(); }

    public ResumeAfterGameLoadRunnable(int i) {}
}
