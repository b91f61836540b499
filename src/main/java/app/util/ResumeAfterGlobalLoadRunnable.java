/*
 * Runs LineConfigLoader.resumeAfterGlobalLoad() when executed; the int constructor ignores its
 * argument.
 */
package app.util;

public final class ResumeAfterGlobalLoadRunnable implements Runnable {
    public ResumeAfterGlobalLoadRunnable() {}

    @Override
    public final void run() { LineConfigLoader.resumeAfterGlobalLoad(); }

    public ResumeAfterGlobalLoadRunnable(int i) {}
}
