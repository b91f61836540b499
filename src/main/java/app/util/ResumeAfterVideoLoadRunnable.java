/*
 * Runnable that calls LineConfigLoader.resumeAfterVideoLoad(); the int constructor ignores its
 * argument.
 */
package app.util;

public final class ResumeAfterVideoLoadRunnable implements Runnable {
    public ResumeAfterVideoLoadRunnable() {}

    @Override
    public final void run() { LineConfigLoader.resumeAfterVideoLoad(); }

    public ResumeAfterVideoLoadRunnable(int i) {}
}
