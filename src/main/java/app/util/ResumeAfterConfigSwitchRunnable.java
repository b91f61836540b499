package app.util;

/**
 * Runnable that calls LineConfigLoader.resumeAfterUserGameLoad(); the int constructor ignores its
 * argument.
 */
public final class ResumeAfterConfigSwitchRunnable implements Runnable {
    public ResumeAfterConfigSwitchRunnable() {}

    @Override
    public final void run() { LineConfigLoader.resumeAfterUserGameLoad(); }

    public ResumeAfterConfigSwitchRunnable(int i) {}
}
